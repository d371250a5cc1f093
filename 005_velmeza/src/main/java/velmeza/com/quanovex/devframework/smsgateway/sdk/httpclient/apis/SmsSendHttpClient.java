/*
 * Covers two record kinds, send records and their per-send detail records. Both are reached
 * through HTTP POSTs under SmsSendController. The detail calls take SmsSendDetailArg bodies while
 * the rest take SmsSendArg bodies. sendSms is the only call here whose reply carries a SendResult
 * rather than a record, page or list. The list overloads pair the opposite way from the system and
 * platform clients: here the path ending in 1 takes curPage and pageSize and the path ending in 2
 * takes only the search body. Anyone editing a path suffix must therefore check which parameter
 * list it belongs to, or a paged request would reach the unpaged endpoint. Every reply is wrapped
 * in CommonResult.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.smsgateway.sdk.pojo.SendResult;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsSend;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsSendDetail;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsSendArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsSendDetailArg;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Shares the HTTP_GLOBAL_ARG global-parameter creator key with every other client interface in
 * this package, so requests built from this interface use the same global argument source.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface SmsSendHttpClient
{
    /**
     * 查询短信发送分页
     * @param searchArg
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("SmsSendController/findSendPage")
    Call<CommonResult<Page<SmsSend>>> findSendPage(@Body SmsSendArg.Search searchArg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);


    /**
     * 查询短信发送list
     * @param searchArg
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("SmsSendController/findSendList1")
    Call<CommonResult<List<SmsSend>>> findSendList(@Body SmsSendArg.Search searchArg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 查询短信发送list
     * @param searchArg
     * @return
     */
    @POST("SmsSendController/findSendList2")
    Call<CommonResult<List<SmsSend>>> findSendList(@Body SmsSendArg.Search searchArg);


    /**
     * 获取短信发送信息
     * @param arg
     * @return
     */
    @POST("SmsSendController/getSend")
    Call<CommonResult<SmsSend>> getSend(@Body SmsSendArg.Get arg);


    /**
     * 发送短信
     * @param arg
     * @return
     */
    @POST("SmsSendController/sendSms")
    Call<CommonResult<SendResult>> sendSms(@Body SmsSendArg.Send arg);

    /**
     * 查询短信发送详情分页
     * @param searchArg
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("SmsSendController/findSendDetailPage")
    Call<CommonResult<Page<SmsSendDetail>>> findSendDetailPage(@Body SmsSendDetailArg.Search searchArg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 查询短信发送详情list
     * @param searchArg
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("SmsSendController/findSendDetailList1")
    Call<CommonResult<List<SmsSendDetail>>> findSendDetailList(@Body SmsSendDetailArg.Search searchArg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 查询短信发送详情list
     * @param searchArg
     * @return
     */
    @POST("SmsSendController/findSendDetailList2")
    Call<CommonResult<List<SmsSendDetail>>> findSendDetailList(@Body SmsSendDetailArg.Search searchArg);


    /**
     * 获取短信发送详情信息
     * @param arg
     * @return
     */
    @POST("SmsSendController/getSendDetail")
    Call<CommonResult<SmsSendDetail>> getSendDetail(@Body SmsSendDetailArg.Get arg);
}
