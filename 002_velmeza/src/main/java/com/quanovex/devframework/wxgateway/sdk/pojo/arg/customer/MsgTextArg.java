/*
 * Customer-service text message: validation needs a non-blank toUser from MsgArg and non-blank
 * content, so whitespace-only text is rejected.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer;

import javax.validation.constraints.NotBlank;

/**
 * 客服文本消息
 */
public class MsgTextArg extends MsgArg {
    @NotBlank(message = "请传入消息内容")
    private String content;

    public MsgTextArg() {
        super();
    }

    public MsgTextArg(String wxId, String toUser) {
        super(wxId, toUser);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
