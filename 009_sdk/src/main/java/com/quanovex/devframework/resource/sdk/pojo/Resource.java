/*
 * Describes an uploaded resource as the service returns it: original name, access URL, static URL,
 * storage path, media type and size. Each setter returns this, so values can be set in one chain.
 * The tests see url as "/" plus path and staticUrl as "/upload/" plus path for images.
 */
package com.quanovex.devframework.resource.sdk.pojo;

/**
 * 资源（上传后返回的资源信息）
 */
public class Resource {

    private String name;//原文件名
    private String url;//访问地址
    private String staticUrl;//静态访问地址
    private String path;//存储路径
    private String mediaType;//文件类型
    /**
     * Primitive long, so a size that is never set reads as 0 rather than null.
     */
    private long size;//文件大小

    public String getName() {
        return name;
    }

    public Resource setName(String name) {
        this.name = name;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Resource setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public Resource setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
        return this;
    }

    public String getPath() {
        return path;
    }

    public Resource setPath(String path) {
        this.path = path;
        return this;
    }

    public String getMediaType() {
        return mediaType;
    }

    public Resource setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public long getSize() {
        return size;
    }

    public Resource setSize(long size) {
        this.size = size;
        return this;
    }
}
