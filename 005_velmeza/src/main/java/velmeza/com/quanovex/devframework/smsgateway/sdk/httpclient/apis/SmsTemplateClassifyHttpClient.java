/*
 * Manages template classification records through HTTP POSTs under SmsTemplateClassifyController.
 * Each call's body is the matching TemplateClassifyArg nested type. The same Search argument feeds
 * the count call, the paged query and both list overloads, so a caller can fetch a total as a
 * CommonResult<Long> without pulling any rows. As in the send client, the list path ending in 1
 * takes curPage and pageSize and the path ending in 2 does not. Besides get, add, modify and
 * delete, there are separate move and sort calls, each with its own argument type (Move and Sort),
 * so reordering and relocating a classification are distinct requests. Every state-changing call
 * returns CommonResult<Void>.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsTemplateClassify;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateClassifyArg;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Marked with the HTTP_GLOBAL_ARG key used by all the client interfaces here, so any change to
 * that key should be made in every one of them at once.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface SmsTemplateClassifyHttpClient
{
    /**
     * 获取模板分类数
     * @param searchArg
     * @return
     */
    @POST("SmsTemplateClassifyController/getClassifyCount")
    Call<CommonResult<Long>> getClassifyCount(@Body TemplateClassifyArg.Search searchArg);

    /**
     * 分类分页
     * @param searchArg
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("SmsTemplateClassifyController/findClassifyPage")
    Call<CommonResult<Page<SmsTemplateClassify>>> findClassifyPage(@Body TemplateClassifyArg.Search searchArg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);


    /**
     * 获取模板分类List
     * @param searchArg
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("SmsTemplateClassifyController/findClassifyList1")
    Call<CommonResult<List<SmsTemplateClassify>>> findClassifyList(@Body TemplateClassifyArg.Search searchArg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);


    /**
     * 获取模板分类List
     * @param searchArg
     * @return
     */
    @POST("SmsTemplateClassifyController/findClassifyList2")
    Call<CommonResult<List<SmsTemplateClassify>>> findClassifyList(@Body TemplateClassifyArg.Search searchArg);


    /**
     * 获取分类信息
     * @param arg
     * @return
     */
    @POST("SmsTemplateClassifyController/getClassify")
    Call<CommonResult<SmsTemplateClassify>> getClassify(@Body TemplateClassifyArg.Get arg);


    /**
     * 添加分类
     * @param arg
     * @return
     */
    @POST("SmsTemplateClassifyController/addClassify")
    Call<CommonResult<Void>> addClassify(@Body TemplateClassifyArg.Add arg);


    /**
     * 修改分类
     * @param arg
     * @return
     */
    @POST("SmsTemplateClassifyController/modifyClassify")
    Call<CommonResult<Void>> modifyClassify(@Body TemplateClassifyArg.Modify arg);


    /**
     * 移动分类
     * @param arg
     * @return
     */
    @POST("SmsTemplateClassifyController/moveClassify")
    Call<CommonResult<Void>> moveClassify(@Body TemplateClassifyArg.Move arg);


    /**
     * 删除分类
     * @param arg
     * @return
     */
    @POST("SmsTemplateClassifyController/delClassify")
    Call<CommonResult<Void>> delClassify(@Body TemplateClassifyArg.Del arg);


    /**
     * 排序分类
     * @param arg
     * @return
     */
    @POST("SmsTemplateClassifyController/sortClassify")
    Call<CommonResult<Void>> sortClassify(@Body TemplateClassifyArg.Sort arg);

}
