/*
 * Holds search filters for mass-send records by message type and keyword. Neither field is
 * validated, so both may be null, and each setter returns this.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg;

/**
 * 群发消息查询条件
 */
public class GSendSearchForm extends BaseArg {
    private String msgType;
    private String key;

    public String getMsgType() {
        return msgType;
    }

    public GSendSearchForm setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }

    public String getKey() {
        return key;
    }

    public GSendSearchForm setKey(String key) {
        this.key = key;
        return this;
    }
}
