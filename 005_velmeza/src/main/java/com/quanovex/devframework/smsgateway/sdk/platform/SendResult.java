/*
 * Holds one delivery-report entry, as returned in the list from ISmsPlatform.parseSendResult, tied
 * to a single mobile number.
 */
package com.quanovex.devframework.smsgateway.sdk.platform;

/**
 * smsPlatformSid is the platform's message identifier. The same field appears on SubmitResult, so
 * a report can be matched to the submission it belongs to.
 */
public class SendResult {
    private String mobile;
    private boolean success;
    private String otherInfo;
    private String smsPlatformSid;
    private String msg;

    public String getMobile() {
        return mobile;
    }

    public SendResult setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * success is a primitive boolean, so an entry whose flag was never set reads as failed.
     */
    public SendResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public SendResult setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
        return this;
    }

    public String getSmsPlatformSid() {
        return smsPlatformSid;
    }

    public SendResult setSmsPlatformSid(String smsPlatformSid) {
        this.smsPlatformSid = smsPlatformSid;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public SendResult setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
