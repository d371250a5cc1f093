/*
 * Carries the totals of permanent materials per kind (image, voice, video and news) as one result
 * object, filled through chaining setters.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo;

/**
 * 公众号永久素材总数
 */
public class MaterialCount {
    /**
     * All four counts are primitive ints, so a count that was never set reads as 0 and can't be
     * told apart from a real zero.
     */
    private int imageCount;
    private int voiceCount;
    private int videoCount;
    private int newsCount;

    public int getImageCount() {
        return imageCount;
    }

    public MaterialCount setImageCount(int imageCount) {
        this.imageCount = imageCount;
        return this;
    }

    public int getVoiceCount() {
        return voiceCount;
    }

    public MaterialCount setVoiceCount(int voiceCount) {
        this.voiceCount = voiceCount;
        return this;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public MaterialCount setVideoCount(int videoCount) {
        this.videoCount = videoCount;
        return this;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public MaterialCount setNewsCount(int newsCount) {
        this.newsCount = newsCount;
        return this;
    }
}
