/*
 * Wraps a Spring JdbcTemplate with convenience query, update and insert methods. setDataSource
 * must run first, because it is the only place the shared jdbcTemplate is created, and every
 * method uses it. Single-row lookups turn an empty result into null, the column helpers read rows
 * through RowCallbackHandlers into sets, maps or lists, and simpleUpdate builds its SQL from map
 * keys. Every paged and top-N variant ends in one of the two abstract methods a subclass supplies,
 * with curPage counting from 1, while table inserts go through SimpleJdbcInsert objects built once
 * per table and key column and kept in jdbcInsertMap.
 */
package com.quanovex.devframework.common.spring.db;

import com.quanovex.devframework.common.pojo.Page;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

public abstract class SpringJdbcHelper {
    /**
     * Null until setDataSource creates it.
     */
    protected JdbcTemplate jdbcTemplate;
    protected DataSource dataSource;
    /**
     * Cache of insert helpers keyed by table and generated-key column, shared by all calls on this
     * instance; it is a ConcurrentHashMap, so concurrent requests can share it.
     */
    private Map<String, SimpleJdbcInsert> jdbcInsertMap = new ConcurrentHashMap<>();

    public DataSource getDataSource() {
        return dataSource;
    }

    /**
     * 直接更新一条sql前字段+值的数组
     *
     * @param sql
     * @return
     */
    public int update(String sql) {
        return jdbcTemplate.update(sql);
    }

    /**
     * 直接更新一条sql前字段+值的数组
     *
     * @param sql
     * @return
     */
    public int update(String sql, Object[] args) {
        return jdbcTemplate.update(sql, args);
    }

    /**
     * 直接执行一条插入sql的
     *
     * @param sql
     * @return
     */
    public int insert(String sql) {
        // Uses the same JdbcTemplate.update as update, so it returns the affected row count, not a
        // generated key; simpleInsertReturnAutoField gives the key.
        return jdbcTemplate.update(sql);
    }

    /**
     * 直接执行一条插入sql的
     *
     * @param sql
     * @return
     */
    public int insert(String sql, Object[] params) {
        return jdbcTemplate.update(sql, params);
    }

    public int[] batchUpdate(String sql, List<Object[]> argList) {
        // Runs the one statement once per array in argList and returns one update count per array,
        // in list order.
        return jdbcTemplate.batchUpdate(sql, argList);
    }

    /**
     * 直接执行一条简单的insert到表一个语句
     *
     * @param fieldValue key:字段 value:值
     * @return
     */
    public int simpleInsert(String tableName, Map<String, Object> fieldValue) {
        // Uses the cache entry keyed tableName[null], so no generated-key column is declared and
        // the result is the row count.
        SimpleJdbcInsert insert = getSimpleJdbcInsert(tableName, null);
        return insert.execute(fieldValue);
    }

    /**
     * 直接执行一条简单的Key为字段 Value为值的 表的更新
     *
     * @param tableName
     * @param fieldValue
     */
    public int simpleUpdate(String tableName, Map<String, Object> fieldValue) {
        // Passes a null where map, so no where clause is added and every row of the table is
        // updated.
        return simpleUpdate(tableName, fieldValue, null);
    }

    /**
     * 直接执行一条简单的Key为字段 Value为值的 表的更新
     *
     * @param tableName
     * @param fieldValue
     * @param where
     * @return
     */
    public int simpleUpdate(String tableName, Map<String, Object> fieldValue, Map<String, Object> where) {
        // The statement is built from the map keys in keySet order, and the values are bound in
        // that same order. A plain key becomes "key = ?". A key that already contains ? is copied
        // as a raw expression such as "hits = hits + ?", and its value is still bound. Example:
        // fieldValue {name: "x"} with where {id: 5} gives "update t set   name = ?  where  id = ?
        // " with params ["x", 5].
        StringBuilder sql = new StringBuilder(String.format("update %s set ", tableName));
        List params = new ArrayList();
        for (String key : fieldValue.keySet()) {
            if (key.indexOf("?") == -1) {
                sql.append(String.format("  %s = ? ,", key));
                params.add(fieldValue.get(key));
            } else {
                sql.append(String.format(" %s ,", key));
                params.add(fieldValue.get(key));
            }
        }
        // Drops the last comma; with an empty fieldValue nothing was appended, so this trims the
        // space after set and the statement has no assignment.
        sql.setLength(sql.length() - 1);

        if (where != null) {
            sql.append(" where ");
            for (String key : where.keySet()) {
                sql.append(String.format(" %s = ? and", key));
                params.add(where.get(key));
            }
            // Removes the final "and"; conditions are equality only and are joined with and.
            sql.setLength(sql.length() - 3);
        }
        return update(sql.toString(), params.toArray());
    }

