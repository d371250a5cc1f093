/*
 * Adds Sql-builder overloads to the string-based query methods it inherits: each one renders the
 * builder with getSql and getParams and calls the string overload. It also defines limit paging.
 * queryForListBean appends limit ?,? with an offset computed from the page number, and
 * queryForPageBean adds an optional count query to build a Page. A row maps to a Map when the
 * requested type is a Map, otherwise to bean properties.
 */
package com.quanovex.devframework.sql.db.base;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.sql.Sql;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.ArgumentPreparedStatementSetter;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * MySQL 的 JDBC 工具：在字符串 SQL 的基础上支持 {@link Sql} 构建器，并实现 limit 分页。
 * 查询结果按列标签（as 别名）映射到 bean 的属性。
 */
public class SpringJdbcHelper extends TreeJdbcDaoSupport {

    public int insert(Sql sql) {
        return insert(sql.getSql(), sql.getParams());
    }

    /**
     * 执行插入并返回自增长字段的值
     */
    public Number insertReturnFieldNumber(Sql sql) {
        // Text and parameters are built once, outside the callback; the callback only prepares the
        // statement with generated-key retrieval and binds them in order.
        String text = sql.getSql();
        Object[] params = sql.getParams();
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(con -> {
            PreparedStatement ps = con.prepareStatement(text, Statement.RETURN_GENERATED_KEYS);
            new ArgumentPreparedStatementSetter(params).setValues(ps);
            return ps;
        }, keyHolder);
        // Spring's getKey expects a single generated key, so this fits single-row inserts.
        return keyHolder.getKey();
    }

    public int update(Sql sql) {
        return update(sql.getSql(), sql.getParams());
    }

    @Override
    public int update(String sql, Object... args) {
        return super.update(sql, args);
    }

    /**
     * 以 sql 的文本批量执行，每行参数按占位符顺序给出（sql 自带的参数不使用）
     */
    public int[] batchUpdate(Sql sql, List<Object[]> argList) {
        // Only the text is used. Each Object[] in argList supplies the parameters for one
        // execution, filling the placeholders left by set(field) or fields(...).
        return batchUpdate(sql.getSql(), argList);
    }

    public Long queryForNumber(Sql sql) {
        return queryForNumber(sql.getSql(), sql.getParams());
    }

    public <T> T queryForBean(Sql sql, Class<T> type) {
        return queryForBean(sql.getSql(), type, sql.getParams());
    }

    public <T> List<T> queryForListBean(Sql sql, Class<T> type) {
        return queryForListBean(sql.getSql(), type, sql.getParams());
    }

    public <T> List<T> queryForListBean(Sql sql, Class<T> type, int curPage, int pageSize) {
        return queryForListBean(sql.getSql(), type, sql.getParams(), curPage, pageSize);
    }

    public <T> List<T> queryListByFirstColumn(Sql sql) {
        return queryListByFirstColumn(sql.getSql(), sql.getParams());
    }

    public <T> Page<T> queryForPageBean(Sql sql, Class<T> type, int curPage, int pageSize, boolean calCount, boolean allList) {
        return queryForPageBean(sql.getSql(), type, sql.getParams(), curPage, pageSize, calCount, allList);
    }

    @Override
    public <T> Page<T> queryForPageBean(String sql, Class<T> type, Object[] params, int curPage, int pageSize, boolean calCount) {
        // The six-argument form always pages, passing allList as false.
        return queryForPageBean(sql, type, params, curPage, pageSize, calCount, false);
    }

    /**
     * 返回一页的数据
     *
     * @param curPage  从1开始
     * @param calCount 是否计算总行数（select count(*) from (sql) a）
     * @param allList  true 时不分页，返回全部行
     */
    public <T> Page<T> queryForPageBean(String sql, Class<T> type, Object[] params, int curPage, int pageSize, boolean calCount, boolean allList) {
        // A null params value becomes an empty array, so both the page query and the count query
        // get an array to bind.
        Object[] args = params == null ? new Object[0] : params;
        List<T> result = allList ? jdbcTemplate.query(sql, rowMapper(type), args)
                : queryForListBean(sql, type, args, curPage, pageSize);
        long totalCount = 0;
        if (calCount) {
            // With allList the count is the size of the full result. Otherwise the original sql,
            // without limit, is wrapped as a derived table named a and run with the same args.
            totalCount = allList ? result.size() : queryForNumber("select count(*) from (" + sql + ") a", args);
        }
        return new Page<>(result, totalCount, curPage, pageSize);
    }

    /**
     * sql limit (curPage-1)*pageSize,pageSize
     */
    @Override
    public <T> List<T> queryForListBean(String sql, Class<T> type, Object[] params, int curPage, int pageSize) {
        List<Object> args = new ArrayList<>();
        if (params != null) {
            args.addAll(Arrays.asList(params));
        }
        // The offset is (curPage-1)*pageSize: curPage 3 and pageSize 20 give limit 40,20. Both
        // values follow the caller's parameters to match the trailing ?,?.
        args.add((curPage - 1) * pageSize);
        args.add(pageSize);
        return jdbcTemplate.query(sql + " limit ?,?", rowMapper(type), args.toArray());
    }

    @SuppressWarnings("unchecked")
    private <T> RowMapper<T> rowMapper(Class<T> type) {
        // ColumnMapRowMapper keys each row by column label; BeanPropertyRowMapper sets the bean
        // properties matched to column labels.
        return Map.class.isAssignableFrom(type) ? (RowMapper<T>) new ColumnMapRowMapper() : new BeanPropertyRowMapper<>(type);
    }
}
