/*
 * Mutable record of one BsSystem: a numeric id, code and name, an access key id and secret pair,
 * separate Android and iOS keys, and creation and update times. Each setter returns this for
 * chaining.
 */
package com.quanovex.devframework.apppush.sdk.pojo;

import java.util.Date;

public class BsSystem {

    private long id;
    private String code;
    private String name;
    /**
     * The key id and secret are plain String fields; getAccessKeySecret returns the stored value
     * unchanged.
     */
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * androidKey and iosKey are independent, and either can stay null because nothing here
     * requires them.
     */
    private String androidKey;
    private String iosKey;
    private Date createTime;
    /**
     * No setter updates this field on its own; it changes only when setUpdateTime is called.
     */
    private Date updateTime;

    public long getId() {
        return id;
    }

    public BsSystem setId(long id) {
        this.id = id;
        return this;
    }

    public String getCode() {
        return code;
    }

    public BsSystem setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public BsSystem setName(String name) {
        this.name = name;
        return this;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public BsSystem setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
        return this;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public BsSystem setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
        return this;
    }

    public String getAndroidKey() {
        return androidKey;
    }

    public BsSystem setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
        return this;
    }

    public String getIosKey() {
        return iosKey;
    }

    public BsSystem setIosKey(String iosKey) {
        this.iosKey = iosKey;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public BsSystem setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public BsSystem setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
        return this;
    }
}