    public Long queryForNumber(String sql, Object[] args) {
        // Unlike queryForMap and queryForBean, these do not catch EmptyResultDataAccessException,
        // so zero rows throws rather than returning null.
        return jdbcTemplate.queryForObject(sql, args, Long.class);
    }

    public <T> T queryForNumber(String sql, Class<T> type, Object[] args) {
        return jdbcTemplate.queryForObject(sql, args, type);
    }

    public Long queryForNumber(String sql) {
        return jdbcTemplate.queryForObject(sql, Long.class);
    }

    public Map<String, Object> queryForMap(String sql, Object[] args) {
        // Zero rows gives null; more than one row still throws, since JdbcTemplate.queryForMap
        // needs exactly one row.
        try {
            return jdbcTemplate.queryForMap(sql, args);
        } catch (EmptyResultDataAccessException empty) {
            return null;
        }
    }

    public Map<String, Object> queryForMap(String sql) {
        try {
            return jdbcTemplate.queryForMap(sql);
        } catch (EmptyResultDataAccessException empty) {
            return null;
        }
    }

    public <T> T queryForBean(String sql, Class<T> type) {

        try {
            // BeanPropertyRowMapper fills the properties of type from columns with matching names;
            // zero rows gives null here too.
            return jdbcTemplate.queryForObject(sql, new BeanPropertyRowMapper<T>(type));
        } catch (EmptyResultDataAccessException empty) {
            return null;
        }
    }

    public <T> T queryForBean(String sql, Class<T> type, Object[] args) {
        try {
            return jdbcTemplate.queryForObject(sql, new BeanPropertyRowMapper<>(type), args);
        } catch (EmptyResultDataAccessException empty) {
            return null;
        }
    }

    public List<Map<String, Object>> queryForListMap(String sql) {
        // Each row becomes a map of column name to value; an empty result gives an empty list.
        return jdbcTemplate.queryForList(sql);
    }

    public List<Map<String, Object>> queryForListMap(String sql, Object[] args) {
        return jdbcTemplate.queryForList(sql, args);
    }

    public <T> List<T> queryForListBean(String sql, Class<T> type, Object[] args) {
        return jdbcTemplate.query(sql, new BeanPropertyRowMapper<T>(type), args);
    }

    public <T> List<T> queryForListBean(String sql, Class<T> type) {
        return jdbcTemplate.query(sql, new BeanPropertyRowMapper<T>(type));
    }

    public Page<Map> queryForPageMap(String sql, int curPage, int pageSize) {
        // All page helpers end in the six-argument abstract queryForPageBean. The variants without
        // calCount pass true, and the Map variants pass Map.class as the row type.
        return queryForPageBean(sql, Map.class, curPage, pageSize);
    }

    public Page<Map> queryForPageMap(String sql, int curPage, int pageSize, boolean calCount) {
        return queryForPageBean(sql, Map.class, curPage, pageSize, calCount);
    }

    public Page<Map> queryForPageMap(String sql, Object[] params, int curPage, int pageSize) {
        return queryForPageMap(sql, params, curPage, pageSize, true);
    }

    public Page<Map> queryForPageMap(String sql, Object[] params, int curPage, int pageSize, boolean calCount) {
        return queryForPageBean(sql, Map.class, params, curPage, pageSize, calCount);
    }


    /**
     * 返回一页的数据
     *
     * @param sql
     * @param type
     * @param curPage  从1开始
     * @param pageSize
     * @param <T>
     * @return
     */
    public <T> Page<T> queryForPageBean(String sql, Class<T> type, int curPage, int pageSize) {
        return queryForPageBean(sql, type, null, curPage, pageSize);
    }

