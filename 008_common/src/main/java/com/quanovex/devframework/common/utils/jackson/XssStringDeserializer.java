/*
 * Reads each string value it is registered for as text and passes it through XssUtils.escapeHtml,
 * so "<script>" arrives as "&lt;script&gt;" and XssUtils.unEscapeHtml restores it.
 */
package com.quanovex.devframework.common.utils.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanovex.devframework.common.utils.XssUtils;

import java.io.IOException;

/**
 * 字符串反序列化时转义html的尖括号和引号
 */
public class XssStringDeserializer extends JsonDeserializer<String> {

    @Override
    public String deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        return XssUtils.escapeHtml(p.getValueAsString());
    }
}
