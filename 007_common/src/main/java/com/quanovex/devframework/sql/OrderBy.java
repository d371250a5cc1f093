/*
 * Wraps a Where, Join or other statement and appends an order by clause after it, with the terms
 * in call order.
 */
package com.quanovex.devframework.sql;

import java.util.ArrayList;
import java.util.List;

/**
 * order by 部分
 */
public class OrderBy extends Sql {
    private Sql statement;
    private List<String> orders = new ArrayList<>();

    OrderBy(Sql statement) {
        this.statement = statement;
    }

    public OrderBy asc(String field) {
        orders.add(field + " asc");
        return this;
    }

    public OrderBy desc(String field) {
        orders.add(field + " desc");
        return this;
    }

    @Override
    protected void build(StringBuilder sql, List<Object> params) {
        statement.build(sql, params);
        // With no terms no clause is written; asc(a).desc(b) appends order by a asc,b desc.
        if (!orders.isEmpty()) {
            sql.append(" order by ").append(String.join(",", orders));
        }
    }
}
