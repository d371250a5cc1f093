/*
 * Row for one temporary media upload: the source uri, the resulting mediaId and url, an expired
 * flag and the creation time. It is scoped by business-system id and account original id, with
 * chaining setters.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.db;

import java.util.Date;

/**
 * 临时素材
 */
public class Media {
    /**
     * A Long, so id is null until set.
     */
    private Long id;
    /**
     * 业务系统标识
     */
    private String bsId;
    /**
     * 公众号原始ID
     */
    private String wxId;
    private String type;
    /**
     * 上传的源文件地址
     */
    private String uri;
    /**
     * mediaId and url start as null and are set separately from uri, so a record can hold a source
     * uri before any mediaId exists.
     */
    private String mediaId;
    private String url;
    /**
     * A primitive boolean that starts false; this class never changes it by itself, so expired is
     * only the last value passed to setExpired and is not computed from createTime.
     */
    private boolean expired;
    /**
     * The Date is kept by reference.
     */
    private Date createTime;

    public Long getId() {
        return id;
    }

    public Media setId(Long id) {
        this.id = id;
        return this;
    }

    public String getBsId() {
        return bsId;
    }

    public Media setBsId(String bsId) {
        this.bsId = bsId;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public Media setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public String getType() {
        return type;
    }

    public Media setType(String type) {
        this.type = type;
        return this;
    }

    public String getUri() {
        return uri;
    }

    public Media setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public String getMediaId() {
        return mediaId;
    }

    public Media setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Media setUrl(String url) {
        this.url = url;
        return this;
    }

    public boolean isExpired() {
        return expired;
    }

    public Media setExpired(boolean expired) {
        this.expired = expired;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Media setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }
}
