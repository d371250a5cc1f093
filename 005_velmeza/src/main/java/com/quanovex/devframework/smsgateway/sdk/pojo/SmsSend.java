/*
 * Models one SMS send order: the system and template it uses, each by both id and code, the send
 * type, platform, signature and content, the arguments that fill the template, the target numbers,
 * the status and the creation time. One order holds a list of numbers, unlike the per-number
 * detail records. Setters return this, so an order can be built in one chained expression.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * @Description 短信发送单
 */
public class SmsSend {

    /**
     * ID
     */
    private long id;

    /**
     * 短信系统ID
     */
    private Long smsSysId;

    /**
     * 短信系统编码
     */
    private String smsSysCode;

    /**
     * 短信模板ID
     */
    private Long templateId;

    /**
     * 短信模板编码
     */
    private String templateCode;

    /**
     * 发送类型（sync-同步，async-异步）
     */
    private String type;

    /**
     * 短信平台
     */
    private String smsPlatform;

    /**
     * 短信签名
     */
    private String smsSign;

    /**
     * 短信内容
     */
    private String content;

    /**
     * 短信模板填充参数
     */
    private Map<String, String> templateArgs;

    /**
     * 手机号码
     */
    private List<String> mobile;

    /**
     * 状态
     */
    private String status;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * The id is a primitive long, so an unset id reads as 0.
     */
    public long getId() {
        return id;
    }

    public SmsSend setId(long id) {
        this.id = id;
        return this;
    }

    public Long getSmsSysId() {
        return smsSysId;
    }

    public SmsSend setSmsSysId(Long smsSysId) {
        this.smsSysId = smsSysId;
        return this;
    }

    public String getSmsSysCode() {
        return smsSysCode;
    }

    public SmsSend setSmsSysCode(String smsSysCode) {
        this.smsSysCode = smsSysCode;
        return this;
    }

    /**
     * The template id and template code are held in separate fields; nothing here keeps them
     * consistent with each other.
     */
    public Long getTemplateId() {
        return templateId;
    }

    public SmsSend setTemplateId(Long templateId) {
        this.templateId = templateId;
        return this;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public SmsSend setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
        return this;
    }

    public String getType() {
        return type;
    }

    /**
     * Any string is accepted; this class does not check the send type against the allowed values.
     */
    public SmsSend setType(String type) {
        this.type = type;
        return this;
    }

    public String getSmsPlatform() {
        return smsPlatform;
    }

    public SmsSend setSmsPlatform(String smsPlatform) {
        this.smsPlatform = smsPlatform;
        return this;
    }

    public String getSmsSign() {
        return smsSign;
    }

    public SmsSend setSmsSign(String smsSign) {
        this.smsSign = smsSign;
        return this;
    }

    public String getContent() {
        return content;
    }

    public SmsSend setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Returns the stored map itself, so edits made by the caller change this order's template
     * arguments.
     */
    public Map<String, String> getTemplateArgs() {
        return templateArgs;
    }

    public SmsSend setTemplateArgs(Map<String, String> templateArgs) {
        this.templateArgs = templateArgs;
        return this;
    }

    /**
     * Returns the live list of numbers, not a copy, and it may be null.
     */
    public List<String> getMobile() {
        return mobile;
    }

    public SmsSend setMobile(List<String> mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public SmsSend setStatus(String status) {
        this.status = status;
        return this;
    }

    /**
     * Returns the stored Date, which is mutable, so changing it changes this order's creation
     * time.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public SmsSend setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }
}
