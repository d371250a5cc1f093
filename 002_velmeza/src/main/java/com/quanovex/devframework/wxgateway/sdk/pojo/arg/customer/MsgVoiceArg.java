/*
 * Voice message argument shaped like the image one: a uri, a mediaId and a forever flag that
 * starts as true. The two-argument constructor hands its bsId and toUser parameters to the MsgArg
 * constructor unchanged.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer;

public class MsgVoiceArg extends MsgArg {
    private String uri;
    private boolean forever = true;
    private String mediaId;

    public MsgVoiceArg() {
        super();
    }

    public MsgVoiceArg(String bsId, String toUser) {
        super(bsId, toUser);
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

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
}
