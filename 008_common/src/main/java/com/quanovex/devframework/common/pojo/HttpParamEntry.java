/*
 * A request parameter held as a Map.Entry of strings, so it can stand wherever map entries are
 * expected; the key is fixed at construction.
 */
package com.quanovex.devframework.common.pojo;

import java.util.Map;

/**
 * 请求参数：名称与值
 */
public class HttpParamEntry implements Map.Entry<String, String> {
    private final String key;
    private String value;

    public HttpParamEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String setValue(String value) {
        // Returns the previous value, as the Map.Entry contract requires.
        String old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public String toString() {
        // Plain concatenation, so a null value prints as "null".
        return key + "=" + value;
    }
}
