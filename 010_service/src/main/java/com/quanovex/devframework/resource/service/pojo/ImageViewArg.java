/*
 * Carries the options of one image view: the client's If-Modified-Since value, whether to
 * watermark and with which image, a width-by-height scale such as 320x320, and a fallback image
 * for when the requested one is missing. Setters return this for chaining.
 */
package com.quanovex.devframework.resource.service.pojo;

/**
 * 查看图片参数
 */
public class ImageViewArg {

    private String lastTime;//请求头If-Modified-Since
    /**
     * Primitive boolean, so it stays false and no watermark is asked for unless setMark(true) is
     * called.
     */
    private boolean mark;//是否加水印
    private String markImage;//水印图片名
    private String scale;//缩放尺寸(320x320)
    private String defaultImage;//图片不存在时的默认图片

    public String getLastTime() {
        return lastTime;
    }

    public ImageViewArg setLastTime(String lastTime) {
        this.lastTime = lastTime;
        return this;
    }

    public boolean isMark() {
        return mark;
    }

    public ImageViewArg setMark(boolean mark) {
        this.mark = mark;
        return this;
    }

    public String getMarkImage() {
        return markImage;
    }

    public ImageViewArg setMarkImage(String markImage) {
        this.markImage = markImage;
        return this;
    }

    public String getScale() {
        return scale;
    }

    public ImageViewArg setScale(String scale) {
        this.scale = scale;
        return this;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public ImageViewArg setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
        return this;
    }
}
