/*
 * Carries the outcome of one SMS send: the send id, whether it was a preview, the platform,
 * signature, content and status used, and one detail per target. Setters return this for chaining.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo;

import java.util.List;

/**
 * @Description 发送短信的结果
 */
public class SendResult {

    /**
     * 发送单ID（测试发送时为空）
     */
    private Long sendId;

    /**
     * 是否为测试发送
     */
    private boolean preview;

    /**
     * 短信平台
     */
    private String smsPlatform;

    /**
     * 短信签名
     */
    private String smsSign;

    /**
     * 短信内容
     */
    private String content;

    /**
     * 状态
     */
    private String status;

    /**
     * 发送明细
     */
    private List<SmsSendDetail> detailList;

    /**
     * Returns a Long that may be null, so unboxing it straight into a long would throw a
     * NullPointerException.
     */
    public Long getSendId() {
        return sendId;
    }

    public SendResult setSendId(Long sendId) {
        this.sendId = sendId;
        return this;
    }

    /**
     * This is a primitive flag, so it reads false until it is set.
     */
    public boolean isPreview() {
        return preview;
    }

    public SendResult setPreview(boolean preview) {
        this.preview = preview;
        return this;
    }

    public String getSmsPlatform() {
        return smsPlatform;
    }

    public SendResult setSmsPlatform(String smsPlatform) {
        this.smsPlatform = smsPlatform;
        return this;
    }

    public String getSmsSign() {
        return smsSign;
    }

    public SendResult setSmsSign(String smsSign) {
        this.smsSign = smsSign;
        return this;
    }

    public String getContent() {
        return content;
    }

    public SendResult setContent(String content) {
        this.content = content;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public SendResult setStatus(String status) {
        this.status = status;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this result. It is
     * null if it was never set.
     */
    public List<SmsSendDetail> getDetailList() {
        return detailList;
    }

    public SendResult setDetailList(List<SmsSendDetail> detailList) {
        this.detailList = detailList;
        return this;
    }
}
