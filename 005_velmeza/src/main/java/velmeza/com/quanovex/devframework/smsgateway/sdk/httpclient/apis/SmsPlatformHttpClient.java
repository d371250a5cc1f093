/*
 * Declares the remote calls for SMS platform records: list and paged queries, and fetch, save,
 * enable/disable and delete calls. Each is an HTTP POST under SmsPlatformController with a body
 * serialized from the matching SmsPlatformArg nested type. There is one save call in place of
 * separate add and modify calls. Switching a platform on or off has its own Enabled argument and
 * path. The curPage and pageSize parameters are primitive ints, so they are always sent; for
 * example, curPage 3 and pageSize 20 become ?curPage=3&pageSize=20 on the request URL. Each reply
 * is wrapped in CommonResult, with Void for the state-changing calls.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsPlatform;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsPlatformArg;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Uses the HTTP_GLOBAL_ARG global-parameter creator key, which every client interface in this
 * package shares; keep the values in step.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface SmsPlatformHttpClient
{
    /**
     * 获取平台list
     * @param searchArg
     * @return
     */
    @POST("SmsPlatformController/findSmsPlatformList1")
    Call<CommonResult<List<SmsPlatform>>> findSmsPlatformList(@Body SmsPlatformArg.Search searchArg);

    /**
     * 获取平台list
     * @param searchArg
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("SmsPlatformController/findSmsPlatformList2")
    Call<CommonResult<List<SmsPlatform>>> findSmsPlatformList(@Body SmsPlatformArg.Search searchArg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);


    /**
     * 获取平台分页
     * @param searchArg
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("SmsPlatformController/findSmsPlatformPage")
    Call<CommonResult<Page<SmsPlatform>>> findSmsPlatformPage(@Body SmsPlatformArg.Search searchArg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);


    /**
     * 获取平台信息
     * @param arg
     * @return
     */
    @POST("SmsPlatformController/getSmsPlatform")
    Call<CommonResult<SmsPlatform>> getSmsPlatform(@Body SmsPlatformArg.Get arg);


    /**
     * 保存平台
     * @param arg
     * @return
     */
    @POST("SmsPlatformController/saveSmsPlatform")
    Call<CommonResult<Void>> saveSmsPlatform(@Body SmsPlatformArg.Save arg);


    /**
     * 平台启用禁用
     * @param arg
     * @return
     */
    @POST("SmsPlatformController/enabledSmsPlatform")
    Call<CommonResult<Void>> enabledSmsPlatform(@Body SmsPlatformArg.Enabled arg);


    /**
     * 删除平台
     * @param arg
     * @return
     */
    @POST("SmsPlatformController/delSmsPlatform")
    Call<CommonResult<Void>> delSmsPlatform(@Body SmsPlatformArg.Del arg);
}
