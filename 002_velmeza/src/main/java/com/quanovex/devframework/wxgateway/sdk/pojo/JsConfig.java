/*
 * Holds the four values that the WeChat JS-SDK wx.config call takes, filled through setters that
 * each return this for chaining.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo;

/**
 * 微信JS-SDK wx.config 所需参数
 */
public class JsConfig {
    private String appId;
    /**
     * A primitive long, so an instance that is never given a timestamp reports 0 rather than null.
     */
    private long timestamp;
    private String nonceStr;
    private String signature;

    public String getAppId() {
        return appId;
    }

    public JsConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public JsConfig setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public JsConfig setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public JsConfig setSignature(String signature) {
        this.signature = signature;
        return this;
    }
}
