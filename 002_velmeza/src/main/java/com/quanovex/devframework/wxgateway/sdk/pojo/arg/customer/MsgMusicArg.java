/*
 * Customer-service music message that adds title, description, music address and thumbnail media
 * id to the recipient and wxId handled by MsgArg. None of these four fields carries a constraint,
 * so validation only enforces the parent's toUser.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer;

/**
 * 客服音乐消息
 */
public class MsgMusicArg extends MsgArg {
    private String title;
    private String description;
    private String musicUrl;
    private String thumbMediaId;

    public MsgMusicArg() {
        super();
    }

    /**
     * Delegates to MsgArg so that wxId and toUser are set in one step; the setters here return
     * void and can't be chained, unlike the forms in the arg package.
     */
    public MsgMusicArg(String wxId, String toUser) {
        super(wxId, toUser);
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

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getThumbMediaId() {
        return thumbMediaId;
    }

    public void setThumbMediaId(String thumbMediaId) {
        this.thumbMediaId = thumbMediaId;
    }
}
