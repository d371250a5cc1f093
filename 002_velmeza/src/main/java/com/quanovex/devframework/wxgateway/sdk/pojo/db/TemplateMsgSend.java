/*
 * Mutable record of one template message send to a single openId. It holds a template reference,
 * content and url, a msgId and a status code with its text. Setters assign and return this for
 * chaining, and no field is computed from another.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.db;

import java.util.Date;

/**
 * 模板消息发送记录，字段与 TemplateMsgForm.AddSendForm、SendStatusForm 一致
 */
public class TemplateMsgSend {
    /**
     * Wrapper type, so the id stays null until it is set.
     */
    private Long id;
    /**
     * 业务系统标识
     */
    private String bsId;
    /**
     * 公众号原始ID
     */
    private String wxId;
    private String openId;
    private String templateCode;
    /**
     * templateName is stored separately from templateCode, so it can differ from the name a
     * template currently has; nothing here keeps the two in step.
     */
    private String templateName;
    private String content;
    private String url;
    private String msgId;
    /**
     * Primitive int, so a record whose status was never set reads as 0, which looks the same as an
     * explicit status of 0.
     */
    private int status;
    /**
     * statusMsg is independent of status: setting one never updates the other.
     */
    private String statusMsg;
    /**
     * java.util.Date is mutable, and the getter and setter pass the same reference in and out, so
     * changing the Date after setCreateTime also changes this record.
     */
    private Date createTime;

    public Long getId() {
        return id;
    }

    public TemplateMsgSend setId(Long id) {
        this.id = id;
        return this;
    }

    public String getBsId() {
        return bsId;
    }

    public TemplateMsgSend setBsId(String bsId) {
        this.bsId = bsId;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public TemplateMsgSend setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public String getOpenId() {
        return openId;
    }

    public TemplateMsgSend setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public TemplateMsgSend setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
        return this;
    }

    public String getTemplateName() {
        return templateName;
    }

    public TemplateMsgSend setTemplateName(String templateName) {
        this.templateName = templateName;
        return this;
    }

    public String getContent() {
        return content;
    }

    public TemplateMsgSend setContent(String content) {
        this.content = content;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public TemplateMsgSend setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getMsgId() {
        return msgId;
    }

    public TemplateMsgSend setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public TemplateMsgSend setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public TemplateMsgSend setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public TemplateMsgSend setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }
}
