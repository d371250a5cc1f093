/*
 * Groups the request arguments for push-record operations as static nested classes of an otherwise
 * empty holder, so each can be built without an outer instance: a multi-filter search, lookup and
 * delete by record id, and a query keyed by a push message id. Every setter returns its own nested
 * type, so calls chain without a cast back from BaseArg. The javax.validation constraints on
 * required fields only reject input when a validator is run on the object.
 */
package com.quanovex.devframework.apppush.sdk.pojo.arg;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 推送记录Arg
 */
public class PushInfoArg {

    /**
     * Every filter may be null; beginTime and endTime bound the create time.
     */
    public static class Search extends BaseArg {

        /**
         * 关键字（标题、内容）
         */
        private String key;

        /**
         * 推送类型
         */
        private String type;

        /**
         * 推送目标
         */
        private String deviceTarget;

        /**
         * 设备类型
         */
        private String deviceType;

        /**
         * 推送状态
         */
        private Integer status;

        /**
         * 推送时间 开始时间
         */
        private Date beginTime;

        /**
         * 推送时间 结束时间
         */
        private Date endTime;

        public String getKey() {
            return key;
        }

        /**
         * Returns this Search rather than void, so filters chain, e.g. new
         * Search().setKey("x").setStatus(1) yields one Search with both filters set.
         */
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

        public String getDeviceTarget() {
            return deviceTarget;
        }

        public Search setDeviceTarget(String deviceTarget) {
            this.deviceTarget = deviceTarget;
            return this;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public Search setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Integer getStatus() {
            return status;
        }

        /**
         * Status is an Integer, so it can be left null, which stays distinct from a real status of
         * 0.
         */
        public Search setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public Date getBeginTime() {
            return beginTime;
        }

        /**
         * The Date is kept by reference, not copied, so changing the passed Date afterwards also
         * moves this bound.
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

    public static class Get extends BaseArg {

        /**
         * 推送记录ID
         */
        @NotNull(message = "请传入ID")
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
     * Has the same single required id as Get, but as a separate type a Del cannot be passed where
     * a Get is expected.
     */
    public static class Del extends BaseArg {

        /**
         * 推送记录ID
         */
        @NotNull(message = "请传入ID")
        private Long id;

        public Long getId() {
            return id;
        }

        public Del setId(Long id) {
            this.id = id;
            return this;
        }
    }

    public static class MessageState extends BaseArg {

        /**
         * 推送消息ID（androidMessageId 或 iosMessageId）
         */
        @NotBlank(message = "请传入消息ID")
        private String messageId;

        public String getMessageId() {
            return messageId;
        }

        public MessageState setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }
    }
}
