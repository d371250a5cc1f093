/*
 * Base for mass-send arguments that adds an optional tagId and openIds list to BaseArg. Its
 * setters return GSend, so in a chain any subclass setter must come before these.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.gsend;

import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;

import java.util.List;

/**
 * 群发消息的公共部分：按标签或按 openId 列表群发，两者都为空则发给全部用户
 */
public class GSend extends BaseArg {
    private Long tagId;
    private List<String> openIds;

    public Long getTagId() {
        return tagId;
    }

    public GSend setTagId(Long tagId) {
        this.tagId = tagId;
        return this;
    }

    public List<String> getOpenIds() {
        return openIds;
    }

    public GSend setOpenIds(List<String> openIds) {
        this.openIds = openIds;
        return this;
    }
}
