/*
 * Holds the bsId and wxId pair that the form classes extending it inherit; the fields are
 * protected so subclasses can read them directly.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg;

public class BaseArg {
    protected String bsId;
    protected String wxId;

    public String getBsId() {
        return bsId;
    }

    /**
     * Returns BaseArg, not the subclass, so a chain must set the subclass fields before bsId or
     * wxId.
     */
    public BaseArg setBsId(String bsId) {
        this.bsId = bsId;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public BaseArg setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }
}
