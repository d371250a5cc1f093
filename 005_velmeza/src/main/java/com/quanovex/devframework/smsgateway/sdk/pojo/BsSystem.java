/*
 * Holds one SMS business system: its numeric id, code and name, plus the platform and signature it
 * uses by default. Each setter returns the same object, so calls can be chained.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo;

/**
 * @Description 短信业务系统
 */
public class BsSystem {

    /**
     * ID
     */
    private long id;

    /**
     * 系统编码
     */
    private String code;

    /**
     * 系统名称
     */
    private String name;

    /**
     * 默认短信平台
     */
    private String defaultSmsPlatform;

    /**
     * 默认短信签名
     */
    private String defaultSmsSign;

    /**
     * The id is a primitive long, so an unset id reads as 0 rather than null.
     */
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

    public String getDefaultSmsPlatform() {
        return defaultSmsPlatform;
    }

    /**
     * Any string is stored as given; nothing here checks it against configured platforms.
     */
    public BsSystem setDefaultSmsPlatform(String defaultSmsPlatform) {
        this.defaultSmsPlatform = defaultSmsPlatform;
        return this;
    }

    public String getDefaultSmsSign() {
        return defaultSmsSign;
    }

    public BsSystem setDefaultSmsSign(String defaultSmsSign) {
        this.defaultSmsSign = defaultSmsSign;
        return this;
    }
}
