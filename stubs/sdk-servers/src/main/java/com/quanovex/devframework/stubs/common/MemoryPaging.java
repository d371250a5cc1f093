package com.quanovex.devframework.stubs.common;

import com.quanovex.devframework.common.pojo.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the paged queries of the SDK back ends' databases: pages an in-memory list.
 * curPage starts at 1; a page size below 1 means 20, as the controllers' default.
 */
public final class MemoryPaging {

    private MemoryPaging() {
    }

    public static <T> Page<T> page(List<T> all, int curPage, int pageSize) {
        int cur = Math.max(curPage, 1);
        int size = pageSize > 0 ? pageSize : 20;
        int from = (int) Math.min((long) (cur - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return new Page<>(new ArrayList<>(all.subList(from, to)), all.size(), cur, size);
    }
}
