/*
 * Carries three system-scoping fields that the nested argument classes inherit. Each setter
 * returns this typed as BaseArg, so a chain must set subclass fields before calling these setters.
 */
package com.quanovex.devframework.taskscheduler.sdk.pojo.arg;

public class BaseArg {

    private String sysCode;

    /**
     * Primitive, so it reads false until set, unlike the nullable sysId.
     */
    private boolean ignoreSysCode;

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

    public boolean isIgnoreSysCode() {
        return ignoreSysCode;
    }

    public BaseArg setIgnoreSysCode(boolean ignoreSysCode) {
        this.ignoreSysCode = ignoreSysCode;
        return this;
    }
}
