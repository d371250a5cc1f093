/*
 * Converts between objects and JSON with three Jackson ObjectMappers built once in a static
 * initializer and shared by every call. The default mapper serves toJson and parseJsonStrict. The
 * other two serve the lenient parse methods and the exclusion variants of toJson; they share a
 * module of custom Date and boxed-number deserializers, ignore unknown properties, and differ only
 * in which values they leave out when writing. No method throws: blank or null input and any
 * failure give null, and failures are logged.
 */
package com.quanovex.devframework.common.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.quanovex.devframework.common.utils.jackson.DateDeserializer;
import com.quanovex.devframework.common.utils.jackson.DoubleDeserializer;
import com.quanovex.devframework.common.utils.jackson.FloatDeserializer;
import com.quanovex.devframework.common.utils.jackson.IntegerDeserializer;
import com.quanovex.devframework.common.utils.jackson.LongDeserializer;
import com.quanovex.devframework.common.utils.jackson.ShortDeserializer;

import java.io.StringWriter;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public class JsonUtils {
    static Logger logger = LoggerFactory.getLogger(JsonUtils.class);

    // Plain Jackson defaults, without the custom deserializers; an unknown JSON property makes a
    // parse fail.
    private static ObjectMapper commonMapper;
    // Writes with NON_EMPTY, leaving out nulls as well as empty strings, collections, maps and
    // arrays; it also handles all non-strict parsing, where the inclusion setting has no effect.
    private static ObjectMapper excEmptyMapper;
    // Writes with NON_NULL, leaving out only null values; nothing in this class parses with it.
    private static ObjectMapper excNullMapper;

    static {
        // One module is registered on both lenient mappers, so both read Date, Long, Double,
        // Float, Short and Integer values the same way.
        SimpleModule simpleModule = new SimpleModule();
        simpleModule.addDeserializer(Date.class, new DateDeserializer());
        simpleModule.addDeserializer(Long.class, new LongDeserializer());
        simpleModule.addDeserializer(Double.class, new DoubleDeserializer());
        simpleModule.addDeserializer(Float.class, new FloatDeserializer());
        simpleModule.addDeserializer(Short.class, new ShortDeserializer());
        simpleModule.addDeserializer(Integer.class, new IntegerDeserializer());
        commonMapper = new ObjectMapper();

        excEmptyMapper = new ObjectMapper();
        excEmptyMapper.registerModule(simpleModule);
        excEmptyMapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
        excEmptyMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        excNullMapper = new ObjectMapper();
        excNullMapper.registerModule(simpleModule);
        excNullMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        excNullMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }


    // Writes through a generator into a StringWriter, and close() flushes it before the text is
    // read. A null object gives null, not the text "null".
    private static String toJson(ObjectMapper mapper, Object object) {
        if (object == null) {
            return null;
        }
        StringWriter sw = new StringWriter();
        try {
            JsonGenerator generator = mapper.getFactory().createGenerator(sw);
            generator.writeObject(object);
            generator.close();
        } catch (Exception e) {
            logger.error("error", e);
            return null;
        }
        return sw.toString();

    }

    // c wins when both target forms are given; with neither, the result is null. A blank string
    // returns null before any parser is created.
    private static <T> T parseJson(ObjectMapper mapper, String json, Class<T> c, TypeReference<T> typRef) {
        if (StringUtils.isBlank(json)) {
            return null;
        }
        T t = null;
        try {
            JsonParser parser = mapper.getFactory().createParser(json);
            if (c != null) {
                t = parser.readValueAs(c);
            } else {
                if (typRef == null) {
                    return null;
                }
                t = parser.readValueAs(typRef);
            }
        } catch (Exception e) {
            logger.error("Error", e);
            return null;
        }

        return t;
    }


    public static String toJson(Object object) {
        return toJson(commonMapper, object);
    }

    public static String toJsonExcEmpty(Object object) {
        return toJson(excEmptyMapper, object);
    }

    public static String toJsonExcNull(Object object) {
        return toJson(excNullMapper, object);
    }

    // Returns null on any property the target class lacks, since the default mapper keeps
    // FAIL_ON_UNKNOWN_PROPERTIES on.
    public static <T> T parseJsonStrict(String json, Class<T> c) {
        return parseJson(commonMapper, json, c, null);
    }

    public static <T> T parseJson(String json, Class<T> c) {
        return parseJson(excEmptyMapper, json, c, null);
    }

    // A TypeReference keeps generic arguments such as List<Bean>, which a Class alone cannot
    // carry.
    public static <T> T parseJson(String json, TypeReference<T> typRef) {
        return parseJson(excEmptyMapper, json, null, typRef);
    }

    // Small data holder whose setters return this, so values can be set in one chained expression.
    public static class Bean {
        private String name;
        private Long age;
        private Date birthday;

        public String getName() {
            return name;
        }

        public Bean setName(String name) {
            this.name = name;
            return this;
        }

        public Long getAge() {
            return age;
        }

        public Bean setAge(Long age) {
            this.age = age;
            return this;
        }

        public Date getBirthday() {
            return birthday;
        }

        public Bean setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }
    }
}