    public <T> Page<T> queryForPageBean(String sql, Class<T> type, int curPage, int pageSize, boolean calCount) {
        return queryForPageBean(sql, type, null, curPage, pageSize, calCount);
    }

    public <T> Page<T> queryForPageBean(String sql, Object[] params, Class<T> type, int curPage, int pageSize) {
        // Same as the type-first overload; only the argument order differs.
        return queryForPageBean(sql, type, params, curPage, pageSize);
    }

    public <T> Page<T> queryForPageBean(String sql, Object[] params, Class<T> type, int curPage, int pageSize, boolean calCount) {
        return queryForPageBean(sql, type, params, curPage, pageSize, calCount);
    }

    public <T> Page<T> queryForPageBean(String sql, Class<T> type, Object[] params, int curPage, int pageSize) {
        return queryForPageBean(sql, type, params, curPage, pageSize, true);
    }

    /**
     * The subclass supplies both paged queries. Every page and top-N overload in this class
     * resolves to one of them and passes null params when none are given.
     */
    public abstract <T> Page<T> queryForPageBean(String sql, Class<T> type, Object[] params, int curPage, int pageSize, boolean calCount);

    public abstract <T> List<T> queryForListBean(String sql, Class<T> type, Object[] params, int curPage, int pageSize);


    /**
     * 直接返回业务bean
     *
     * @param sql
     * @param type
     * @param curPage  从1开始
     * @param pageSize
     * @param <T>
     * @return
     */
    public <T> List<T> queryForListBean(String sql, Class<T> type, int curPage, int pageSize) {
        return queryForListBean(sql, type, null, curPage, pageSize);
    }

    /**
     * 直接返回业务bean
     *
     * @param sql
     * @param type
     * @param top
     * @param <T>
     * @return
     */
    public <T> List<T> queryForListBean(String sql, Class<T> type, Object[] params, int top) {
        // Top-N is the first page of size top; for example, top 10 becomes curPage 1, pageSize 10.
        return queryForListBean(sql, type, params, 1, top);
    }

    /**
     * 直接返回业务bean
     *
     * @param sql
     * @param type
     * @param top
     * @param <T>
     * @return
     */
    public <T> List<T> queryForListBean(String sql, Class<T> type, int top) {
        // The null resolves to the Object[] overload above, since it cannot match an int.
        return queryForListBean(sql, type, null, top);
    }

    /**
     * 直接返回业务bean
     *
     * @param sql
     * @param curPage  从1开始
     * @param pageSize
     * @return
     */
    public List<Map> queryForListMap(String sql, Object[] params, int curPage, int pageSize) {
        // Delegates to the abstract paged list query with Map.class as the row type.
        return queryForListBean(sql, Map.class, params, curPage, pageSize);
    }

    /**
     * 直接返回业务bean
     *
     * @param sql
     * @param curPage  从1开始
     * @param pageSize
     * @return
     */
    public List<Map> queryForListMap(String sql, int curPage, int pageSize) {
        return queryForListMap(sql, null, curPage, pageSize);
    }

    /**
     * 直接返回业务bean
     *
     * @param top
     * @return
     */
    public List<Map> queryForListMap(String sql, Object[] params, int top) {
        return queryForListMap(sql, params, 1, top);
    }

    /**
     * 直接返回业务bean
     *
     * @param sql
     * @param top
     * @return
     */
    public List<Map> queryForListMap(String sql, int top) {
        return queryForListMap(sql, null, top);
    }

    /**
     * 将查询到的结果中的第一列放入到set中返回
     *
     * @param sql
     * @return
     */
    public Set queryListToSet(String sql) {
        return queryListToSet(sql, null);
    }

    /**
     * 将查询到的结果中的第一列放入到set中返回
     *
     * @param sql
     * @param params
     * @return
     */
    public Set queryListToSet(String sql, Object[] params) {
        // Collects column 1 of every row into a HashSet, so duplicate values collapse into one and
        // row order is lost; an empty result gives an empty set.
        Set set = new HashSet();
        jdbcTemplate.query(sql, params, new RowCallbackHandler() {
            @Override
            public void processRow(ResultSet resultSet) throws SQLException {
                set.add(resultSet.getObject(1));
            }
        });
        return set;
    }

