/*
 * Groups the argument classes for reply queries, both extending BaseArg: Get carries the id of one
 * reply and Search carries the filters. Every field is a wrapper or reference type, so any field
 * that is not set stays null. Each setter returns its own nested type, so calls on Get or Search
 * can be chained.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo.arg;

import java.util.Date;

/**
 * @Description 短信回复参数类
 */
public class SmsReplyArg {

    /**
     * 查询单条数据参数
     */
    public static class Get extends BaseArg {

        /**
         * 回复ID
         */
        private Long id;

        public Long getId() {
            return id;
        }

        /**
         * Accepts null; nothing here requires an id before the argument is used.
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
         * 手机号码
         */
        private String mobile;

        /**
         * 短信系统ID
         */
        private Long smsSysId;

        /**
         * 短信平台
         */
        private String smsPlatform;

        /**
         * 回复时间-开始
         */
        private Date beginTime;

        /**
         * 回复时间-结束
         */
        private Date endTime;

        public String getKey() {
            return key;
        }

        /**
         * The key is stored as given, with no trimming or length check.
         */
        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        public String getMobile() {
            return mobile;
        }

        public Search setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Long getSmsSysId() {
            return smsSysId;
        }

        public Search setSmsSysId(Long smsSysId) {
            this.smsSysId = smsSysId;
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
         * Nothing checks that beginTime falls before endTime, and the Date reference is stored as
         * given.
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
    }
}
