/*
 * Stores one official account's settings under a business-system id and the account's original id:
 * name, type, token, encoding key, app id and app secret. Every field is a String behind a setter
 * that returns this, and no field is validated or derived.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.db;

/**
 * 公众号信息，字段与 AccountArg.Info 一致
 */
public class Account {
    /**
     * 业务系统标识
     */
    private String bsId;
    /**
     * 公众号原始ID
     */
    private String wxId;
    /**
     * name and type are free-form Strings; no set of allowed types is enforced here.
     */
    private String name;
    private String type;
    /**
     * token and encodingKey are held exactly as set; this class does not check their length or
     * format.
     */
    private String token;
    private String encodingKey;
    /**
     * appId and appSecret are stored as given; this class neither checks nor derives them.
     */
    private String appId;
    private String appSecret;

    public String getBsId() {
        return bsId;
    }

    public Account setBsId(String bsId) {
        this.bsId = bsId;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public Account setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public String getName() {
        return name;
    }

    public Account setName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return type;
    }

    public Account setType(String type) {
        this.type = type;
        return this;
    }

    public String getToken() {
        return token;
    }

    public Account setToken(String token) {
        this.token = token;
        return this;
    }

    public String getEncodingKey() {
        return encodingKey;
    }

    public Account setEncodingKey(String encodingKey) {
        this.encodingKey = encodingKey;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public Account setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public Account setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }
}
