/*
 * Mutable holder for a converted result plus its processed body text, raw body text and error
 * message. When a successful response body is of this type, ResponseToHttpResult copies all four
 * into an HttpResult.
 */
package com.quanovex.devframework.httpclient.retrofit.converter;

public class ConvertBean<T> {
    private T result;
    private String bodyStr;
    private String rawBodyStr;
    private String error;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public String getBodyStr() {
        return bodyStr;
    }

    public void setBodyStr(String bodyStr) {
        this.bodyStr = bodyStr;
    }

    public String getRawBodyStr() {
        return rawBodyStr;
    }

    public void setRawBodyStr(String rawBodyStr) {
        this.rawBodyStr = rawBodyStr;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
