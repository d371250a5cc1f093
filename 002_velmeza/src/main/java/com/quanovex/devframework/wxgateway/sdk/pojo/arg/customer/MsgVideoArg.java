/*
 * Customer-service video message that carries a uri, a media id, a thumbnail media id, a title and
 * a description on top of MsgArg's recipient. No field declared here is validated.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer;

/**
 * 客服视频消息；forever 默认为 true，与图片、语音消息一致
 */
public class MsgVideoArg extends MsgArg {
    private String uri;
    /**
     * The field initializer runs in both constructors right after the super call, so every new
     * instance starts with forever true; only setForever(false) turns it off.
     */
    private boolean forever = true;
    private String mediaId;
    private String thumbMediaId;
    private String title;
    private String description;

    public MsgVideoArg() {
        super();
    }

    public MsgVideoArg(String wxId, String toUser) {
        super(wxId, toUser);
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * The boolean getter uses the is prefix, so bean introspection sees a property named forever.
     */
    public boolean isForever() {
        return forever;
    }

    public void setForever(boolean forever) {
        this.forever = forever;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getThumbMediaId() {
        return thumbMediaId;
    }

    public void setThumbMediaId(String thumbMediaId) {
        this.thumbMediaId = thumbMediaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
