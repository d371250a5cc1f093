/*
 * Narrows the lenient base's BigDecimal to a Long, dropping any fraction and keeping only the low
 * 64 bits of larger values.
 */
package com.quanovex.devframework.common.utils.jackson;

import java.math.BigDecimal;

public class LongDeserializer extends NumberDeserializer<Long> {

    @Override
    protected Long convert(BigDecimal value) {
        return value.longValue();
    }

    @Override
    public Class<?> handledType() {
        return Long.class;
    }
}
