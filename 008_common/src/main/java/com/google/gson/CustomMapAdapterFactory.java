/*
 * Supplies a Gson adapter for maps whose value type is Object, so that whole numbers read into
 * such maps come back as Long instead of Double. Writing goes straight to the adapter Gson would
 * use without this factory. Reading first parses the input into a JsonElement tree and converts it
 * with toValue. It then puts each entry into a map built by that same adapter, converting keys
 * with the adapter for the key type.
 */
package com.google.gson;

import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Map&lt;?, Object&gt;的反序列化：整数保持为Long，不变成Double
 */
public class CustomMapAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Returning null for any other type lets Gson move on to the next factory.
        if (!Map.class.isAssignableFrom(rawType)) {
            return null;
        }
        Type[] keyAndValue = $Gson$Types.getMapKeyAndValueTypes(type.getType(), rawType);
        if (keyAndValue[1] != Object.class) {
            return null;
        }
        // getDelegateAdapter skips this factory, so the delegate is the adapter that would apply
        // without it.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        final TypeAdapter<?> keyAdapter = gson.getAdapter(TypeToken.get(keyAndValue[0]));
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement element = elementAdapter.read(in);
                if (element.isJsonNull()) {
                    return null;
                }
                // Reading an empty JSON object through the delegate yields an empty map of
                // whatever Map type was requested.
                T map = delegate.fromJsonTree(new JsonObject());
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) toValue(element)).entrySet()) {
                    // Keys come from JSON object names, so each is a string that the key adapter
                    // converts, for example to a Long for a Map<Long, Object>.
                    Object key = keyAdapter.fromJsonTree(new JsonPrimitive((String) entry.getKey()));
                    ((Map<Object, Object>) map).put(key, entry.getValue());
                }
                return map;
            }
        };
    }

    private static Object toValue(JsonElement element) {
        if (element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            // LinkedHashMap keeps nested fields in input order.
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toValue(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            // A number with no fractional part once trailing zeros are stripped becomes a Long:
            // 3.0 and 1E+3 give 3 and 1000, while 2.5 gives a Double.
            if (number.stripTrailingZeros().scale() <= 0) {
                try {
                    return number.longValueExact();
                } catch (ArithmeticException e) {
                    // Whole numbers outside the long range, such as 1E+30, fall back to double.
                    return number.doubleValue();
                }
            }
            return number.doubleValue();
        }
        return primitive.getAsString();
    }
}
