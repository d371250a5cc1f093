/*
 * Mutable page of query results with the total row count, the current page number and the page
 * size; setters return this so calls chain.
 */
package com.quanovex.devframework.common.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页结果
 */
public class Page<T> {
    /**
     * Starts as an empty list, so a page built with no arguments returns a non-null result until
     * setResult replaces it.
     */
    private List<T> result = new ArrayList<>();
    private long totalCount;
    private int curPage;
    private int pageSize;

    public Page() {
    }

    public Page(List<T> result, long totalCount, int curPage, int pageSize) {
        // The given list is stored as is, so later changes to it show through getResult.
        this.result = result;
        this.totalCount = totalCount;
        this.curPage = curPage;
        this.pageSize = pageSize;
    }

    public List<T> getResult() {
        return result;
    }

    public Page<T> setResult(List<T> result) {
        this.result = result;
        return this;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public Page<T> setTotalCount(long totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public int getCurPage() {
        return curPage;
    }

    public Page<T> setCurPage(int curPage) {
        this.curPage = curPage;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Page<T> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
