/*
 * Image message argument on top of MsgArg: a uri and a mediaId can be set, and forever starts as
 * true, so the flag is false only after setForever(false). The two-argument constructor passes
 * wxId and toUser straight to the MsgArg constructor.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer;

public class MsgImageArg extends MsgArg {
    private String uri;
    private boolean forever = true;
    private String mediaId;

    public MsgImageArg(){
        super();
    }

    public MsgImageArg(String wxId, String toUser) {
        super(wxId, toUser);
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
