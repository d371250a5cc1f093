/*
 * Mutable record of one message template, scoped by bsId and wxId. Each setter assigns its field
 * and returns the same instance, so a record can be filled in one chained expression. No field is
 * checked or derived from another.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.db;

/**
 * 模板消息模板，字段与 TemplateMsgForm.AddForm 一致
 */
public class TemplateMsg {
    /**
     * Wrapper type, so a record that has not been given an id holds null, not 0.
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
    /**
     * templateCode, templateId and templateNo are three separate strings, and nothing here ties
     * them together, so callers choose which one to match on.
     */
    private String templateCode;
    private String templateId;
    private String templateNo;
    private String name;
    private String trade;
    /**
     * content and example are stored exactly as given; nothing here parses them or checks one
     * against the other.
     */
    private String content;
    private String example;

    public Long getId() {
        return id;
    }

    /**
     * Returns this rather than void so calls can be chained, e.g. new
     * TemplateMsg().setId(1L).setName(name).
     */
    public TemplateMsg setId(Long id) {
        this.id = id;
        return this;
    }

    public String getBsId() {
        return bsId;
    }

    public TemplateMsg setBsId(String bsId) {
        this.bsId = bsId;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public TemplateMsg setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public TemplateMsg setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
        return this;
    }

    public String getTemplateId() {
        return templateId;
    }

    public TemplateMsg setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    public String getTemplateNo() {
        return templateNo;
    }

    public TemplateMsg setTemplateNo(String templateNo) {
        this.templateNo = templateNo;
        return this;
    }

    public String getName() {
        return name;
    }

    public TemplateMsg setName(String name) {
        this.name = name;
        return this;
    }

    public String getTrade() {
        return trade;
    }

    public TemplateMsg setTrade(String trade) {
        this.trade = trade;
        return this;
    }

    public String getContent() {
        return content;
    }

    public TemplateMsg setContent(String content) {
        this.content = content;
        return this;
    }

    public String getExample() {
        return example;
    }

    public TemplateMsg setExample(String example) {
        this.example = example;
        return this;
    }
}
