/*
 * Holds the field list of a select. Each from variant hands this object to a new Join, which
 * builds it before the table part.
 */
package com.quanovex.devframework.sql;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * select 的字段部分，from 之后进入 {@link Join}
 */
public class Select extends Sql {
    private List<String> fields = new ArrayList<>();

    Select() {
    }

    public Select field(String field) {
        fields.add(field);
        return this;
    }

    /**
     * field as alias
     */
    public Select field(String field, String alias) {
        return field(field + " as " + alias);
    }

    public Select fields(String... fields) {
        this.fields.addAll(Arrays.asList(fields));
        return this;
    }

    public Join from(String table) {
        // A Join made here has no alias, so the table name stands alone.
        return new Join(this, table, null, null);
    }

    public Join from(String table, String alias) {
        return new Join(this, table, null, alias);
    }

    /**
     * from (子查询) alias
     */
    public Join from(Sql subSql, String alias) {
        return new Join(this, null, subSql, alias);
    }

    @Override
    protected void build(StringBuilder sql, List<Object> params) {
        // With no fields this gives select *; otherwise the fields are joined by commas in call
        // order, e.g. fields(a,b) gives select a,b.
        sql.append("select ").append(fields.isEmpty() ? "*" : String.join(",", fields));
    }
}
