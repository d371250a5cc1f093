/*
 * Groups the argument classes for send detail queries, both extending BaseArg: Get takes a single
 * detail id and Search takes several filters. Setters return their nested type for chaining.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo.arg;

/**
 * @Description 短信发送明细参数类
 */
public class SmsSendDetailArg {

    /**
     * 查询单条数据参数
     */
    public static class Get extends BaseArg {

        /**
         * 明细ID
         */
        private Long id;

        public Long getId() {
            return id;
        }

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
         * 发送单ID
         */
        private Long sendId;

        /**
         * 手机号码
         */
        private String mobile;

        /**
         * 状态
         */
        private String status;

        /**
         * 短信平台的短信标识
         */
        private String smsPlatformSid;

        public Long getSendId() {
            return sendId;
        }

        /**
         * This is a Long, so a search with no send id keeps null here, not 0.
         */
        public Search setSendId(Long sendId) {
            this.sendId = sendId;
            return this;
        }

        public String getMobile() {
            return mobile;
        }

        public Search setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The status is free text; nothing here limits it to known values.
         */
        public Search setStatus(String status) {
            this.status = status;
            return this;
        }

        public String getSmsPlatformSid() {
            return smsPlatformSid;
        }

        /**
         * This field has the same name as the platform id field on SmsSendDetail and is stored as
         * given.
         */
        public Search setSmsPlatformSid(String smsPlatformSid) {
            this.smsPlatformSid = smsPlatformSid;
            return this;
        }
    }
}
