/*
 * One article entry of a customer-service news message: title, description, link and picture
 * address, set through chaining setters. Nothing is validated, so any field may be left null.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.customer;

/**
 * 客服图文消息中的一篇图文
 */
public class MsgNews {
    private String title;
    private String description;
    private String url;
    private String picUrl;

    public String getTitle() {
        return title;
    }

    public MsgNews setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public MsgNews setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public MsgNews setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public MsgNews setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }
}