    /**
     * 将查询到的结果字典到Map,必须要有两个字段，第一个Key 第二个value,如果是多个的只取前两个
     *
     * @param sql
     * @return
     */
    public Map queryListToMap(String sql) {
        return queryListToMap(sql, null);
    }

    /**
     * 将查询到的结果字典到Map,必须要有两个字段，第一个Key 第二个value,如果是多个的只取前两个
     *
     * @param sql
     * @param params
     * @return
     */
    public Map queryListToMap(String sql, Object[] params) {
        // Column 1 becomes the key and column 2 the value. A later row with the same key replaces
        // the earlier value, and columns beyond the second are ignored.
        Map map = new HashMap();
        jdbcTemplate.query(sql, params, new RowCallbackHandler() {
            @Override
            public void processRow(ResultSet resultSet) throws SQLException {
                ResultSetMetaData meta = resultSet.getMetaData();
                // The column count is the same for every row, so a single-column result leaves the
                // map empty rather than failing.
                if (meta.getColumnCount() < 2) {
                    return;
                }
                map.put(resultSet.getObject(1), resultSet.getObject(2));
            }
        });
        return map;
    }

    /**
     * 通过执行的sql 返回Map List
     *
     * @param sql
     * @return
     */
    public Map queryMapListByColumnKey(String sql) {
        // Passes an empty array rather than null as the parameters.
        return queryMapListByColumnKey(sql, new Object[]{});
    }

    /**
     * 通过执行的Sql返回Map的List
     *
     * @param sql
     * @param params
     * @return
     */
    public Map queryMapListByColumnKey(String sql, Object[] params) {
        // Turns rows into columns: each column name maps to a list of that column's values from
        // every row, in row order, so index i across the lists is row i. Example: INTEGER id and
        // VARCHAR name rows (1, "a") and (2, "b") give {id: [1L, 2L], name: ["a", "b"]}.
        Map<String, List> map = new HashMap<String, List>();
        jdbcTemplate.query(sql, params, new RowCallbackHandler() {
            @Override
            public void processRow(ResultSet resultSet) throws SQLException {
                ResultSetMetaData meta = resultSet.getMetaData();
                int colCnt = meta.getColumnCount();
                for (int i = 0; i < colCnt; i++) {
                    String key = meta.getColumnName(i + 1);
                    // Lists are created on the first row, so an empty result returns a map with no
                    // keys; two columns with the same name share one list and add two values per
                    // row.
                    List list = map.get(key);
                    if (list == null) {
                        list = new ArrayList();
                        map.put(key, list);
                    }
                    Object obj = null;
                    // Text, date and time columns use their typed getters. Floating and integer
                    // columns are widened to Double and Long, and because getDouble and getLong
                    // return 0 for SQL NULL, nulls there become 0.0 or 0L. Other types, such as
                    // DECIMAL, go through getObject.
                    switch (meta.getColumnType(i + 1)) {
                        case Types.LONGVARCHAR:
                        case Types.NVARCHAR:
                        case Types.VARCHAR:
                        case Types.LONGNVARCHAR:
                            obj = resultSet.getString(i + 1);
                            break;
                        case Types.DATE:
                            obj = resultSet.getDate(i + 1);
                            break;
                        case Types.TIME:
                            obj = resultSet.getTime(i + 1);
                            break;
                        case Types.TIMESTAMP:
                            obj = resultSet.getTimestamp(i + 1);
                            break;
                        case Types.DOUBLE:
                        case Types.FLOAT:
                            obj = resultSet.getDouble(i + 1);
                            break;
                        case Types.BIGINT:
                        case Types.SMALLINT:
                        case Types.INTEGER:
                            obj = resultSet.getLong(i + 1);
                            break;
                        default:
                            obj = resultSet.getObject(i + 1);
                            break;
                    }
                    list.add(obj);
                }
            }
        });
        return map;
    }

    /**
     * 直接查询第一个字段并且放到List中
     *
     * @param sql
     * @param <T>
     * @return
     */
    public <T> List<T> queryListByFirstColumn(String sql) {
        return queryListByFirstColumn(sql, new Object[]{});
    }

