/*
 * Holds one platform, with a numeric id, platform code, display name, description and enabled
 * flag; each setter returns this for chaining.
 */
package com.quanovex.devframework.webplatform.sdk.core.pojo;

/**
 * 平台
 */
public class Platform {
    /**
     * 平台ID
     */
    private long id;

    /**
     * 平台Code
     */
    private String platform;

    /**
     * 平台名称
     */
    private String name;

    /**
     * 描述
     */
    private String des;

    /**
     * 是否启用
     */
    private boolean enabled;

    public long getId() {
        return id;
    }

    public Platform setId(long id) {
        this.id = id;
        return this;
    }

    public String getPlatform() {
        return platform;
    }

    public Platform setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public String getName() {
        return name;
    }

    public Platform setName(String name) {
        this.name = name;
        return this;
    }

    public String getDes() {
        return des;
    }

    public Platform setDes(String des) {
        this.des = des;
        return this;
    }

    /**
     * enabled is primitive, so it reads false unless set; the SDK test checks that JSON enabled
     * true comes back as isEnabled() true.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public Platform setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
