/*
 * Holds the paths worked out for one image request: the source image, its scaled, watermarked and
 * scaled-and-watermarked variants, and in realPath the one actually sent back. The scale and mask
 * flags record which transformations apply, and the extension is kept alongside. Every setter
 * returns this, so an instance can be filled in one chain.
 */
package com.quanovex.devframework.resource.service.pojo;

/**
 * 图片路径信息（原图、实际返回图、缩略图、水印图的路径）
 */
public class ImageInfo {

    private String imageExt;//图片扩展名
    private String sourcePath;//原图路径
    private String realPath;//实际返回的图片路径
    /**
     * Primitive booleans default to false, so an instance whose setScale and setMask were never
     * called reads as neither scaled nor watermarked.
     */
    private boolean scale;//是否缩放
    private boolean mask;//是否水印
    private String scalePath;//缩略图路径
    private String maskPath;//水印图路径
    private String scaleMaskPath;//缩略图加水印路径

    public String getImageExt() {
        return imageExt;
    }

    public ImageInfo setImageExt(String imageExt) {
        this.imageExt = imageExt;
        return this;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public ImageInfo setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        return this;
    }

    public String getRealPath() {
        return realPath;
    }

    public ImageInfo setRealPath(String realPath) {
        this.realPath = realPath;
        return this;
    }

    public boolean isScale() {
        return scale;
    }

    public ImageInfo setScale(boolean scale) {
        this.scale = scale;
        return this;
    }

    public boolean isMask() {
        return mask;
    }

    public ImageInfo setMask(boolean mask) {
        this.mask = mask;
        return this;
    }

    public String getScalePath() {
        return scalePath;
    }

    public ImageInfo setScalePath(String scalePath) {
        this.scalePath = scalePath;
        return this;
    }

    public String getMaskPath() {
        return maskPath;
    }

    public ImageInfo setMaskPath(String maskPath) {
        this.maskPath = maskPath;
        return this;
    }

    public String getScaleMaskPath() {
        return scaleMaskPath;
    }

    public ImageInfo setScaleMaskPath(String scaleMaskPath) {
        this.scaleMaskPath = scaleMaskPath;
        return this;
    }
}
