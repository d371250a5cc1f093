/*
 * Manages SMS templates through HTTP POSTs under SmsTemplateController, each with a body of the
 * matching TemplateArg nested type and a reply wrapped in CommonResult. One Search argument drives
 * the count, the paged query and both list overloads; the list path ending in 1 adds curPage and
 * pageSize, and the path ending in 2 does not. moveClassify here shares its Java name with a
 * method in the classification client but posts to a different controller with TemplateArg.Move,
 * so the two cannot be swapped. Switching a template on or off uses its own Enabled argument,
 * separate from modify.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsTemplate;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateArg;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Uses the HTTP_GLOBAL_ARG global-parameter creator key, matching every other client interface in
 * this package.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface SmsTemplateHttpClient
{
    /**
     * 获取模板数量
     * @param searchArg
     * @return
     */
    @POST("SmsTemplateController/getTemplateCount")
    Call<CommonResult<Long>> getTemplateCount(@Body TemplateArg.Search searchArg);


    /**
     * 获取模板分页
     * @param searchArg
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("SmsTemplateController/findTemplatePage")
    Call<CommonResult<Page<SmsTemplate>>> findTemplatePage(@Body TemplateArg.Search searchArg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);


    /**
     * 获取模板List
     * @param searchArg
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("SmsTemplateController/findTemplateList1")
    Call<CommonResult<List<SmsTemplate>>> findTemplateList(@Body TemplateArg.Search searchArg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);


    /**
     * 获取模板List
     * @param searchArg
     * @return
     */
    @POST("SmsTemplateController/findTemplateList2")
    Call<CommonResult<List<SmsTemplate>>> findTemplateList(@Body TemplateArg.Search searchArg);


    /**
     * 获取模板信息
     * @param arg
     * @return
     */
    @POST("SmsTemplateController/getTemplate")
    Call<CommonResult<SmsTemplate>> getTemplate(@Body TemplateArg.Get arg);


    /**
     * 添加模板
     * @param arg
     * @return
     */
    @POST("SmsTemplateController/addTemplate")
    Call<CommonResult<Void>> addTemplate(@Body TemplateArg.Add arg);


    /**
     * 修改模板
     * @param arg
     * @return
     */
    @POST("SmsTemplateController/modifyTemplate")
    Call<CommonResult<Void>> modifyTemplate(@Body TemplateArg.Modify arg);


    /**
     * 移动分类
     * @param arg
     * @return
     */
    @POST("SmsTemplateController/moveClassify")
    Call<CommonResult<Void>> moveClassify(@Body TemplateArg.Move arg);


    /**
     * 启用禁用
     * @param arg
     * @return
     */
    @POST("SmsTemplateController/enabled")
    Call<CommonResult<Void>> enabled(@Body TemplateArg.Enabled arg);


    /**
     * 删除模板
     * @param arg
     * @return
     */
    @POST("SmsTemplateController/delTemplate")
    Call<CommonResult<Void>> delTemplate(@Body TemplateArg.Del arg);

}
