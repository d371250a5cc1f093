/*
 * Log entry for one customer-service message: its recipient openId, message type, content and
 * creation time. It is scoped by business-system id and account original id, and setters return
 * this for chaining.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.db;

import java.util.Date;

/**
 * 客服消息发送记录
 */
public class Message {
    private Long id;
    /**
     * 业务系统标识
     */
    private String bsId;
    /**
     * 公众号原始ID
     */
    private String wxId;
    private String openId;
    /**
     * msgType and content are both plain Strings; nothing here parses content or checks that it
     * fits msgType.
     */
    private String msgType;
    /**
     * 消息内容（文本或JSON）
     */
    private String content;
    /**
     * createTime is stored by reference, so a Date changed after setCreateTime also changes this
     * record.
     */
    private Date createTime;

    public Long getId() {
        return id;
    }

    public Message setId(Long id) {
        this.id = id;
        return this;
    }

    public String getBsId() {
        return bsId;
    }

    public Message setBsId(String bsId) {
        this.bsId = bsId;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public Message setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public String getOpenId() {
        return openId;
    }

    public Message setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getMsgType() {
        return msgType;
    }

    public Message setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }

    public String getContent() {
        return content;
    }

    public Message setContent(String content) {
        this.content = content;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Message setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }
}
