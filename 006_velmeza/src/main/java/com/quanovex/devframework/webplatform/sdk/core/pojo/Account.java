/*
 * Holds one account record: identity, credentials, platform binding, roles, status and timestamps,
 * each with a getter and a setter that returns this for chaining. User extends this class, so
 * these setters return Account rather than User partway through a chain. No logic links the
 * fields; roleIds, roleNames and roleList, for example, are set independently and nothing keeps
 * them in step.
 */
package com.quanovex.devframework.webplatform.sdk.core.pojo;

import java.util.Date;
import java.util.List;

/**
 * 账号
 */
public class Account {
    /**
     * 账号ID
     */
    private long id;

    /**
     * 账号
     */
    private String account;

    /**
     * 密码
     */
    private String pwd;

    /**
     * 平台
     */
    private String platform;

    /**
     * 用户平台
     */
    private String userPlatform;

    /**
     * 平台菜单ID
     */
    private long menuId;

    /**
     * 角色ID，逗号分隔
     */
    private String roleIds;

    /**
     * 角色名称，逗号分隔
     */
    private String roleNames;

    /**
     * 账号状态，0为正常
     */
    private int status;

    /**
     * 状态说明
     */
    private String statusMsg;

    /**
     * 是否需要重置密码
     */
    private boolean needResetPwd;

    /**
     * 是否管理员
     */
    private boolean admin;

    /**
     * 角色列表
     */
    private List<PlatformRole> roleList;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 最后登录时间
     */
    private Date lastLoginTime;

    /**
     * id is a primitive long, so an account that was never populated reads 0 rather than null.
     */
    public long getId() {
        return id;
    }

    public Account setId(long id) {
        this.id = id;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public Account setAccount(String account) {
        this.account = account;
        return this;
    }

    /**
     * pwd is held exactly as given; this class does no hashing or masking.
     */
    public String getPwd() {
        return pwd;
    }

    public Account setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public String getPlatform() {
        return platform;
    }

    public Account setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public String getUserPlatform() {
        return userPlatform;
    }

    public Account setUserPlatform(String userPlatform) {
        this.userPlatform = userPlatform;
        return this;
    }

    /**
     * menuId is primitive and defaults to 0 when absent; the SDK test maps JSON menuId 3 to
     * getMenuId() == 3.
     */
    public long getMenuId() {
        return menuId;
    }

    public Account setMenuId(long menuId) {
        this.menuId = menuId;
        return this;
    }

    /**
     * roleIds is one comma-separated string such as "5,6", kept separate from roleList.
     */
    public String getRoleIds() {
        return roleIds;
    }

    public Account setRoleIds(String roleIds) {
        this.roleIds = roleIds;
        return this;
    }

    public String getRoleNames() {
        return roleNames;
    }

    public Account setRoleNames(String roleNames) {
        this.roleNames = roleNames;
        return this;
    }

    /**
     * status is a primitive int, and its field comment gives 0 as normal; an unset status also
     * reads 0, so a default instance looks normal.
     */
    public int getStatus() {
        return status;
    }

    public Account setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public Account setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
        return this;
    }

    public boolean isNeedResetPwd() {
        return needResetPwd;
    }

    public Account setNeedResetPwd(boolean needResetPwd) {
        this.needResetPwd = needResetPwd;
        return this;
    }

    public boolean isAdmin() {
        return admin;
    }

    public Account setAdmin(boolean admin) {
        this.admin = admin;
        return this;
    }

    /**
     * roleList may be null, and the getter returns the stored list itself, so changes made through
     * it show on this Account.
     */
    public List<PlatformRole> getRoleList() {
        return roleList;
    }

    public Account setRoleList(List<PlatformRole> roleList) {
        this.roleList = roleList;
        return this;
    }

    /**
     * Date fields are stored and returned by reference, so a caller that mutates a returned Date
     * changes this object's value.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Account setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Account setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public Account setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
        return this;
    }
}
