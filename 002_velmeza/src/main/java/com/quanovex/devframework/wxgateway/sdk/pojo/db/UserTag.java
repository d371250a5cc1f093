/*
 * Mutable record of one user tag of an official account, with its member count. Setters assign and
 * return this for chaining.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.db;

/**
 * 用户标签
 */
public class UserTag {
    private Long id;
    /**
     * 业务系统标识
     */
    private String bsId;
    /**
     * 公众号原始ID
     */
    private String wxId;
    private String name;
    /**
     * 标签下的用户数
     */
    private int count;

    public Long getId() {
        return id;
    }

    public UserTag setId(Long id) {
        this.id = id;
        return this;
    }

    public String getBsId() {
        return bsId;
    }

    public UserTag setBsId(String bsId) {
        this.bsId = bsId;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public UserTag setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public String getName() {
        return name;
    }

    public UserTag setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Backed by a primitive int that defaults to 0. It holds only what the setter was given and is
     * never recounted from User.tagIds.
     */
    public int getCount() {
        return count;
    }

    public UserTag setCount(int count) {
        this.count = count;
        return this;
    }
}
