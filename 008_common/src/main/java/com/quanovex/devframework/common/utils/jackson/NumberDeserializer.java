/*
 * Base for lenient Jackson number readers: the current token is taken as text, so "42" and 42 both
 * work. Blank text gives null; anything else is trimmed, parsed as a BigDecimal and handed to the
 * subclass's convert to be narrowed.
 */
package com.quanovex.devframework.common.utils.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

/**
 * 宽松的数字反序列化：空串为null，数字可以是字符串
 */
abstract class NumberDeserializer<T> extends JsonDeserializer<T> {

    protected abstract T convert(BigDecimal value);

    @Override
    public T deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        String text = p.getValueAsString();
        // Empty or whitespace-only text yields null instead of failing, as the test's age ""
        // shows.
        if (StringUtils.isBlank(text)) {
            return null;
        }
        try {
            return convert(new BigDecimal(text.trim()));
        } catch (NumberFormatException e) {
            // Unparseable text goes to the context's weird-string handler, which throws unless a
            // problem handler supplies a value, so "abc" fails the whole parse.
            return (T) ctxt.handleWeirdStringValue(handledType(), text, "not a number");
        }
    }
}
