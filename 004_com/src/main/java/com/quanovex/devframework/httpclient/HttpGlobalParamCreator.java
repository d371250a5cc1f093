/*
 * Adapter base for IGlobalParamCreator whose three hooks all return null, which adds no URL,
 * form-field or header parameters. RetrofitBeanFactory's interceptor skips a null list, so a
 * subclass overrides only the hooks it needs.
 */
package com.quanovex.devframework.httpclient;

import java.util.List;
import java.util.Map;

import retrofit2.IGlobalParamCreator;

/**
 * 全局参数构造器的基类：默认不添加任何参数，子类覆盖需要的方法
 */
public abstract class HttpGlobalParamCreator implements IGlobalParamCreator {

    @Override
    public List<Map.Entry<String, String>> globalUrlParam(String url, String method, List<Map.Entry<String, String>> allParamList) {
        return null;
    }

    @Override
    public List<Map.Entry<String, String>> globalFieldParam(String url, String method, List<Map.Entry<String, String>> allParamList) {
        return null;
    }

    @Override
    public List<Map.Entry<String, String>> globalHeaderParam(String url, String method, List<Map.Entry<String, String>> allParamList) {
        return null;
    }
}
