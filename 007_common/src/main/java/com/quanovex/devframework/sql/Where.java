/*
 * Collects conditions in call order and writes them after the wrapped statement: where before the
 * first condition and and before the rest.
 */
package com.quanovex.devframework.sql;

import java.util.ArrayList;
import java.util.List;

/**
 * where 部分；没有加入任何条件时不输出 where
 */
public class Where extends Conditions<Where> {
    private Sql statement;
    private List<Sql> criteria = new ArrayList<>();

    Where(Sql statement) {
        this.statement = statement;
    }

    @Override
    public Where and(Sql criteria) {
        this.criteria.add(criteria);
        return this;
    }

    public OrderBy orderBy() {
        return new OrderBy(this);
    }

    @Override
    protected void build(StringBuilder sql, List<Object> params) {
        statement.build(sql, params);
        for (int i = 0; i < criteria.size(); i++) {
            // andEq(a,1).andEq(b,2) on select * from t gives select * from t where a=? and b=?
            // with params 1,2.
            sql.append(i == 0 ? " where " : " and ");
            criteria.get(i).build(sql, params);
        }
    }
}
