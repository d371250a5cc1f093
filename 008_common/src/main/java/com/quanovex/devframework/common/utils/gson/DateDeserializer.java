/*
 * Gson deserializer for Date that hands the element's string form to the Jackson
 * DateDeserializer's parse, so both libraries accept the same inputs.
 */
package com.quanovex.devframework.common.utils.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

/**
 * 日期反序列化：毫秒数或日期字符串
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // A JSON number is read as its string, so 1500000000000 is taken as epoch
            // milliseconds; a blank string yields null.
            return com.quanovex.devframework.common.utils.jackson.DateDeserializer.parse(json.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
