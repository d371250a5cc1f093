/*
 * A node of the template classification tree. Each node points up through its parent id and may
 * hold child nodes of the same type, placed among siblings by sort. Setters return this for
 * chaining.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo;

import java.util.List;

/**
 * @Description 短信模板分类
 */
public class SmsTemplateClassify {

    /**
     * ID
     */
    private long id;

    /**
     * 分类名称
     */
    private String name;

    /**
     * 父级分类ID
     */
    private Long parentId;

    /**
     * 同级排序
     */
    private int sort;

    /**
     * 下级分类（按树状查询时填充）
     */
    private List<SmsTemplateClassify> childList;

    public long getId() {
        return id;
    }

    public SmsTemplateClassify setId(long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public SmsTemplateClassify setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * This is a Long that may be null, in contrast with the primitive id.
     */
    public Long getParentId() {
        return parentId;
    }

    public SmsTemplateClassify setParentId(Long parentId) {
        this.parentId = parentId;
        return this;
    }

    public int getSort() {
        return sort;
    }

    public SmsTemplateClassify setSort(int sort) {
        this.sort = sort;
        return this;
    }

    /**
     * Returns the stored list, which stays null unless children were set.
     */
    public List<SmsTemplateClassify> getChildList() {
        return childList;
    }

    public SmsTemplateClassify setChildList(List<SmsTemplateClassify> childList) {
        this.childList = childList;
        return this;
    }
}
