/*
 * Gives read-only access to SMS reply records: one paged search and one single-record fetch. Both
 * are HTTP POSTs under SmsReplyController with SmsReplyArg bodies and replies wrapped in
 * CommonResult. No call here creates, changes or deletes a reply.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsReply;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsReplyArg;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Tagged with the same HTTP_GLOBAL_ARG key as the other clients in this package.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface SmsReplyHttpClient
{
    /**
     * 查询SMS回复分页
     * @param searchArg
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("SmsReplyController/findReplyPage")
    Call<CommonResult<Page<SmsReply>>> findReplyPage(@Body SmsReplyArg.Search searchArg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);


    /**
     * 获取SMS回复信息
     * @param arg
     * @return
     */
    @POST("SmsReplyController/getReply")
    Call<CommonResult<SmsReply>> getReply(@Body SmsReplyArg.Get arg);

}
