/*
 * Narrows the BigDecimal parsed by the shared lenient base to a Double; handledType names Double
 * when text fails to parse.
 */
package com.quanovex.devframework.common.utils.jackson;

import java.math.BigDecimal;

public class DoubleDeserializer extends NumberDeserializer<Double> {

    @Override
    protected Double convert(BigDecimal value) {
        return value.doubleValue();
    }

    @Override
    public Class<?> handledType() {
        return Double.class;
    }
}
