/*
 * Optional keyword and tag filters for listing users; neither is validated, and setters return
 * this.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.user;

import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;

/**
 * 用户查询条件：按昵称/备注关键字、标签过滤
 */
public class UserSearchForm extends BaseArg {
    private String key;
    /**
     * tagId is a Long, so it can be left null, where a primitive field would default to 0.
     */
    private Long tagId;

    public String getKey() {
        return key;
    }

    public UserSearchForm setKey(String key) {
        this.key = key;
        return this;
    }

    public Long getTagId() {
        return tagId;
    }

    public UserSearchForm setTagId(Long tagId) {
        this.tagId = tagId;
        return this;
    }
}
