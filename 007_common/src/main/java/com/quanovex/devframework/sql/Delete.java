/*
 * Emits delete from table; where() wraps it so the Where's conditions are appended after this
 * text.
 */
package com.quanovex.devframework.sql;

import java.util.List;

/**
 * delete from table
 */
public class Delete extends Sql {
    private String table;

    Delete(String table) {
        this.table = table;
    }

    public Where where() {
        return new Where(this);
    }

    @Override
    protected void build(StringBuilder sql, List<Object> params) {
        sql.append("delete from ").append(table);
    }
}
