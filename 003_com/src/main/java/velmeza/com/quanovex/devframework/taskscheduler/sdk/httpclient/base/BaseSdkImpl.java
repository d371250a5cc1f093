/*
 * Gives the SDK classes the injected HttpClientConfig and one way to turn a raw HttpResult into a
 * CommonResult, so callers see transport errors, empty replies and server replies through the same
 * result type.
 */
package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.base;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.httpclient.HttpResult;

import org.springframework.beans.factory.annotation.Autowired;

import velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.HttpClientConfig;

/**
 * <p>Title: BaseSdkImpl ， http sdk实现基类</p>
 */
public abstract class BaseSdkImpl {

    /**
     * Spring fills this in after construction, so subclasses can use it in ordinary method calls
     * but not from their constructors.
     */
    @Autowired
    protected HttpClientConfig config;


    /**
     * 包装sdk返回结果
     *
     * @param <T>
     * @param httpResult
     * @return httpResult非<tt>null</tt>
     */
    public static <T> CommonResult<T> wrapperSdkResult(HttpResult<CommonResult<T>> httpResult) {
        // The transport check runs first, so a failed request reports its own error rather than
        // the empty-reply message.
        if (!httpResult.isSuccessful()) { //请求或网络异常
            return CommonResult.returnFailsWrapper(httpResult.getError());
        }

        if (httpResult.getResult() == null) { //服务未返回数据
            return CommonResult.returnFailsWrapper("服务返回数据错误");
        }

        // Whatever CommonResult the server sent, success or failure, is passed back unchanged.
        return httpResult.getResult();

    }



}
