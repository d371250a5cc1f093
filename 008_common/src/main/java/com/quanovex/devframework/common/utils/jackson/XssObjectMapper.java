/*
 * Jackson ObjectMapper with the same Date and boxed-number deserializers as this package's
 * ObjectMapper, plus XssStringDeserializer for String values. It repeats those registrations
 * rather than extending that class, so a change to one list must be copied to the other.
 */
package com.quanovex.devframework.common.utils.jackson;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.Date;

public class XssObjectMapper extends com.fasterxml.jackson.databind.ObjectMapper {

    public XssObjectMapper() {
        super();
        SimpleModule simpleModule = new SimpleModule();
        //自定义反序列化操作
        simpleModule.addDeserializer(Date.class, new DateDeserializer());
        simpleModule.addDeserializer(Long.class, new LongDeserializer());
        simpleModule.addDeserializer(Double.class, new DoubleDeserializer());
        simpleModule.addDeserializer(Float.class, new FloatDeserializer());
        simpleModule.addDeserializer(Short.class, new ShortDeserializer());
        simpleModule.addDeserializer(Integer.class, new IntegerDeserializer());

        // This registration is the only difference from the plain mapper: every String value goes
        // through XssStringDeserializer.
        simpleModule.addDeserializer(String.class, new XssStringDeserializer());
        registerModule(simpleModule);
    }

    /**
     * Passing true disables FAIL_ON_UNKNOWN_PROPERTIES, so unmapped JSON fields are ignored.
     */
    public void setIgnoreUnknownProperties(boolean isIgnore) {
        this.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, !isIgnore);
    }
}
