package com.quanovex.devframework.httpclient.retrofit;

import com.quanovex.devframework.httpclient.HttpResult;
import com.quanovex.devframework.httpclient.IHttpClientHandler;

import java.util.concurrent.Future;

/**
 * Retrofit接口方法的返回类型
 */
public interface Call<T> {
    /**
     * 同步请求
     */
    HttpResult<T> request();

    /**
     * 异步请求
     *
     * @param target  回调时原样传回的对象
     * @param handler 回调接口类
     */
    Future<HttpResult<T>> request(Object target, IHttpClientHandler handler);
}
