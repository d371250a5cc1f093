/*
 * Jackson deserializer for Date whose parse method is also called by the Gson deserializer. Blank
 * text gives null, a digits-only string is epoch milliseconds, and anything else must match one of
 * the patterns.
 */
package com.quanovex.devframework.common.utils.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.lang.time.DateUtils;

/**
 * 宽松的日期反序列化：空串为null，可以是毫秒数或日期字符串
 */
public class DateDeserializer extends JsonDeserializer<Date> {
    /**
     * parseDateStrictly tries these in order and parses without leniency, so an impossible date
     * such as 2020-02-30 fails.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss"};

    public static Date parse(String text) throws ParseException {
        if (StringUtils.isBlank(text)) {
            return null;
        }
        text = text.trim();
        // isDigits accepts only digits, so "-5" or "1.5" go on to the patterns.
        if (NumberUtils.isDigits(text)) {
            return new Date(Long.parseLong(text));
        }
        return DateUtils.parseDateStrictly(text, PATTERNS);
    }

    @Override
    public Date deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        String text = p.getValueAsString();
        try {
            return parse(text);
        } catch (ParseException e) {
            // On failure the context decides: by default Jackson throws an InvalidFormatException,
            // unless a registered problem handler supplies a value.
            return (Date) ctxt.handleWeirdStringValue(Date.class, text, "not a date");
        }
    }
}
