/*
 * Checks the JSON helpers end to end: a generic CommonResult round trip through JsonUtils, lenient
 * reading of blank and numeric strings into JsonUtils.Bean numbers and dates, HTML escaping by
 * XssObjectMapper and its reversal, and GsonUtils keeping whole numbers as Long in untyped maps.
 */
package com.quanovex.devframework.common.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.gson.GsonUtils;
import com.quanovex.devframework.common.utils.jackson.XssObjectMapper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class JsonUtilsTest {

    @Test
    public void commonResultRoundTrip() {
        CommonResult<List<JsonUtils.Bean>> result = CommonResult.returnSuccessWrapper(
                Arrays.asList(new JsonUtils.Bean().setName("张三").setAge(18L)));
        String json = JsonUtils.toJson(result);
        // The anonymous TypeReference keeps the nested generic type, so the data list holds Bean
        // objects rather than plain maps.
        CommonResult<List<JsonUtils.Bean>> back = JsonUtils.parseJson(json, new TypeReference<CommonResult<List<JsonUtils.Bean>>>() {
        });
        assertTrue(back.isSuccess());
        assertEquals("张三", back.getData().get(0).getName());
        assertEquals(Long.valueOf(18), back.getData().get(0).getAge());
    }

    @Test
    public void lenientDeserializers() {
        // Blank strings for the numeric age and for the date birthday both come back as null
        // instead of failing.
        JsonUtils.Bean bean = JsonUtils.parseJson("{\"name\":\"a\",\"age\":\"\",\"birthday\":\" \"}", JsonUtils.Bean.class);
        assertNull(bean.getAge());
        assertNull(bean.getBirthday());

        bean = JsonUtils.parseJson("{\"age\":\"42\",\"birthday\":\"1596624351894\"}", JsonUtils.Bean.class);
        assertEquals(Long.valueOf(42), bean.getAge());
        // A numeric string for a date field is read as epoch milliseconds, so getTime returns the
        // same number.
        assertEquals(1596624351894L, bean.getBirthday().getTime());

        bean = JsonUtils.parseJson("{\"birthday\":\"2020-08-05\"}", JsonUtils.Bean.class);
        // Date.getYear counts from 1900, so 120 confirms the date-only string was read as 2020.
        assertEquals(120, bean.getBirthday().getYear());
        // a value that is not a number fails the whole parse
        assertNull(JsonUtils.parseJson("{\"age\":\"abc\"}", JsonUtils.Bean.class));
    }

    @Test
    public void xssMapperEscapesAngleBrackets() throws Exception {
        JsonUtils.Bean bean = new XssObjectMapper().readValue("{\"name\":\"<script>\"}", JsonUtils.Bean.class);
        assertEquals("&lt;script&gt;", bean.getName());
        assertEquals("<script>", XssUtils.unEscapeHtml(bean.getName()));
    }

    @Test
    public void gsonMapsKeepWholeNumbersAsLong() {
        // Whole numbers stay Long at the top level, inside a nested map and inside an array, while
        // 17.5 stays a Double.
        Map map = GsonUtils.parseJson("{\"age\":18,\"rate\":17.5,\"data\":{\"n\":2},\"array\":[1,2]}", Map.class);
        assertEquals(18L, map.get("age"));
        assertEquals(17.5, map.get("rate"));
        assertEquals(2L, ((Map) map.get("data")).get("n"));
        assertEquals(Arrays.asList(1L, 2L), map.get("array"));
    }
}
