/*
 * Base for the and-condition chains of Where and Join. Each helper builds a Criteria, a
 * CriteriaGroup or an inline Sql and passes it to the subclass's and, which decides where it is
 * stored. The If variants test their guard first and otherwise return the receiver unchanged, so a
 * chain can be written straight through. T is the concrete subclass, which lets every call return
 * it for more chaining.
 */
package com.quanovex.devframework.sql;

import java.util.Collection;
import java.util.function.Supplier;

import org.apache.commons.lang.StringUtils;

/**
 * where 与 join on 共用的 and 条件；带 If 的方法只在条件成立时加入
 *
 * @param <T> 链式调用返回的类型
 */
public abstract class Conditions<T extends Conditions<T>> extends Sql {

    /**
     * 加入一个条件
     */
    public abstract T and(Sql criteria);

    /**
     * The unchecked cast holds only while each subclass passes itself as T, as Where and Join do.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T andEq(String field, Object value) {
        return and(Criteria.eq(field, value));
    }

    public T andEqIf(boolean condition, String field, Object value) {
        return condition ? andEq(field, value) : self();
    }

    public T andEqIfNotNull(String field, Object value) {
        return andEqIf(value != null, field, value);
    }

    /**
     * value 不为 null 时，以 supplier 给出的值比较
     */
    public T andEqIfNotNull(String field, Object value, Supplier<Object> supplier) {
        // The supplier runs only when value is non-null, and its result, not value, is compared.
        return value != null ? andEq(field, supplier.get()) : self();
    }

    public T andEqIfNotBlank(String field, String value) {
        return andEqIf(StringUtils.isNotBlank(value), field, value);
    }

    public T andNotEqIfNotBlank(String field, String value) {
        return StringUtils.isNotBlank(value) ? and(new Criteria(field + "<>?", value)) : self();
    }

    public T andGtIfNotNull(String field, Object value) {
        return value != null ? and(new Criteria(field + ">?", value)) : self();
    }

    /**
     * field in (?,?,...)；空集合时条件恒为假
     */
    public T andIn(String field, Collection<?> values) {
        // A null or empty collection adds the always-false 1=0, so no rows match and no in () is
        // emitted.
        if (values == null || values.isEmpty()) {
            return and(new Criteria("1=0"));
        }
        // There is one placeholder per element in iteration order: values [3,5,7] give field in
        // (?,?,?) with params 3,5,7.
        return and(new Criteria(field + " in (" + StringUtils.repeat("?", ",", values.size()) + ")", values.toArray()));
    }

    public T andInIfNotEmpty(String field, Collection<?> values) {
        return values != null && !values.isEmpty() ? andIn(field, values) : self();
    }

    /**
     * field in (子查询)
     */
    public T andInIf(boolean condition, String field, Supplier<Sql> subSql) {
        if (!condition) {
            return self();
        }
        // The supplier is called once, here, and only when condition holds. The anonymous Sql then
        // puts the subquery's text and parameters, in order, inside the parentheses each time it
        // is built.
        Sql sub = subSql.get();
        return and(new Sql() {
            @Override
            protected void build(StringBuilder sql, java.util.List<Object> params) {
                sql.append(field).append(" in (");
                sub.build(sql, params);
                sql.append(")");
            }
        });
    }

    public T andIfNotNull(Object value, Supplier<Sql> criteria) {
        return value != null ? and(criteria.get()) : self();
    }

    public T andBlikeIfNotBlank(String field, String value) {
        return StringUtils.isNotBlank(value) ? and(Criteria.bLike(field, value)) : self();
    }

    public T andNotBlikeIfNotBlank(String field, String value) {
        return StringUtils.isNotBlank(value) ? and(new Criteria(field + " not like ?", "%" + value + "%")) : self();
    }

    /**
     * (f1 like %value% or f2 like %value% ...)
     */
    public T andBlikeJoinByOrIfNotBlank(String value, String... fields) {
        if (StringUtils.isBlank(value)) {
            return self();
        }
        Sql[] items = new Sql[fields.length];
        for (int i = 0; i < fields.length; i++) {
            // Value ab with fields a,b gives (a like ? or b like ?) with params %ab%,%ab%.
            items[i] = Criteria.bLike(fields[i], value);
        }
        return and(CriteriaGroup.or(items));
    }

    /**
     * (field like value1% or field like value2% ...)
     */
    public T andRlikeJoinByOrIfNotEmpty(String field, Collection<String> values) {
        if (values == null || values.isEmpty()) {
            return self();
        }
        // Each value becomes a prefix match: [x,y] gives (field like ? or field like ?) with
        // params x%,y%.
        Sql[] items = values.stream().map(v -> new Criteria(field + " like ?", v + "%")).toArray(Sql[]::new);
        return and(CriteriaGroup.or(items));
    }
}
