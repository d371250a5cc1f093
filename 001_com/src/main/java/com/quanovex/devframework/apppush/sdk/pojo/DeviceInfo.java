/*
 * Mutable record of one device: ids (id, sysId, deviceId), brand, model, title and OS
 * descriptions, app and OS version name/code pairs, a free-form otherInfo string, an update time,
 * and an optional nested RegisterInfo with registration details such as account, alias, tags,
 * online state and whether push is enabled. Outer and nested setters each return their own object,
 * so each level chains separately.
 */
package com.quanovex.devframework.apppush.sdk.pojo;

import java.util.Date;

public class DeviceInfo {
    /**
     * id and sysId are primitive longs and read as 0 when never set.
     */
    private long id;
    private long sysId;
    private String deviceId;
    /**
     * deviceOs is a String, while RegisterInfo keeps its own deviceType; nothing here keeps the
     * two in step.
     */
    private String deviceOs;
    private String deviceTitle;
    private String deviceBrand;
    private String deviceModel;
    /**
     * All version values are Strings, code fields included, so sorting them orders text, not
     * numbers: "10" comes before "9".
     */
    private String appVersionName;
    private String appVersionCode;
    private String osVersionName;
    private String osVersionCode;
    /**
     * Kept as one unparsed String.
     */
    private String otherInfo;
    private Date updateTime;
    /**
     * Null until setRegisterInfo is called, so callers must check it before reading nested fields.
     */
    private RegisterInfo registerInfo;
    /**
     * A static nested class, so it can be built alone with new DeviceInfo.RegisterInfo() and
     * attached later; it holds no reference back to any DeviceInfo.
     */
    public static class RegisterInfo {
        /**
         * Separate from the outer deviceId; the two are stored independently and can differ.
         */
        private String deviceId;
        private String deviceType;
        private String account;
        private String alias;
        /**
         * One String for all tags; any splitting into single tags happens outside this class.
         */
        private String tags;
        /**
         * online and pushEnabled are Boolean wrappers with three states, true, false and null, and
         * unboxing a null into boolean throws NullPointerException.
         */
        private Boolean online;
        /**
         * Kept as a String, unlike the outer Date fields, so no date parsing or checking happens
         * here.
         */
        private String lastOnlineTime;
        private Boolean pushEnabled;
        public String getDeviceId() {
            return deviceId;
        }
        /**
         * Nested setters return RegisterInfo, not DeviceInfo, so a chain on RegisterInfo cannot
         * continue into the outer setters.
         */
        public RegisterInfo setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }
        public String getDeviceType() {
            return deviceType;
        }
        public RegisterInfo setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }
        public String getAccount() {
            return account;
        }
        public RegisterInfo setAccount(String account) {
            this.account = account;
            return this;
        }
        public String getAlias() {
            return alias;
        }
        public RegisterInfo setAlias(String alias) {
            this.alias = alias;
            return this;
        }
        public String getTags() {
            return tags;
        }
        public RegisterInfo setTags(String tags) {
            this.tags = tags;
            return this;
        }
        public Boolean getOnline() {
            return online;
        }
        public RegisterInfo setOnline(Boolean online) {
            this.online = online;
            return this;
        }
        public String getLastOnlineTime() {
            return lastOnlineTime;
        }
        public RegisterInfo setLastOnlineTime(String lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
            return this;
        }
        public Boolean getPushEnabled() {
            return pushEnabled;
        }
        public RegisterInfo setPushEnabled(Boolean pushEnabled) {
            this.pushEnabled = pushEnabled;
            return this;
        }
    }

    public long getId() {
        return id;
    }

    public DeviceInfo setId(long id) {
        this.id = id;
        return this;
    }

    public long getSysId() {
        return sysId;
    }

    public DeviceInfo setSysId(long sysId) {
        this.sysId = sysId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public DeviceInfo setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
        return this;
    }

    public String getDeviceTitle() {
        return deviceTitle;
    }

    public DeviceInfo setDeviceTitle(String deviceTitle) {
        this.deviceTitle = deviceTitle;
        return this;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public DeviceInfo setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
        return this;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public DeviceInfo setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public DeviceInfo setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
        return this;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public DeviceInfo setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
        return this;
    }

    public String getOsVersionName() {
        return osVersionName;
    }

    public DeviceInfo setOsVersionName(String osVersionName) {
        this.osVersionName = osVersionName;
        return this;
    }

    public String getOsVersionCode() {
        return osVersionCode;
    }

    public DeviceInfo setOsVersionCode(String osVersionCode) {
        this.osVersionCode = osVersionCode;
        return this;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public DeviceInfo setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
        return this;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * The Date is stored by reference, so later changes to it show up in this record.
     */
    public DeviceInfo setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public RegisterInfo getRegisterInfo() {
        return registerInfo;
    }

    /**
     * Stores the given RegisterInfo by reference: passing null clears it, and later changes to the
     * nested object are seen through this DeviceInfo.
     */
    public DeviceInfo setRegisterInfo(RegisterInfo registerInfo) {
        this.registerInfo = registerInfo;
        return this;
    }
}
