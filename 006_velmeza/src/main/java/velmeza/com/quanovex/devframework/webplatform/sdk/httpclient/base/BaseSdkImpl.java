/*
 * Gives every SDK implementation two things: the injected HttpClientConfig, whose client map
 * provides the HTTP interfaces, and one rule that turns a transport-level HttpResult into the
 * CommonResult returned to callers.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.base;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.httpclient.HttpResult;

import org.springframework.beans.factory.annotation.Autowired;

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.HttpClientConfig;

public abstract class BaseSdkImpl
{

    /**
     * Spring field injection, so config is null until the bean is wired. getHttpClient in
     * subclasses must not run before then.
     */
    @Autowired
    protected HttpClientConfig config;

    /**
     * 当request失败时，返回自定义failsWrapper
     * @param httpResult
     * @param <T>
     * @return
     */
    public static <T> CommonResult<T> wrapperSdkResult(HttpResult<CommonResult<T>> httpResult)
    {
        if (!httpResult.isSuccessful())
        {
            return CommonResult.returnFailsWrapper(httpResult.getError());
        }
        // The call succeeded but had no body. This step turns that case into a failure rather than
        // returning null.
        if (httpResult.getResult() == null)
        {
            return CommonResult.<T>returnFailsWrapper("服务返回数据错误");
        }
        // A server-side failure inside CommonResult passes through unchanged.
        return httpResult.getResult();
    }
}
