/*
 * Base for the text, music and video customer-service message arguments, which add their content
 * to the required recipient kept here.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer;

import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;

import javax.validation.constraints.NotBlank;

/**
 * 客服消息的公共部分：接收消息的用户 openId
 */
public class MsgArg extends BaseArg {
    @NotBlank(message = "请传入接收用户")
    private String toUser;

    public MsgArg() {
    }

    /**
     * Assigns the wxId field inherited from BaseArg directly, so both ids are set in one call.
     */
    public MsgArg(String wxId, String toUser) {
        this.wxId = wxId;
        this.toUser = toUser;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }
}
