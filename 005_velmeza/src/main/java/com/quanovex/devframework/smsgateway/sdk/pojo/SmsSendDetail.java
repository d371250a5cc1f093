/*
 * Holds the record for one mobile number within a send order: the platform's own message id, the
 * status, and the submit and send messages with the fee. Setters return this for chaining.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo;

/**
 * @Description 短信发送明细（每个手机号一条）
 */
public class SmsSendDetail {

    /**
     * ID
     */
    private long id;

    /**
     * 发送单ID
     */
    private long sendId;

    /**
     * 短信系统ID
     */
    private Long smsSysId;

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 短信平台
     */
    private String smsPlatform;

    /**
     * 短信平台的短信标识
     */
    private String smsPlatformSid;

    /**
     * 状态
     */
    private String status;

    /**
     * 短信提交描述
     */
    private String submitMsg;

    /**
     * 短信发送描述
     */
    private String sendMsg;

    /**
     * 发送费用(条数)
     */
    private Long fee;

    public long getId() {
        return id;
    }

    public SmsSendDetail setId(long id) {
        this.id = id;
        return this;
    }

    /**
     * The send id is a primitive long here, so it is never null and reads 0 when unset, while the
     * send id in SendResult is a nullable Long.
     */
    public long getSendId() {
        return sendId;
    }

    public SmsSendDetail setSendId(long sendId) {
        this.sendId = sendId;
        return this;
    }

    /**
     * This is a Long that may be null; check it before unboxing.
     */
    public Long getSmsSysId() {
        return smsSysId;
    }

    public SmsSendDetail setSmsSysId(Long smsSysId) {
        this.smsSysId = smsSysId;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public SmsSendDetail setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getSmsPlatform() {
        return smsPlatform;
    }

    public SmsSendDetail setSmsPlatform(String smsPlatform) {
        this.smsPlatform = smsPlatform;
        return this;
    }

    /**
     * Holds the id the SMS platform assigned, kept as a string as given. It has the same name as
     * the smsPlatformSid filter in SmsSendDetailArg.Search.
     */
    public String getSmsPlatformSid() {
        return smsPlatformSid;
    }

    public SmsSendDetail setSmsPlatformSid(String smsPlatformSid) {
        this.smsPlatformSid = smsPlatformSid;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public SmsSendDetail setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getSubmitMsg() {
        return submitMsg;
    }

    public SmsSendDetail setSubmitMsg(String submitMsg) {
        this.submitMsg = submitMsg;
        return this;
    }

    public String getSendMsg() {
        return sendMsg;
    }

    public SmsSendDetail setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg;
        return this;
    }

    /**
     * Returns a Long that may be null, so a total over many details must skip or default null
     * values before adding them.
     */
    public Long getFee() {
        return fee;
    }

    public SmsSendDetail setFee(Long fee) {
        this.fee = fee;
        return this;
    }
}
