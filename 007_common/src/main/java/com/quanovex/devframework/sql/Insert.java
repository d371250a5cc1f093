/*
 * Collects column names and values in two parallel lists and renders one insert with a placeholder
 * per column, with the parameters in the same order. Field groups made by fields() can be merged
 * in through fieldIf.
 */
package com.quanovex.devframework.sql;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.apache.commons.lang.StringUtils;

/**
 * insert into table(fields) values(?,...)
 */
public class Insert extends Sql {
    private String table;
    private List<String> fields = new ArrayList<>();
    private List<Object> values = new ArrayList<>();

    Insert(String table) {
        this.table = table;
    }

    /**
     * 不带表名的字段组，供 fieldIf 合并
     */
    public static Insert fields() {
        // The null table is only a holder for fields and values; merge copies its lists and
        // ignores its table.
        return new Insert(null);
    }

    public Insert field(String field, Object value) {
        fields.add(field);
        values.add(value);
        return this;
    }

    /**
     * 只加字段与占位符（值为 null），用于 batchUpdate 时由每行参数填充
     */
    public Insert fields(String... fields) {
        for (String field : fields) {
            field(field, null);
        }
        return this;
    }

    public Insert fieldIf(boolean condition, Supplier<Insert> fields) {
        return condition ? merge(fields.get()) : this;
    }

    public Insert fieldIf(boolean condition, Supplier<Insert> fields, Supplier<Insert> elseFields) {
        // Exactly one of the two suppliers is called.
        return merge(condition ? fields.get() : elseFields.get());
    }

    /**
     * 条件成立时取 value，否则取 elseValue 给出的值
     */
    public Insert fieldIfElse(String field, boolean condition, Object value, Supplier<Object> elseValue) {
        return field(field, condition ? value : elseValue.get());
    }

    private Insert merge(Insert other) {
        fields.addAll(other.fields);
        values.addAll(other.values);
        return this;
    }

    @Override
    protected void build(StringBuilder sql, List<Object> params) {
        // field(a,1).field(b,2) on t gives insert into t(a,b) values(?,?) with params 1,2.
        sql.append("insert into ").append(table).append("(").append(String.join(",", fields))
                .append(") values(").append(StringUtils.repeat("?", ",", fields.size())).append(")");
        params.addAll(values);
    }
}
