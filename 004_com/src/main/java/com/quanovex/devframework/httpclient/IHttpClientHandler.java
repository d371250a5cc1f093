package com.quanovex.devframework.httpclient;

/**
 * 异步请求的回调接口
 */
public interface IHttpClientHandler {
    /**
     * 请求成功
     *
     * @param target 请求时传入的对象，原样传回
     */
    void httpClientSuccess(Object target, HttpResult<?> result);

    /**
     * 请求失败
     *
     * @param target 请求时传入的对象，原样传回
     */
    void httpClientError(Object target, HttpResult<?> result);
}
