/*
 * Keeps columns and values in parallel lists, like Insert, and renders one field=? per column with
 * the values as parameters in the same order. where() wraps it so the conditions follow the set
 * list.
 */
package com.quanovex.devframework.sql;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.apache.commons.lang.StringUtils;

/**
 * update table set field=?,...
 */
public class Update extends Sql {
    private String table;
    private List<String> fields = new ArrayList<>();
    private List<Object> values = new ArrayList<>();

    Update(String table) {
        this.table = table;
    }

    /**
     * 只加 field=? 占位符（值为 null）：直接执行时置为 null，batchUpdate 时由每行参数填充
     */
    public Update set(String field) {
        return set(field, null);
    }

    public Update set(String field, Object value) {
        fields.add(field);
        values.add(value);
        return this;
    }

    public Update setIf(boolean condition, String field) {
        // When condition holds this adds a null-valued placeholder, not a value.
        return condition ? set(field) : this;
    }

    public Update setIfNotNull(String field, Object value) {
        return value != null ? set(field, value) : this;
    }

    /**
     * value 不为 null 时，写入 supplier 给出的值
     */
    public Update setIfNotNull(String field, Object value, Supplier<Object> supplier) {
        // The supplier runs only when value is non-null, and value itself is not written.
        return value != null ? set(field, supplier.get()) : this;
    }

    public Update setIfNotBlank(String field, String value) {
        return StringUtils.isNotBlank(value) ? set(field, value) : this;
    }

    public Where where() {
        return new Where(this);
    }

    @Override
    protected void build(StringBuilder sql, List<Object> params) {
        sql.append("update ").append(table).append(" set ");
        for (int i = 0; i < fields.size(); i++) {
            // set(a,1).set(b) gives update t set a=?,b=? with params 1,null.
            sql.append(i == 0 ? "" : ",").append(fields.get(i)).append("=?");
        }
        params.addAll(values);
    }
}
