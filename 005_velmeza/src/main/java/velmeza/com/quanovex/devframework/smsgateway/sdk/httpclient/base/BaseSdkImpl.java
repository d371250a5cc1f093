/*
 * Shared base for the SDK service beans: it carries the injected client configuration and turns
 * each raw HttpResult carrying a CommonResult into a CommonResult that callers can check in one
 * place.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.base;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.httpclient.HttpResult;

import org.springframework.beans.factory.annotation.Autowired;

import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.HttpClientConfig;

public abstract class BaseSdkImpl {

    /**
     * Spring fills this after construction, so subclasses may read it only once injection is done.
     */
    @Autowired
    protected HttpClientConfig config;

    // Unwraps the service result; request failures and empty bodies become failure results
    public static <T> CommonResult<T> wrapperSdkResult(HttpResult<CommonResult<T>> httpResult) {
        if(!httpResult.isSuccessful()){
            return CommonResult.returnFailsWrapper(httpResult.getError());
        }
        if(httpResult.getResult() == null){
            return CommonResult.returnFailsWrapper("服务返回数据错误");
        }
        return httpResult.getResult();
    }
}
