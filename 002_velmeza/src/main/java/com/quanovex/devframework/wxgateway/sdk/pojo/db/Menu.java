/*
 * One custom-menu item of an account, in a tree built through groupId, which holds a parent item's
 * id. A parent must have its id before children can refer to it. sort and publish are primitives
 * with defaults, and every setter returns this.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.db;

/**
 * 自定义菜单项；groupId 为空表示一级菜单，否则为所属一级菜单的ID
 */
public class Menu {
    private Long id;
    /**
     * 业务系统标识
     */
    private String bsId;
    /**
     * 公众号原始ID
     */
    private String wxId;
    /**
     * A child's value has to match an existing item's id; this class does not check that it does.
     */
    private Long groupId;
    private String name;
    /**
     * 菜单类型，如 click、view
     */
    private String type;
    /**
     * key and url are both optional Strings; nothing here checks that they fit type.
     */
    private String key;
    private String url;
    /**
     * A primitive int, so an item never given a sort value holds 0, the same as any other item
     * left unset; ties are not broken here.
     */
    private int sort;
    /**
     * 是否已发布到公众号
     */
    private boolean publish;

    public Long getId() {
        return id;
    }

    public Menu setId(Long id) {
        this.id = id;
        return this;
    }

    public String getBsId() {
        return bsId;
    }

    public Menu setBsId(String bsId) {
        this.bsId = bsId;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public Menu setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Menu setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getName() {
        return name;
    }

    public Menu setName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return type;
    }

    public Menu setType(String type) {
        this.type = type;
        return this;
    }

    public String getKey() {
        return key;
    }

    public Menu setKey(String key) {
        this.key = key;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Menu setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getSort() {
        return sort;
    }

    public Menu setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public boolean isPublish() {
        return publish;
    }

    public Menu setPublish(boolean publish) {
        this.publish = publish;
        return this;
    }
}
