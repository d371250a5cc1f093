package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.GSendSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.GSendMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendMaterial;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendNews;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendText;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 群发
 *
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface WXGroupSendHttpClient {
    /**
     * 分页查询群发消息
     * 
     * @param form
     * @return 群发消息分页
     */
    @POST("WXGroupSendController/findGSendMsgPage")
    Call<CommonResult<Page<GSendMsg>>> findGSendMsgPage(@Body GSendSearchForm form,@Query("curPage")int page,@Query("pageSize")int pageSize);

    /**
     * 发送文本消息
     * @param arg
     * @return
     */
    @POST("WXGroupSendController/sendTextMsg")
    Call<CommonResult<Void>> sendTextMsg(@Body GSendText arg);

    /**
     * 发送图片消息
     * @param arg
     * @return
     */
    @POST("WXGroupSendController/sendImageMsg")
    Call<CommonResult<Void>> sendImageMsg(@Body GSendMaterial arg);

    /**
     * 发送语音消息
     * @param arg
     * @return
     */
    @POST("WXGroupSendController/sendVoiceMsg")
    Call<CommonResult<Void>> sendVoiceMsg(@Body GSendMaterial arg);

    /**
     * 发送视频消息
     * @param arg
     * @return
     */
    @POST("WXGroupSendController/sendVideoMsg")
    Call<CommonResult<Void>> sendVideoMsg(@Body GSendMaterial arg);

    /**
     * 发送图文消息
     * @param arg
     * @return
     */
    @POST("WXGroupSendController/sendMpNewsMsg")
    Call<CommonResult<Void>> sendMpNewsMsg(@Body GSendNews arg);
}
