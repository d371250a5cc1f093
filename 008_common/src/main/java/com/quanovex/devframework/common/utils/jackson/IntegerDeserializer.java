/*
 * Narrows the lenient base's BigDecimal to an Integer with intValue, which drops any fraction
 * ("1.9" gives 1) and keeps only the low 32 bits.
 */
package com.quanovex.devframework.common.utils.jackson;

import java.math.BigDecimal;

public class IntegerDeserializer extends NumberDeserializer<Integer> {

    @Override
    protected Integer convert(BigDecimal value) {
        return value.intValue();
    }

    @Override
    public Class<?> handledType() {
        return Integer.class;
    }
}
