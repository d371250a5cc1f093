/*
 * Groups the arguments for querying send records and for sending a message. Get fetches a record
 * by id. Search filters by text, type, status, system, template, platform and a creation-time
 * window. Send describes one send to a list of mobile numbers. All three extend BaseArg, so the
 * system code and id travel with every call. Only Send carries constraints, and they are checked
 * only when a validator runs.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo.arg;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * @Description 短信发送参数类
 */
public class SmsSendArg {

    /**
     * 查询单条数据参数
     */
    public static class Get extends BaseArg {

        /**
         * 发送单ID
         */
        private Long id;

        public Long getId() {
            return id;
        }

        /**
         * id is the only field and is unconstrained, so a null id passes.
         */
        public Get setId(Long id) {
            this.id = id;
            return this;
        }
    }

    /**
     * 查询条件参数类
     */
    public static class Search extends BaseArg {

        /**
         * 搜索信息
         */
        private String key;

        /**
         * 发送类型
         */
        private String type;

        /**
         * 状态
         */
        private String status;

        /**
         * 状态集合
         */
        private List<String> statusList;

        /**
         * 短信系统ID
         */
        private Long smsSysId;

        /**
         * 短信模板ID
         */
        private Long templateId;

        /**
         * 短信模板编码
         */
        private String templateCode;

        /**
         * 短信系统编码
         */
        private String smsSysCode;

        /**
         * 短信平台
         */
        private String smsPlatform;

        /**
         * 创建时间-开始
         */
        private Date beginTime;

        /**
         * 创建时间-结束
         */
        private Date endTime;

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        public String getType() {
            return type;
        }

        public Search setType(String type) {
            this.type = type;
            return this;
        }

        public String getStatus() {
            return status;
        }

        /**
         * status holds a single value while statusList holds several. Both are independent
         * optional filters, and this class does not merge them.
         */
        public Search setStatus(String status) {
            this.status = status;
            return this;
        }

        public List<String> getStatusList() {
            return statusList;
        }

        /**
         * The setter keeps the caller's list reference and the getter returns that same reference,
         * so later edits to the caller's list show through here.
         */
        public Search setStatusList(List<String> statusList) {
            this.statusList = statusList;
            return this;
        }

        public Long getSmsSysId() {
            return smsSysId;
        }

        /**
         * smsSysId and smsSysCode are separate optional fields. Nothing here requires either one
         * or checks that they agree.
         */
        public Search setSmsSysId(Long smsSysId) {
            this.smsSysId = smsSysId;
            return this;
        }

        public String getSmsSysCode() {
            return smsSysCode;
        }

        public Search setSmsSysCode(String smsSysCode) {
            this.smsSysCode = smsSysCode;
            return this;
        }

        public String getSmsPlatform() {
            return smsPlatform;
        }

        public Search setSmsPlatform(String smsPlatform) {
            this.smsPlatform = smsPlatform;
            return this;
        }

        public Date getBeginTime() {
            return beginTime;
        }

        /**
         * beginTime and endTime are stored as given. No check here keeps beginTime before endTime
         * or requires both to be set.
         */
        public Search setBeginTime(Date beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public Date getEndTime() {
            return endTime;
        }

        public Search setEndTime(Date endTime) {
            this.endTime = endTime;
            return this;
        }

        public Long getTemplateId() {
            return templateId;
        }

        /**
         * templateId and templateCode are both optional filters, with no cross-check between them.
         */
        public Search setTemplateId(Long templateId) {
            this.templateId = templateId;
            return this;
        }

        public String getTemplateCode() {
            return templateCode;
        }

        public Search setTemplateCode(String templateCode) {
            this.templateCode = templateCode;
            return this;
        }
    }

    /**
     * 发送短信
     */
    public static class Send extends BaseArg {

        /**
         * 手机号码
         */
        @NotNull(message = "手机号码不能为空")
        @NotEmpty(message = "手机号码不能为空")
        private List<String> mobile;

        /**
         * 短信模板编码
         */
        private String templateCode;

        /**
         * 短信模板填充参数
         */
        private Map<String, String> templateArgs;

        /**
         * 短信签名
         */
        private String smsSign;

        /**
         * 短信测试发送
         */
        private Boolean preview;

        /**
         * 是否同步发送
         */
        private boolean sync;

        /**
         * 短信发送平台
         */
        private String smsPlatform;

        /**
         * 短信模板ID
         */
        private Long templateId;

        public List<String> getMobile() {
            return mobile;
        }

        public Send setMobile(List<String> mobile) {
            this.mobile = mobile;
            return this;
        }

        public String getTemplateCode() {
            return templateCode;
        }

        public Send setTemplateCode(String templateCode) {
            this.templateCode = templateCode;
            return this;
        }

        public Map<String, String> getTemplateArgs() {
            return templateArgs;
        }

        /**
         * templateArgs is a string-to-string map stored by reference. No key is checked against
         * the template here.
         */
        public Send setTemplateArgs(Map<String, String> templateArgs) {
            this.templateArgs = templateArgs;
            return this;
        }

        public String getSmsSign() {
            return smsSign;
        }

        /**
         * smsSign and smsPlatform carry no constraint and may be null.
         */
        public Send setSmsSign(String smsSign) {
            this.smsSign = smsSign;
            return this;
        }

        public Boolean getPreview() {
            return preview;
        }

        /**
         * preview is a nullable Boolean, so it can be true, false or absent.
         */
        public Send setPreview(Boolean preview) {
            this.preview = preview;
            return this;
        }

        public boolean isSync() {
            return sync;
        }

        /**
         * sync is a primitive, so an unset value is false.
         */
        public Send setSync(boolean sync) {
            this.sync = sync;
            return this;
        }

        public String getSmsPlatform() {
            return smsPlatform;
        }

        public Send setSmsPlatform(String smsPlatform) {
            this.smsPlatform = smsPlatform;
            return this;
        }

        public Long getTemplateId() {
            return templateId;
        }

        /**
         * Neither templateId nor templateCode is required by a constraint on Send.
         */
        public Send setTemplateId(Long templateId) {
            this.templateId = templateId;
            return this;
        }
    }

}
