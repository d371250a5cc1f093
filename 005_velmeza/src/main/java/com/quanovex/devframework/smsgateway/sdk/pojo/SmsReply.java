/*
 * Records one inbound SMS reply: the system and send it belongs to, the sender's number, the text,
 * the platform, extra platform data and the reply time. Setters return this for chaining.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo;

import java.util.Date;

/**
 * @Description 短信回复
 */
public class SmsReply {

    /**
     * ID
     */
    private long id;

    /**
     * 短信系统ID
     */
    private Long smsSysId;

    /**
     * 回复对应的发送单ID
     */
    private Long sendId;

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 回复内容
     */
    private String content;

    /**
     * 短信平台
     */
    private String smsPlatform;

    /**
     * 平台其他信息
     */
    private String otherInfo;

    /**
     * 回复时间
     */
    private Date replyTime;

    /**
     * The id is a primitive long, so an unset id reads as 0.
     */
    public long getId() {
        return id;
    }

    public SmsReply setId(long id) {
        this.id = id;
        return this;
    }

    public Long getSmsSysId() {
        return smsSysId;
    }

    public SmsReply setSmsSysId(Long smsSysId) {
        this.smsSysId = smsSysId;
        return this;
    }

    /**
     * Returns a Long that may be null; check it before unboxing.
     */
    public Long getSendId() {
        return sendId;
    }

    public SmsReply setSendId(Long sendId) {
        this.sendId = sendId;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public SmsReply setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getContent() {
        return content;
    }

    public SmsReply setContent(String content) {
        this.content = content;
        return this;
    }

    public String getSmsPlatform() {
        return smsPlatform;
    }

    public SmsReply setSmsPlatform(String smsPlatform) {
        this.smsPlatform = smsPlatform;
        return this;
    }

    /**
     * This is opaque text kept as given; nothing here parses it.
     */
    public String getOtherInfo() {
        return otherInfo;
    }

    public SmsReply setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
        return this;
    }

    /**
     * Returns the stored Date object itself, which is mutable, so changing it alters this reply's
     * time.
     */
    public Date getReplyTime() {
        return replyTime;
    }

    /**
     * Keeps the caller's Date reference rather than a copy.
     */
    public SmsReply setReplyTime(Date replyTime) {
        this.replyTime = replyTime;
        return this;
    }
}
