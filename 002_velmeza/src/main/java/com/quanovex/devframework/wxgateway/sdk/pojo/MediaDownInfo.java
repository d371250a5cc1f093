/*
 * Describes one permanent material for download: its media id, title, des and the address to fetch
 * it from. Each setter returns this for chaining, and no field is checked, so any of them may be
 * null.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo;

/**
 * 永久素材下载信息
 */
public class MediaDownInfo {
    private String mediaId;
    private String title;
    private String des;
    private String downUrl;

    public String getMediaId() {
        return mediaId;
    }

    public MediaDownInfo setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MediaDownInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDes() {
        return des;
    }

    public MediaDownInfo setDes(String des) {
        this.des = des;
        return this;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public MediaDownInfo setDownUrl(String downUrl) {
        this.downUrl = downUrl;
        return this;
    }
}
