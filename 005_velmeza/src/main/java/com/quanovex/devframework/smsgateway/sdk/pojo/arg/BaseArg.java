/*
 * Holds the system code, system id and ignore-code flag that the request argument classes extend.
 * Each setter returns this typed as BaseArg, so when chaining, call subclass setters before these.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo.arg;

/**
 * @Description 短信中心模块相关-基础参数类
 */
public class BaseArg {

    /**
     * 系统编码
     */
    private String sysCode;

    /**
     * 不校验系统编码
     */
    private boolean ignoreSysCode;

    /**
     * 系统ID
     */
    private Long sysId;

    public String getSysCode() {
        return sysCode;
    }

    public BaseArg setSysCode(String sysCode) {
        this.sysCode = sysCode;
        return this;
    }

    public Long getSysId() {
        return sysId;
    }

    public BaseArg setSysId(Long sysId) {
        this.sysId = sysId;
        return this;
    }

    /**
     * ignoreSysCode is a primitive, so an unset flag reads as false.
     */
    public boolean isIgnoreSysCode() {
        return ignoreSysCode;
    }

    public BaseArg setIgnoreSysCode(boolean ignoreSysCode) {
        this.ignoreSysCode = ignoreSysCode;
        return this;
    }
}