    /**
     * 直接查询第一个字段并且放到List中
     *
     * @param sql
     * @param params
     * @param <T>
     * @return
     */
    public <T> List<T> queryListByFirstColumn(String sql, Object[] params) {
        // Unlike queryListToSet, this keeps every row's value in row order, duplicates included.
        List<T> list = new ArrayList<T>();
        jdbcTemplate.query(sql, params, new RowCallbackHandler() {
            @Override
            public void processRow(ResultSet resultSet) throws SQLException {
                ResultSetMetaData meta = resultSet.getMetaData();
                T obj = null;
                // Conversion follows queryMapListByColumnKey: strings, dates and times, Double
                // or Long with NULL read as 0, others via getObject; the cast to T is unchecked,
                // so a wrong T fails only when an element is used.
                switch (meta.getColumnType(1)) {
                    case Types.LONGVARCHAR:
                    case Types.NVARCHAR:
                    case Types.VARCHAR:
                    case Types.LONGNVARCHAR:
                        obj = (T) resultSet.getString(1);
                        break;
                    case Types.DATE:
                        obj = (T) resultSet.getDate(1);
                        break;
                    case Types.TIME:
                        obj = (T) resultSet.getTime(1);
                        break;
                    case Types.TIMESTAMP:
                        obj = (T) resultSet.getTimestamp(1);
                        break;
                    case Types.DOUBLE:
                    case Types.FLOAT:
                        obj = (T) (Double) resultSet.getDouble(1);
                        break;
                    case Types.BIGINT:
                    case Types.SMALLINT:
                    case Types.INTEGER:
                        obj = (T) (Long) resultSet.getLong(1);
                        break;
                    default:
                        obj = (T) resultSet.getObject(1);
                        break;
                }
                list.add(obj);
            }
        });
        return list;
    }

    /**
     * 直接执行一条简单的insert到表一个语句
     *
     * @param fieldValue key:字段 value:值
     * @return
     */
    public int simpleInsert(String tableName, String autoField, Map<String, Object> fieldValue) {
        // Declares autoField as the generated-key column but returns only the affected row count
        // from execute.
        SimpleJdbcInsert insert = getSimpleJdbcInsert(tableName, autoField);
        return insert.execute(fieldValue);
    }

    /**
     * 直接执行一条简单的insert到表一个语句,返回自增长字段的值
     *
     * @param fieldValue key:字段 value:值
     * @return
     */
    public Number simpleInsertReturnAutoField(String tableName, String autoField, Map<String, Object> fieldValue) {
        SimpleJdbcInsert insert = getSimpleJdbcInsert(tableName, autoField);
        // executeAndReturnKey returns the value the database generated for autoField in the new
        // row.
        return insert.executeAndReturnKey(fieldValue);
    }

    /**
     * 直接执行一条简单的insert到表一个语句,指定主键字段是 id  返回自增长字段的值
     *
     * @param fieldValue key:字段 value:值
     * @return
     */
    public Number simpleInsertReturnAutoField(String tableName, Map<String, Object> fieldValue) {
        // Shares the cache entry tableName[id] with simpleInsertReturnAutoField(tableName, "id",
        // ...).
        SimpleJdbcInsert insert = getSimpleJdbcInsert(tableName, "id");
        return insert.executeAndReturnKey(fieldValue);
    }

    private SimpleJdbcInsert getSimpleJdbcInsert(String tableName, String autoField) {
        // Example keys: table user with autoField id gives "user[id]", and a null autoField gives
        // "user[null]", so one table can hold separate cached inserts with and without a key
        // column.
        String key = String.format("%s[%s]", tableName, autoField);
        SimpleJdbcInsert insert = jdbcInsertMap.get(key);
        if (insert == null) {
            // SimpleJdbcInsert reads the table's column metadata when it first executes; caching
            // lets later inserts into the same table reuse that setup.
            insert = new SimpleJdbcInsert(jdbcTemplate);
            insert.withTableName(tableName);
            // A null, empty or whitespace autoField declares no generated-key column.
            if (StringUtils.isNotBlank(autoField))
                insert.usingGeneratedKeyColumns(autoField);
            jdbcInsertMap.put(key, insert);
        }
        return insert;
    }

    public void setDataSource(DataSource dataSource) {
        // A new JdbcTemplate is built on every call, and SimpleJdbcInsert objects already in the
        // cache keep the template they were built with.
        this.jdbcTemplate = new JdbcTemplate(dataSource);
        this.dataSource = dataSource;
    }
}
