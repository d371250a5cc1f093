/*
 * Holds four web settings as strings: a title and the values webCtx, resCtx and apiCtx, each null
 * until set.
 */
package com.quanovex.devframework.common.web;

/**
 * web相关的基本信息内容
 */
public class BaseWebConfig {

    //server相关的参数
    private String webTitle;
    private String webCtx;
    private String resCtx;
    private String apiCtx;

    public String getWebTitle() {
        return webTitle;
    }

    /**
     * Every setter returns this, so settings can be chained, e.g. new
     * BaseWebConfig().setWebTitle(t).setApiCtx(a).
     */
    public BaseWebConfig setWebTitle(String webTitle) {
        this.webTitle = webTitle;
        return this;
    }

    public String getWebCtx() {
        return webCtx;
    }

    public BaseWebConfig setWebCtx(String webCtx) {
        this.webCtx = webCtx;
        return this;
    }

    public String getResCtx() {
        return resCtx;
    }

    public BaseWebConfig setResCtx(String resCtx) {
        this.resCtx = resCtx;
        return this;
    }

    public String getApiCtx() {
        return apiCtx;
    }

    public BaseWebConfig setApiCtx(String apiCtx) {
        this.apiCtx = apiCtx;
        return this;
    }
}
