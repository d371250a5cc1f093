/*
 * Narrows the lenient base's BigDecimal to a Float, so magnitudes beyond float range become
 * infinity; handledType names Float.
 */
package com.quanovex.devframework.common.utils.jackson;

import java.math.BigDecimal;

public class FloatDeserializer extends NumberDeserializer<Float> {

    @Override
    protected Float convert(BigDecimal value) {
        return value.floatValue();
    }

    @Override
    public Class<?> handledType() {
        return Float.class;
    }
}
