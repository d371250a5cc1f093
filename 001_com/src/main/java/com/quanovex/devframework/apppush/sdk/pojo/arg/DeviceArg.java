/*
 * Argument types for registered devices. Get looks one up by numeric id or by device identifier,
 * Search filters by keyword, operating system and an import-time window, and Save carries a
 * device's identity and version details. All three extend BaseArg, so each also carries the system
 * code, system id and ignore flag. Only Save has constraints, applied when a Bean Validation
 * validator runs: deviceId and deviceOs must be non-blank, and everything else is optional.
 */
package com.quanovex.devframework.apppush.sdk.pojo.arg;

import java.util.Date;

import javax.validation.constraints.NotBlank;

/**
 * 注册设备Arg
 */
public class DeviceArg {

    /**
     * id is the numeric record key, while deviceId is the device's own string identifier; either
     * may be null here.
     */
    public static class Get extends BaseArg {

        /**
         * 注册设备ID
         */
        private Long id;

        /**
         * 注册设备编号
         */
        private String deviceId;

        /**
         * 是否输出注册信息; 默认false
         */
        private boolean incRegisterInfo;

        public Long getId() {
            return id;
        }

        public Get setId(Long id) {
            this.id = id;
            return this;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public Get setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public boolean isIncRegisterInfo() {
            return incRegisterInfo;
        }

        /**
         * Returns Get, so it chains with setId or setDeviceId without a cast.
         */
        public Get setIncRegisterInfo(boolean incRegisterInfo) {
            this.incRegisterInfo = incRegisterInfo;
            return this;
        }
    }

    /**
     * Every filter is nullable; beginTime and endTime bound the import time, and nothing in this
     * class checks that beginTime comes before endTime.
     */
    public static class Search extends BaseArg {

        /**
         * 关键字
         */
        private String key;

        /**
         * 设备系统
         */
        private String deviceOs;

        /**
         * 导入时间 开始时间
         */
        private Date beginTime;

        /**
         * 导入时间 结束时间
         */
        private Date endTime;

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        public String getDeviceOs() {
            return deviceOs;
        }

        public Search setDeviceOs(String deviceOs) {
            this.deviceOs = deviceOs;
            return this;
        }

        public Date getBeginTime() {
            return beginTime;
        }

        /**
         * Stores the caller's Date reference as passed, so later changes to that Date object show
         * through this argument.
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

    public static class Save extends BaseArg {

        /**
         * 设备ID
         */
        @NotBlank(message = "设备ID不能为空")
        private String deviceId;

        /**
         * 设备系统
         */
        @NotBlank(message = "设备系统不能为空")
        private String deviceOs;

        /**
         * 设备标题
         */
        private String deviceTitle;

        /**
         * 设备厂商品牌
         */
        private String deviceBrand;

        /**
         * 设备型号
         */
        private String deviceModel;

        /**
         * App版本名称
         */
        private String appVersionName;

        /**
         * App版本序号
         */
        private String appVersionCode;

        /**
         * 系统版本名称
         */
        private String osVersionName;

        /**
         * 系统版本序号
         */
        private String osVersionCode;

        /**
         * 其他信息
         */
        private String otherInfo;

        public String getDeviceId() {
            return deviceId;
        }

        public Save setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public String getDeviceOs() {
            return deviceOs;
        }

        public Save setDeviceOs(String deviceOs) {
            this.deviceOs = deviceOs;
            return this;
        }

        public String getDeviceTitle() {
            return deviceTitle;
        }

        public Save setDeviceTitle(String deviceTitle) {
            this.deviceTitle = deviceTitle;
            return this;
        }

        public String getDeviceBrand() {
            return deviceBrand;
        }

        public Save setDeviceBrand(String deviceBrand) {
            this.deviceBrand = deviceBrand;
            return this;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public Save setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public Save setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        public String getAppVersionCode() {
            return appVersionCode;
        }

        /**
         * Version codes are held as strings, so "102" and "1.0.2" are both accepted and no numeric
         * parsing happens here.
         */
        public Save setAppVersionCode(String appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public String getOsVersionName() {
            return osVersionName;
        }

        public Save setOsVersionName(String osVersionName) {
            this.osVersionName = osVersionName;
            return this;
        }

        public String getOsVersionCode() {
            return osVersionCode;
        }

        public Save setOsVersionCode(String osVersionCode) {
            this.osVersionCode = osVersionCode;
            return this;
        }

        public String getOtherInfo() {
            return otherInfo;
        }

        /**
         * Free-form text with no length limit at this level.
         */
        public Save setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
            return this;
        }
    }
}
