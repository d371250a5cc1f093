/*
 * Adds mediaId and uri to GSend without validation, so a record may hold both, one or neither.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.gsend;

/**
 * 群发图片、语音或视频消息：已有素材ID，或待上传的素材地址
 */
public class GSendMaterial extends GSend {
    private String mediaId;
    private String uri;

    public String getMediaId() {
        return mediaId;
    }

    public GSendMaterial setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public String getUri() {
        return uri;
    }

    public GSendMaterial setUri(String uri) {
        this.uri = uri;
        return this;
    }
}
