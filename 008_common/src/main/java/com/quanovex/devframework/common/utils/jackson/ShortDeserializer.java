package com.quanovex.devframework.common.utils.jackson;

import java.math.BigDecimal;

/**
 * shortValue drops the fraction and keeps the low 16 bits. "32768" gives -32768.
 */
public class ShortDeserializer extends NumberDeserializer<Short> {

    @Override
    protected Short convert(BigDecimal value) {
        return value.shortValue();
    }

    @Override
    public Class<?> handledType() {
        return Short.class;
    }
}
