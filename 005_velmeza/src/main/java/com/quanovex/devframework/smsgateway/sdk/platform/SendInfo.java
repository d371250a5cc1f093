/*
 * Carries what an ISmsPlatform implementation receives for one sendSms call: the platform
 * configuration string, the platform template ID, the message content and the target mobiles. It
 * also holds template arguments in two forms and a signature with a separate default signature.
 */
package com.quanovex.devframework.smsgateway.sdk.platform;

import java.util.List;
import java.util.Map;

/**
 * All fields start as null and nothing in this class checks them, so which fields must be set
 * depends on the platform implementation that reads them.
 */
public class SendInfo {
    /**
     * 短信平台配置
     */
    private String platformConf;

    /**
     * 短信平台模板ID
     */
    private String platformTemplateId;
    /**
     * 短信内容
     */
    private String content;
    /**
     * 手机号
     */
    private List<String> mobileList;

    /**
     * 短信模板变量的传值参数
     * 短信内容存在变量，请传入短信模板变量的传值参数
     * */
    private List<String> templateArgs;

    /**
     * 短信模板变量的传值参数
     * 短信内容存在变量，请传入短信模板变量的传值参数
     * */
    private Map<String, String> templateArgMap;

    /**
     * 短信签名
     */
    private String smsSign;
    /**
     * 默认短信签名
     */
    private String defaultSmsSign;


    public String getPlatformConf() {
        return platformConf;
    }

    /**
     * platformConf is passed as one opaque string; its format is up to the platform
     * implementation, the same string type that the parse methods of ISmsPlatform receive.
     */
    public SendInfo setPlatformConf(String platformConf) {
        this.platformConf = platformConf;
        return this;
    }

    public String getPlatformTemplateId() {
        return platformTemplateId;
    }

    public SendInfo setPlatformTemplateId(String platformTemplateId) {
        this.platformTemplateId = platformTemplateId;
        return this;
    }

    public String getContent() {
        return content;
    }

    public SendInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public List<String> getMobileList() {
        return mobileList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through
     * getMobileList.
     */
    public SendInfo setMobileList(List<String> mobileList) {
        this.mobileList = mobileList;
        return this;
    }

    public List<String> getTemplateArgs() {
        return templateArgs;
    }

    /**
     * templateArgs supplies values by position and templateArgMap by name. Both can be set at
     * once, and this class does not choose between them.
     */
    public SendInfo setTemplateArgs(List<String> templateArgs) {
        this.templateArgs = templateArgs;
        return this;
    }

    public Map<String, String> getTemplateArgMap() {
        return templateArgMap;
    }

    public SendInfo setTemplateArgMap(Map<String, String> templateArgMap) {
        this.templateArgMap = templateArgMap;
        return this;
    }

    public String getSmsSign() {
        return smsSign;
    }

    public SendInfo setSmsSign(String smsSign) {
        this.smsSign = smsSign;
        return this;
    }

    public String getDefaultSmsSign() {
        return defaultSmsSign;
    }

    /**
     * Kept apart from smsSign, so an implementation can tell an explicit signature from the
     * fallback one.
     */
    public SendInfo setDefaultSmsSign(String defaultSmsSign) {
        this.defaultSmsSign = defaultSmsSign;
        return this;
    }
}
