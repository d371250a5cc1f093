// Stand-in for the WeChat gateway's database tables: an in-memory table of records keyed by a generated number.
package com.quanovex.devframework.stubs.wxgateway;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * In-memory table: insert with a new id, find and delete by condition; kept in insertion order.
 */
public class WxTable<T> {
    private final AtomicLong sequence = new AtomicLong();
    private final Map<Long, T> rows = new LinkedHashMap<>();

    public long nextId() {
        return sequence.incrementAndGet();
    }

    public synchronized T put(long id, T row) {
        rows.put(id, row);
        return row;
    }

    public synchronized T get(Long id) {
        return id == null ? null : rows.get(id);
    }

    public synchronized List<T> find(Predicate<T> condition) {
        List<T> list = new ArrayList<>();
        for (T row : rows.values()) {
            if (condition.test(row)) {
                list.add(row);
            }
        }
        return list;
    }

    public T first(Predicate<T> condition) {
        List<T> list = find(condition);
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized int delete(Predicate<T> condition) {
        int before = rows.size();
        rows.values().removeIf(condition);
        return before - rows.size();
    }
}
