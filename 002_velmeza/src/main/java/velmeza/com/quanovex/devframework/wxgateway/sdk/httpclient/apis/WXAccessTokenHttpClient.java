package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * AccessToken相关参数
 *
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface WXAccessTokenHttpClient {
    /**
     * 获取access_token
     * @param param
     * @return
     */
    @POST("WXAccessTokenController/getAccessToken")
    Call<CommonResult<String>> getAccessToken(@Body BaseArg param);
    /**
     * 获取JSTicket
     * @param param
     * @return
     */
    @POST("WXAccessTokenController/getJsTicket")
    Call<CommonResult<String>> getJsTicket(@Body BaseArg param);
}
