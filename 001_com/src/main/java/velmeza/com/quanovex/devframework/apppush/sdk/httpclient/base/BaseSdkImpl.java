/*
 * Holds the injected HttpClientConfig that subclasses read their clients from, and turns a raw
 * HttpResult into the CommonResult that callers receive.
 */
package velmeza.com.quanovex.devframework.apppush.sdk.httpclient.base;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.httpclient.HttpResult;

import org.springframework.beans.factory.annotation.Autowired;

import velmeza.com.quanovex.devframework.apppush.sdk.httpclient.HttpClientConfig;

public abstract class BaseSdkImpl {
    @Autowired
    protected HttpClientConfig config;

    /**
     * A transport failure gives a failure wrapper holding the error, and an empty body gives a
     * fixed failure message. Otherwise the server's own CommonResult passes through unchanged,
     * including any failure it reports.
     */
    public static <T> CommonResult<T> wrapperSdkResult(HttpResult<CommonResult<T>> httpResult) {
        if (!httpResult.isSuccessful()) {
            return CommonResult.returnFailsWrapper(httpResult.getError());
        } else {
            if (httpResult.getResult() == null) {
                return CommonResult.returnFailsWrapper("服务返回数据错误");
            }
            return httpResult.getResult();
        }
    }
}
