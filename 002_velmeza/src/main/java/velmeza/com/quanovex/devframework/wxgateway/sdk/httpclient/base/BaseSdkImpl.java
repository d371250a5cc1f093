/*
 * Shared base for the SDK service classes: it holds the injected client configuration and turns
 * raw HTTP outcomes into CommonResult values.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.httpclient.HttpResult;

import org.springframework.beans.factory.annotation.Autowired;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.HttpClientConfig;

public abstract class BaseSdkImpl
{
    @Autowired
    protected HttpClientConfig config;


    /**
     * A transport failure yields a failure carrying its error, and an empty body yields a fixed
     * failure message. Otherwise the server's own CommonResult is returned, with its own success
     * or failure.
     */
    public static <T> CommonResult<T> wrapperSdkResult(HttpResult<CommonResult<T>> httpResult)
    {
        if (!httpResult.isSuccessful())
        {
            return CommonResult.returnFailsWrapper(httpResult.getError());
        }

        if (httpResult.getResult() == null)
        {
            return CommonResult.returnFailsWrapper("服务返回数据错误");
        }

        return httpResult.getResult();
    }
}
