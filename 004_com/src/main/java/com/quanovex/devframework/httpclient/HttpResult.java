/*
 * Result of one HTTP call, built only through the nested Builder because the constructor is
 * private and the class has no setters. The Builder fills a single HttpResult, and build() returns
 * that same object. Success is judged by error alone, never by statusCode.
 */
package com.quanovex.devframework.httpclient;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * http请求结果：error为null时表示成功
 */
public class HttpResult<T> {
    private String error;
    private T result;
    private Response response;
    private ResponseBody responseBody;
    /**
     * Stays 0 when the Builder never sets a status code.
     */
    private int statusCode;
    private String bodyStr;
    private String rawBodyStr;

    private HttpResult() {
    }

    /**
     * A 500 status with no error set still counts as successful, while an empty error string
     * counts as failure.
     */
    public boolean isSuccessful() {
        return error == null;
    }

    public String getError() {
        return error;
    }

    public T getResult() {
        return result;
    }

    public Response getResponse() {
        return response;
    }

    public ResponseBody getResponseBody() {
        return responseBody;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 包体文本（已解密）
     */
    public String getBodyStr() {
        return bodyStr;
    }

    /**
     * 收到的原始包体文本
     */
    public String getRawBodyStr() {
        return rawBodyStr;
    }

    public static class Builder<T> {
        /**
         * Each Builder owns exactly one instance, so calling build() twice returns the same
         * object, and later setter calls change results that were already returned.
         */
        private final HttpResult<T> httpResult = new HttpResult<>();

        public Builder<T> setError(String error) {
            httpResult.error = error;
            return this;
        }

        /**
         * 参数为Object：调用者传入的是擦除了泛型的值
         */
        public Builder<T> setResult(Object result) {
            // Unchecked cast: a value of the wrong type is not caught here but fails with
            // ClassCastException where the caller uses getResult() as T.
            httpResult.result = (T) result;
            return this;
        }

        public Builder<T> setResponse(Response response) {
            httpResult.response = response;
            return this;
        }

        public Builder<T> setResponseBody(ResponseBody responseBody) {
            httpResult.responseBody = responseBody;
            return this;
        }

        public Builder<T> setStatusCode(int statusCode) {
            httpResult.statusCode = statusCode;
            return this;
        }

        public Builder<T> setBodyStr(String bodyStr) {
            httpResult.bodyStr = bodyStr;
            return this;
        }

        public Builder<T> setRawBodyStr(String rawBodyStr) {
            httpResult.rawBodyStr = rawBodyStr;
            return this;
        }

        public HttpResult<T> build() {
            return httpResult;
        }
    }
}
