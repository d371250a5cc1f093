/*
 * Mutable record of one follower of an official account. It holds bsId, wxId and openId, display
 * fields, a blacklist flag and tag ids. Setters assign and return this for chaining.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.db;

import java.util.List;

/**
 * 公众号的微信用户（关注者）
 */
public class User {
    /**
     * 业务系统标识
     */
    private String bsId;
    /**
     * 公众号原始ID
     */
    private String wxId;
    private String openId;
    private String nickName;
    private String photo;
    /**
     * 备注名
     */
    private String remark;
    /**
     * 是否在黑名单中
     */
    private boolean black;
    /**
     * 用户所属标签ID
     */
    private List<Long> tagIds;

    public String getBsId() {
        return bsId;
    }

    public User setBsId(String bsId) {
        this.bsId = bsId;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public User setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public String getOpenId() {
        return openId;
    }

    public User setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public User setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getPhoto() {
        return photo;
    }

    public User setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public User setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * Backed by a primitive boolean, so a record whose flag was never set reads as false, that is,
     * not on the blacklist.
     */
    public boolean isBlack() {
        return black;
    }

    public User setBlack(boolean black) {
        this.black = black;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it change this record. The field is
     * null, not an empty list, until setTagIds is called.
     */
    public List<Long> getTagIds() {
        return tagIds;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public User setTagIds(List<Long> tagIds) {
        this.tagIds = tagIds;
        return this;
    }
}
