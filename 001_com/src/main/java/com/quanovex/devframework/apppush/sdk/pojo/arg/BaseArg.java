/*
 * Common request fields shared by the push SDK argument classes: a system code, a system id and an
 * ignore flag, each set through setters that return the object for chaining.
 */
package com.quanovex.devframework.apppush.sdk.pojo.arg;

public class BaseArg {

    /**
     * 系统编码
     */
    private String sysCode;

    /**
     * 系统ID
     */
    private Long sysId;

    /**
     * 忽略系统编码; 默认false
     */
    private boolean ignoreSysCode;

    public String getSysCode() {
        return sysCode;
    }

    /**
     * These setters return BaseArg, not the subclass, so in a chain call the subclass setters
     * first.
     */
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

    public boolean isIgnoreSysCode() {
        return ignoreSysCode;
    }

    public BaseArg setIgnoreSysCode(boolean ignoreSysCode) {
        this.ignoreSysCode = ignoreSysCode;
        return this;
    }
}
