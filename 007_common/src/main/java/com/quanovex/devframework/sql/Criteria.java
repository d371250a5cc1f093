/*
 * Holds a literal SQL fragment with its positional parameters; build appends the text and the
 * parameters together, so their order matches the ? marks written in the fragment.
 */
package com.quanovex.devframework.sql;

import java.util.Arrays;
import java.util.List;

/**
 * 一个条件：SQL 片段及其参数
 */
public class Criteria extends Sql {
    private String sql;
    private List<Object> params;

    Criteria(String sql, Object... params) {
        this.sql = sql;
        // Varargs become a fixed-size list, and no arguments give an empty list, as for sql() and
        // isBlank.
        this.params = Arrays.asList(params);
    }

    /**
     * field = ?
     */
    public static Criteria eq(String field, Object value) {
        return new Criteria(field + "=?", value);
    }

    /**
     * 字段为 null 或空字符串
     */
    public static Criteria isBlank(String field) {
        return new Criteria("(" + field + " is null or " + field + "='')");
    }

    /**
     * field like %value%
     */
    public static Criteria bLike(String field, String value) {
        return new Criteria(field + " like ?", "%" + value + "%");
    }

    @Override
    protected void build(StringBuilder sql, List<Object> params) {
        sql.append(this.sql);
        params.addAll(this.params);
    }
}
