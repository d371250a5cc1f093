/*
 * Holds one entry of the list returned by ISmsPlatform.sendSms. It has a submission group and a
 * delivery group, each with a status, a message and the raw platform response, plus the platform
 * message ID and the fee.
 */
package com.quanovex.devframework.smsgateway.sdk.platform;

/**
 * Keeping submission and delivery as two groups lets an entry record an accepted submission while
 * the delivery result is still unknown.
 */
public class SubmitResult {
    /**
     * 短信平台的短信标识
     */
    private String smsPlatformSid;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 短信提交结果，true为提交成功，false为提交失败
     */
    private boolean submitStatus;
    /**
     * 短信提交描述
     */
    private String submitMsg;
    /**
     * 短信提交返回内容
     */
    private String submitResult;

    /**
     * 短信发送结果，true为发送成功，false为发送失败，null为未获取到
     */
    private Boolean sendStatus;

    /**
     * 短信发送描述
     */
    private String sendMsg;

    /**
     * 短信发送返回内容
     */
    private String sendResult;
    /**
     * 发送费用(条数)
     */
    private Long fee;

    public String getSmsPlatformSid() {
        return smsPlatformSid;
    }

    public SubmitResult setSmsPlatformSid(String smsPlatformSid) {
        this.smsPlatformSid = smsPlatformSid;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public SubmitResult setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * submitStatus is a primitive boolean, so an entry whose status was never set reads as a
     * failed submission.
     */
    public boolean isSubmitStatus() {
        return submitStatus;
    }

    public SubmitResult setSubmitStatus(boolean submitStatus) {
        this.submitStatus = submitStatus;
        return this;
    }

    public String getSubmitMsg() {
        return submitMsg;
    }

    public SubmitResult setSubmitMsg(String submitMsg) {
        this.submitMsg = submitMsg;
        return this;
    }

    public String getSubmitResult() {
        return submitResult;
    }

    public SubmitResult setSubmitResult(String submitResult) {
        this.submitResult = submitResult;
        return this;
    }

    /**
     * Returns the boxed value, which can be null. Unboxing it into a boolean without a check
     * throws NullPointerException.
     */
    public Boolean getSendStatus() {
        return sendStatus;
    }

    public SubmitResult setSendStatus(Boolean sendStatus) {
        this.sendStatus = sendStatus;
        return this;
    }

    public String getSendMsg() {
        return sendMsg;
    }

    public SubmitResult setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg;
        return this;
    }

    public String getSendResult() {
        return sendResult;
    }

    public SubmitResult setSendResult(String sendResult) {
        this.sendResult = sendResult;
        return this;
    }

    public Long getFee() {
        return fee;
    }

    /**
     * fee is a Long, so null stays distinct from a fee of zero; for example, an unset fee reads
     * null, not 0.
     */
    public SubmitResult setFee(Long fee) {
        this.fee = fee;
        return this;
    }
}
