package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.wxgateway.sdk.pojo.JsConfig;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * js签名
 *
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface WXJsHttpClient {
    /**
     * 生成js配置参数
     * @param accountId
     * @param jsPageUrl
     * @return
     */
    @POST("WXJsController/generateJsConfig")
    Call<CommonResult<JsConfig>> generateJsConfig(@Body String accountId,@Query("jsPageUrl") String jsPageUrl);
}
