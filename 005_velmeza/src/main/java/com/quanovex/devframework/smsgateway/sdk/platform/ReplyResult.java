/*
 * Holds one inbound reply as returned by ISmsPlatform.parseSmsReply: a mobile number, the reply
 * text, its time and any extra platform data kept as a string.
 */
package com.quanovex.devframework.smsgateway.sdk.platform;

import java.util.Date;

public class ReplyResult {
    private String mobile;
    private String content;
    private Date date;
    private String otherInfo;

    public String getMobile() {
        return mobile;
    }

    /**
     * Each setter returns this, so a parser can build the whole result in one chained expression.
     */
    public ReplyResult setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ReplyResult setContent(String content) {
        this.content = content;
        return this;
    }

    public Date getDate() {
        return date;
    }

    public ReplyResult setDate(Date date) {
        this.date = date;
        return this;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public ReplyResult setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
        return this;
    }
}
