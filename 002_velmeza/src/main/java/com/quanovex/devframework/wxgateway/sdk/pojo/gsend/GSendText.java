/*
 * Mass-send argument for text, whose content must be non-null and contain a non-whitespace
 * character once Bean Validation runs.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.gsend;

import javax.validation.constraints.NotBlank;

/**
 * 群发文本消息
 */
public class GSendText extends GSend {
    @NotBlank(message = "请传入消息内容")
    private String content;

    public String getContent() {
        return content;
    }

    public GSendText setContent(String content) {
        this.content = content;
        return this;
    }
}
