/*
 * Holds the from table and each join as a Table entry, each with its own on list; and() always
 * targets the last entry. The skip flag is set by joinIf and cleared by endJoinIf or by a joinIf
 * with a true condition. While it is set, add and and() do nothing, so an unmet joinIf drops every
 * join and on condition until the flag is cleared. build emits the Select first, then the tables
 * in insertion order.
 */
package com.quanovex.devframework.sql;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * from 与 join 部分；and 条件加到最近一个 join 的 on 上。
 * joinIf 条件不成立时，到 endJoinIf 为止的 join 及其 on 条件都被丢弃
 */
public class Join extends Conditions<Join> {
    private Select select;
    private List<Table> tables = new ArrayList<>();
    private boolean skip;

    Join(Select select, String table, Sql subSql, String alias) {
        this.select = select;
        // The first entry has a null type, which build renders as from.
        tables.add(new Table(null, table, subSql, alias));
    }

    public Join join(String table, String alias) {
        return add("join", table, null, alias);
    }

    public Join join(Sql subSql, String alias) {
        return add("join", null, subSql, alias);
    }

    public Join leftJoin(String table, String alias) {
        return add("left join", table, null, alias);
    }

    public Join leftJoin(Sql subSql, String alias) {
        return add("left join", null, subSql, alias);
    }

    public Join joinIf(boolean condition, String table, String alias) {
        // skip is set before join is called, so add leaves the table out when condition is false.
        skip = !condition;
        return join(table, alias);
    }

    /**
     * 条件不成立时不调用 subSql
     */
    public Join joinIf(boolean condition, Supplier<Sql> subSql, String alias) {
        skip = !condition;
        return condition ? join(subSql.get(), alias) : this;
    }

    public Join endJoinIf() {
        skip = false;
        return this;
    }

    /**
     * on field1=field2
     */
    public Join on(String field1, String field2) {
        return and(Sql.sql(field1 + "=" + field2));
    }

    public Join on(Sql criteria) {
        return and(criteria);
    }

    @Override
    public Join and(Sql criteria) {
        if (!skip) {
            // Conditions go to the most recently added table, so an on call must follow the join
            // it belongs to.
            tables.get(tables.size() - 1).on.add(criteria);
        }
        return this;
    }

    public Where where() {
        return new Where(this);
    }

    public OrderBy orderBy() {
        return new OrderBy(this);
    }

    private Join add(String type, String table, Sql subSql, String alias) {
        if (!skip) {
            tables.add(new Table(type, table, subSql, alias));
        }
        return this;
    }

    @Override
    protected void build(StringBuilder sql, List<Object> params) {
        // from(t,a).leftJoin(u,b).on(a.id,b.tid) gives select * from t a left join u b on
        // a.id=b.tid.
        select.build(sql, params);
        for (Table table : tables) {
            sql.append(table.type == null ? " from " : " " + table.type + " ");
            if (table.subSql != null) {
                sql.append("(");
                table.subSql.build(sql, params);
                sql.append(")");
            } else {
                sql.append(table.table);
            }
            if (table.alias != null) {
                sql.append(" ").append(table.alias);
            }
            for (int i = 0; i < table.on.size(); i++) {
                // A table's first condition is prefixed with on, the rest with and.
                sql.append(i == 0 ? " on " : " and ");
                table.on.get(i).build(sql, params);
            }
        }
    }

    private static class Table {
        private String type;
        private String table;
        private Sql subSql;
        private String alias;
        private List<Sql> on = new ArrayList<>();

        private Table(String type, String table, Sql subSql, String alias) {
            this.type = type;
            this.table = table;
            this.subSql = subSql;
            this.alias = alias;
        }
    }
}
