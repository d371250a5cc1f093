/*
 * Wraps several Sql items in parentheses joined by or/and: or(a,b) builds (a or b), with a's
 * parameters before b's.
 */
package com.quanovex.devframework.sql;

import java.util.List;

/**
 * 用 or / and 连接并加括号的一组条件
 */
public class CriteriaGroup extends Criteria {
    private String joiner;
    private Sql[] items;

    private CriteriaGroup(String joiner, Sql... items) {
        // The empty text only satisfies the Criteria constructor; the overridden build never uses
        // the inherited fragment.
        super("");
        this.joiner = joiner;
        this.items = items;
    }

    public static CriteriaGroup or(Sql... items) {
        return new CriteriaGroup(" or ", items);
    }

    public static CriteriaGroup and(Sql... items) {
        return new CriteriaGroup(" and ", items);
    }

    @Override
    protected void build(StringBuilder sql, List<Object> params) {
        sql.append("(");
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                sql.append(joiner);
            }
            items[i].build(sql, params);
        }
        sql.append(")");
    }
}
