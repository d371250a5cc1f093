/*
 * Describes one SMS template: its code, name, content, classification and enabled state, plus an
 * optional list of configuration entries. Setters return this for chaining.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo;

import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateConfArg;

import java.util.List;

/**
 * @Description 短信模板
 */
public class SmsTemplate {

    /**
     * ID
     */
    private long id;

    /**
     * 模板编码
     */
    private String code;

    /**
     * 模板名称
     */
    private String name;

    /**
     * 模板内容
     */
    private String content;

    /**
     * 分类ID
     */
    private Long classifyId;

    /**
     * 启用状态
     */
    private boolean enabled;

    /**
     * 短信模板配置（查询时incConf为true才返回）
     */
    private List<TemplateConfArg.Info> confList;

    public long getId() {
        return id;
    }

    public SmsTemplate setId(long id) {
        this.id = id;
        return this;
    }

    public String getCode() {
        return code;
    }

    public SmsTemplate setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public SmsTemplate setName(String name) {
        this.name = name;
        return this;
    }

    public String getContent() {
        return content;
    }

    public SmsTemplate setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * This is a Long, so it may hold null when no classification is set.
     */
    public Long getClassifyId() {
        return classifyId;
    }

    public SmsTemplate setClassifyId(Long classifyId) {
        this.classifyId = classifyId;
        return this;
    }

    /**
     * This is a primitive, so an unset template reads as disabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public SmsTemplate setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Returns the stored list itself, or null when it was never set, so callers must test for null
     * before iterating.
     */
    public List<TemplateConfArg.Info> getConfList() {
        return confList;
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public SmsTemplate setConfList(List<TemplateConfArg.Info> confList) {
        this.confList = confList;
        return this;
    }
}
