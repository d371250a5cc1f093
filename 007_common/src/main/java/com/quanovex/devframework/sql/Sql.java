/*
 * Base of the builders: each subclass writes its text and parameters through build, and outer
 * parts such as Where or OrderBy first call build on the statement they wrap. Text and parameters
 * therefore come out in one pass in matching order. getSql and getParams each run a full build and
 * keep only one half of it.
 */
package com.quanovex.devframework.sql;

import java.util.ArrayList;
import java.util.List;

/**
 * SQL 语句构建器的基类：每个构建结果输出带 ? 占位符的 SQL 文本和按顺序排列的参数
 */
public abstract class Sql {

    /**
     * select 语句，未指定字段时为 select *
     */
    public static Select select() {
        return new Select();
    }

    /**
     * select count(*) 语句
     */
    public static Select selectCount() {
        return new Select().field("count(*)");
    }

    public static Insert insert(String table) {
        return new Insert(table);
    }

    public static Update update(String table) {
        return new Update(table);
    }

    public static Delete delete(String table) {
        return new Delete(table);
    }

    /**
     * 原样输出的 SQL 片段，不带参数
     */
    public static Sql sql(String sql) {
        // Gives a Criteria with no parameters, so the text must hold no ? marks.
        return new Criteria(sql);
    }

    /**
     * 按文本顺序追加 SQL 与参数
     */
    protected abstract void build(StringBuilder sql, List<Object> params);

    public String getSql() {
        StringBuilder sql = new StringBuilder();
        build(sql, new ArrayList<>());
        return sql.toString();
    }

    public Object[] getParams() {
        List<Object> params = new ArrayList<>();
        build(new StringBuilder(), params);
        return params.toArray();
    }
}
