/*
 * Row for one permanent material of an account: its type, mediaId and url, a title and des, an
 * uploaded flag and the creation time. It is scoped by business-system id and account original id,
 * and every setter returns this for chaining.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.db;

import java.util.Date;

/**
 * 永久素材（图片、语音、视频、缩略图）
 */
public class Material {
    private Long id;
    /**
     * 业务系统标识
     */
    private String bsId;
    /**
     * 公众号原始ID
     */
    private String wxId;
    /**
     * type is free text; the kinds named in the class comment are not enforced here.
     */
    private String type;
    /**
     * mediaId and url are plain Strings with no link to uploaded in this class, so a record can be
     * marked uploaded while its mediaId is still null.
     */
    private String mediaId;
    private String url;
    private String title;
    private String des;
    /**
     * A primitive boolean, so a new Material reports uploaded as false until setUploaded(true) is
     * called; there is no third state for unknown.
     */
    private boolean uploaded;
    /**
     * The Date is kept by reference, not copied.
     */
    private Date createTime;

    public Long getId() {
        return id;
    }

    public Material setId(Long id) {
        this.id = id;
        return this;
    }

    public String getBsId() {
        return bsId;
    }

    public Material setBsId(String bsId) {
        this.bsId = bsId;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public Material setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public String getType() {
        return type;
    }

    public Material setType(String type) {
        this.type = type;
        return this;
    }

    public String getMediaId() {
        return mediaId;
    }

    public Material setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Material setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Material setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDes() {
        return des;
    }

    public Material setDes(String des) {
        this.des = des;
        return this;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public Material setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Material setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }
}
