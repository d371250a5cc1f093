/*
 * Holds the fields common to every pushed message or event. The no-argument constructor and void
 * setters allow it to be filled one field at a time. The copy constructor lets a subclass start
 * from an instance that is already filled.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.receive;

/**
 * 微信推送到网关的消息/事件的公共字段；复制构造函数供子类事件沿用已解析的字段
 */
public class Receiver {
    private String toUserName;
    private String fromUserName;
    /**
     * Primitive long, so it reads as 0 when it was never set; its unit is not fixed here.
     */
    private long createTime;
    private String msgType;
    private String event;

    public Receiver() {
    }

    /**
     * Copies all five fields directly; strings are shared by reference. Passing null throws
     * NullPointerException on the first field read.
     */
    public Receiver(Receiver receiver) {
        this.toUserName = receiver.toUserName;
        this.fromUserName = receiver.fromUserName;
        this.createTime = receiver.createTime;
        this.msgType = receiver.msgType;
        this.event = receiver.event;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
