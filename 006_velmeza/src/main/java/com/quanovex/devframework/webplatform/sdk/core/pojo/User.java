/*
 * Extends Account with profile fields, a root flag and a list of numeric role ids, and implements
 * Serializable so it can be held in the session, as its class comment says. Its own setters return
 * User, while inherited Account setters return Account, so chains should call User setters first:
 * new User().setUserId(7).setAccount("tom") compiles, but the reverse order does not.
 */
package com.quanovex.devframework.webplatform.sdk.core.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户，账号加上用户信息；登录后保存在会话中
 */
public class User extends Account implements Serializable {
    /**
     * A fixed serialVersionUID of 1 keeps the serialized class identifier stable when fields are
     * added or removed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户ID，与账号ID相同
     */
    private long userId;

    /**
     * 是否根用户
     */
    private boolean root;

    /**
     * 角色ID列表
     */
    private List<Long> roleIdList;

    /**
     * 平台名称
     */
    private String platformName;

    /**
     * 姓名
     */
    private String name;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 头像
     */
    private String photo;

    /**
     * userId is separate from the inherited id, and nothing here copies one to the other, so both
     * must be filled, as the test's JSON does with id and userId both set to 7.
     */
    public long getUserId() {
        return userId;
    }

    public User setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public boolean isRoot() {
        return root;
    }

    public User setRoot(boolean root) {
        this.root = root;
        return this;
    }

    /**
     * roleIdList holds Long values; in the SDK test, JSON [5,6] becomes [5L, 6L], and the list
     * stays null when absent.
     */
    public List<Long> getRoleIdList() {
        return roleIdList;
    }

    public User setRoleIdList(List<Long> roleIdList) {
        this.roleIdList = roleIdList;
        return this;
    }

    public String getPlatformName() {
        return platformName;
    }

    public User setPlatformName(String platformName) {
        this.platformName = platformName;
        return this;
    }

    public String getName() {
        return name;
    }

    public User setName(String name) {
        this.name = name;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public User setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public User setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getPhoto() {
        return photo;
    }

    public User setPhoto(String photo) {
        this.photo = photo;
        return this;
    }
}
