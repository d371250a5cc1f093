/*
 * Describes one SMS platform configuration: its owning system, raw configuration text and enabled
 * flag, plus a second group of ref fields that describe a linked configuration. The own id and
 * enabled flag are primitives. Every ref field is a wrapper or a string and stays null until set.
 * Setters return this for chaining.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo;

/**
 * @Description 短信平台配置（无所属系统时为公共配置，系统配置可引用公共配置）
 */
public class SmsPlatform {

    /**
     * ID
     */
    private long id;

    /**
     * 所属系统ID
     */
    private Long sysId;

    /**
     * 所属系统编码
     */
    private String sysCode;

    /**
     * 短信平台
     */
    private String platform;

    /**
     * 平台配置JSON字符串
     */
    private String platformConf;

    /**
     * 是否启用
     */
    private boolean enabled;

    /**
     * 引用短信平台ID（按引用关系查询时为引用它的系统平台ID）
     */
    private Long refId;

    /**
     * 引用系统ID
     */
    private Long refSysId;

    /**
     * 引用系统编码
     */
    private String refSysCode;

    /**
     * 系统平台是否启用
     */
    private Boolean refEnabled;

    /**
     * 系统平台
     */
    private String refPlatform;

    public long getId() {
        return id;
    }

    public SmsPlatform setId(long id) {
        this.id = id;
        return this;
    }

    /**
     * This is a Long rather than a long, so a configuration with no owning system keeps null here
     * instead of 0.
     */
    public Long getSysId() {
        return sysId;
    }

    public SmsPlatform setSysId(Long sysId) {
        this.sysId = sysId;
        return this;
    }

    public String getSysCode() {
        return sysCode;
    }

    public SmsPlatform setSysCode(String sysCode) {
        this.sysCode = sysCode;
        return this;
    }

    public String getPlatform() {
        return platform;
    }

    public SmsPlatform setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    /**
     * The configuration is kept as raw text; nothing in this class parses or validates it.
     */
    public String getPlatformConf() {
        return platformConf;
    }

    public SmsPlatform setPlatformConf(String platformConf) {
        this.platformConf = platformConf;
        return this;
    }

    /**
     * This is a primitive, so a freshly built object reads as disabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public SmsPlatform setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Long getRefId() {
        return refId;
    }

    public SmsPlatform setRefId(Long refId) {
        this.refId = refId;
        return this;
    }

    public Long getRefSysId() {
        return refSysId;
    }

    public SmsPlatform setRefSysId(Long refSysId) {
        this.refSysId = refSysId;
        return this;
    }

    public String getRefSysCode() {
        return refSysCode;
    }

    public SmsPlatform setRefSysCode(String refSysCode) {
        this.refSysCode = refSysCode;
        return this;
    }

    /**
     * Returns a Boolean that may be null, unlike isEnabled, so test it before unboxing it into a
     * boolean.
     */
    public Boolean getRefEnabled() {
        return refEnabled;
    }

    public SmsPlatform setRefEnabled(Boolean refEnabled) {
        this.refEnabled = refEnabled;
        return this;
    }

    public String getRefPlatform() {
        return refPlatform;
    }

    /**
     * Stores the platform of the linked configuration as given, apart from the own platform field.
     */
    public SmsPlatform setRefPlatform(String refPlatform) {
        this.refPlatform = refPlatform;
        return this;
    }
}
