/*
 * Holds the resource service settings: base URLs used to build links, the disk root for stored
 * files, and comma-separated whitelists of upload types that are kept as sets. Blank URLs fall
 * back to defaults when read. The file root is derived from the web application's real path the
 * first time it is read while unset. Setters return this, so calls can be chained.
 */
package com.quanovex.devframework.resource.service.config;

import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletContext;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.context.ContextLoader;

public class ResourceCfg {

    private String httpRootUrl;

    private String httpStaticRootUrl;

    private String fileRootPath;

    private Set uploadImgType;

    private Set uploadFileType;

    public String getHttpRootUrl() {
        if (StringUtils.isBlank(httpRootUrl)) {
            return "";
        }
        return httpRootUrl;
    }

    public String getHttpStaticRootUrl() {
        if (StringUtils.isBlank(httpStaticRootUrl)) {
            return "/upload";
        }
        return httpStaticRootUrl;
    }

    public String getFileRootPath() {
        if (StringUtils.isBlank(fileRootPath)) {
            // The blank check is repeated under the lock so that concurrent first calls compute
            // the path only once; computing it needs a current Spring web application context.
            synchronized (this) {
                if (StringUtils.isBlank(fileRootPath)) {
                    ServletContext servletContext = ContextLoader.getCurrentWebApplicationContext().getServletContext();
                    fileRootPath = servletContext.getRealPath("/") + "/upload";
                }
            }
        }
        return fileRootPath;
    }

    /**
     * Stays null until setUploadImgType is called.
     */
    public Set getUploadImgType() {
        return uploadImgType;
    }

    public ResourceCfg setUploadImgType(String uploadImgType) {
        this.uploadImgType = stringToSet(uploadImgType);
        return this;
    }

    /**
     * Stays null until setUploadFileType is called.
     */
    public Set getUploadFileType() {
        return uploadFileType;
    }

    public ResourceCfg setUploadFileType(String uploadFileType) {
        this.uploadFileType = stringToSet(uploadFileType);
        return this;
    }

    public ResourceCfg setHttpRootUrl(String httpRootUrl) {
        this.httpRootUrl = httpRootUrl;
        return this;
    }

    public ResourceCfg setHttpStaticRootUrl(String httpStaticRootUrl) {
        this.httpStaticRootUrl = httpStaticRootUrl;
        return this;
    }

    public ResourceCfg setFileRootPath(String fileRootPath) {
        this.fileRootPath = fileRootPath;
        return this;
    }

    /**
     * Splits on commas without trimming, so "jpg, png" gives "jpg" and " png"; blank input gives
     * an empty set, and repeated entries collapse into one.
     */
    public Set stringToSet(String value) {
        Set set = new HashSet();
        if (StringUtils.isBlank(value)) {
            return set;
        }
        String[] arr = value.split(",");
        for (String txt : arr) {
            set.add(txt);
        }
        return set;
    }

}
