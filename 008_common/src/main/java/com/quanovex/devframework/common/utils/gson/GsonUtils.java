/*
 * Holds one Gson instance, built once at class load with a custom map adapter factory and custom
 * Date adapters, behind helpers that tolerate null or blank input. The Type overload of parseJson
 * sends plain classes to the Class overload and passes any other Type to Gson. main and the nested
 * Test bean parse a sample JSON into a HashMap and into a bean.
 */
package com.quanovex.devframework.common.utils.gson;

import com.google.gson.CustomMapAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class GsonUtils {

    private static final Gson gson = create();

    private static Gson create() {
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapterFactory(new CustomMapAdapterFactory());
        gb.registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG);
        gb.registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG);
        return gb.create();
    }

    public static String toJson(Object object) {
        // A null object gives Java null, not the text "null" that Gson would write.
        if (object == null) {
            return null;
        }
        return gson.toJson(object);
    }

    public static <T> T parseJson(String jsonStr, Class<T> c) {
        if (StringUtils.isBlank(jsonStr)) {
            return null;
        }
        return gson.fromJson(jsonStr, c);
    }

    public static <T> T parseJson(String jsonStr, Type type) {
        if (StringUtils.isBlank(jsonStr)) {
            return null;
        }
        // A Type that is a plain Class, such as HashMap.class, takes the Class overload. A generic
        // type, such as a ParameterizedType, goes straight to Gson.
        if (type instanceof Class) {
            return parseJson(jsonStr, (Class<T>) type);
        }
        return gson.fromJson(jsonStr, type);
    }

    public static void main(String[] args) {
        String json = "{\"age\":18,\"age2\":17.123,\"age3\":2.0,\"data\":{\"1\":2},\"array\":[1,2,3.0],\"date\":1596624351894}";
        Map map = parseJson(json, HashMap.class);
        map.put("date", new Date());
        Test t = parseJson(json, Test.class);
        System.out.println(toJson(map));
    }

    public static class Test {

        /**
         * Only age is mapped, so main's parse into Test fills age from the sample and leaves the
         * other JSON fields out.
         */
        private Long age;

        public Long getAge() {
            return age;
        }

        public Test setAge(Long age) {
            this.age = age;
            return this;
        }
    }
}
