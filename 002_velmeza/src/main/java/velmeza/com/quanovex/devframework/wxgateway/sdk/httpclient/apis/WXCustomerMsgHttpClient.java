package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MessageForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgImageArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgMpNewsArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgMusicArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgNewsArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgTextArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgVideoArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgVoiceArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Message;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 被动回复消息/分页查询消息
 *
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface WXCustomerMsgHttpClient {
    /**
     * 文本消息
     * @param param
     * @return
     */
    @POST("WXCustomerMsgController/sendTextMsg")
    Call<CommonResult<Void>> sendTextMsg(@Body MsgTextArg param);
    /**
     * 图片消息
     * @param param
     * @return
     */
    @POST("WXCustomerMsgController/sendImageMsg")
    Call<CommonResult<Void>> sendImageMsg(@Body MsgImageArg param);
    /**
     * 语音消息
     * @param param
     * @return
     */
    @POST("WXCustomerMsgController/sendVoiceMsg")
    Call<CommonResult<Void>> sendVoiceMsg(@Body MsgVoiceArg param);
    /**
     * 视频消息
     * @param param
     * @return
     */
    @POST("WXCustomerMsgController/sendVideoMsg")
    Call<CommonResult<Void>> sendVideoMsg(@Body MsgVideoArg param);
    /**
     * 音乐消息
     * @param param
     * @return
     */
    @POST("WXCustomerMsgController/sendMusicMsg")
    Call<CommonResult<Void>> sendMusicMsg(@Body MsgMusicArg param);
    /**
     * 图文消息
     * @param param
     * @return
     */
    @POST("WXCustomerMsgController/sendNewsMsg")
    Call<CommonResult<Void>> sendNewsMsg(@Body MsgNewsArg param);

    /**
     * 图文消息
     * @param param
     * @return
     */
    @POST("WXCustomerMsgController/sendMpNewsMsg")
    Call<CommonResult<Void>> sendMpNewsMsg(@Body MsgMpNewsArg param);
    /**
     * 获取被动回复的消息
     * @param searchForm
     * @param page
     * @param pageSize
     * @return
     */
    @POST("WXCustomerMsgController/findMessagePage")
    Call<CommonResult<Page<Message>>> findMessagePage(@Body MessageForm searchForm,@Query("curPage")int page,@Query("pageSize")int pageSize);
}
