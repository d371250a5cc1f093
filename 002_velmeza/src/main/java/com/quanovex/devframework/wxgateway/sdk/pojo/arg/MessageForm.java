/*
 * Filters for listing customer-service messages by user openId and message type; both are optional
 * and unvalidated, and each setter returns this.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg;

/**
 * 客服消息查询条件
 */
public class MessageForm extends BaseArg {
    private String openId;
    private String msgType;

    public String getOpenId() {
        return openId;
    }

    public MessageForm setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getMsgType() {
        return msgType;
    }

    public MessageForm setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }
}
