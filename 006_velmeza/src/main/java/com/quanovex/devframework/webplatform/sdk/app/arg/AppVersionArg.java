/*
 * Groups the request arguments for the APP version operations as static nested classes, one per
 * call: GetNewest, Get, Search, Add, Edit, Del and Status. Each class is a plain holder whose
 * setters return the same instance, so a caller can build an argument in one chained expression
 * such as new Del().setId(7L). The javax.validation and Hibernate Validator annotations on Add,
 * Edit, Del and Status only take effect when a validator processes the object. GetNewest, Get and
 * Search carry no constraints, so any of their fields may arrive null.
 */
package com.quanovex.devframework.webplatform.sdk.app.arg;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

public class AppVersionArg {

    /**
     * Query for the newest version. curVersionCode and force are wrapper types, so a value that is
     * never set stays null rather than becoming 0 or false.
     */
    public static class GetNewest{

        private String appOs;
        private String appType;
        private Integer curVersionCode;
        private Boolean force;

        public String getAppOs() {
            return appOs;
        }

        public GetNewest setAppOs(String appOs) {
            this.appOs = appOs;
            return this;
        }

        public String getAppType() {
            return appType;
        }

        public GetNewest setAppType(String appType) {
            this.appType = appType;
            return this;
        }

        public Integer getCurVersionCode() {
            return curVersionCode;
        }

        public GetNewest setCurVersionCode(Integer curVersionCode) {
            this.curVersionCode = curVersionCode;
            return this;
        }

        public Boolean getForce() {
            return force;
        }

        public GetNewest setForce(Boolean force) {
            this.force = force;
            return this;
        }
    }

    public static class Get{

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
     * Filter fields for the paged and list searches. All four are wrappers, so each can be left
     * null on its own. status here has no bounds, while Status limits it to 0 or 1.
     */
    public static class Search{

        private String appOs;
        private String appType;
        private Integer status;
        private Boolean force;

        public String getAppOs() {
            return appOs;
        }

        public Search setAppOs(String appOs) {
            this.appOs = appOs;
            return this;
        }

        public String getAppType() {
            return appType;
        }

        public Search setAppType(String appType) {
            this.appType = appType;
            return this;
        }

        public Integer getStatus() {
            return status;
        }

        public Search setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public Boolean getForce() {
            return force;
        }

        public Search setForce(Boolean force) {
            this.force = force;
            return this;
        }
    }

    /**
     * Fields of a new version: appOs, versionName and downLoadUrl must be non-null and not
     * whitespace-only, and versionCode must be non-null. versionName may hold at most 10
     * characters, so a name like 1.2.3-beta1 (11 characters) fails. The type is given as a numeric
     * appTypeId, whereas Search and GetNewest filter by an appType string. force is a primitive
     * boolean, so it is false when never set and cannot be null.
     */
    public static class Add{

        /**
         * 系统类型
         */
        @NotBlank(message="系统类型不能为空")
        private String appOs;
        /**
         * APP类型ID
         */
        private Long appTypeId;
        /**
         * APP版本号
         */
        @NotNull(message="版本号不能为空")
        private Integer versionCode;
        /**
         * APP版本名
         */
        @NotBlank(message="版本名称不能为空")
        @Length(max = 10, message = "版本名称不能超过10个字符")
        private String versionName;
        /**
         * APP下载地址
         */
        @NotBlank(message="下载地址不能为空")
        private String downLoadUrl;
        /**
         * APP描述
         */
        private String des;
        /**
         * 是否强制升级
         */
        private boolean force;

        public String getAppOs() {
            return appOs;
        }

        public Add setAppOs(String appOs) {
            this.appOs = appOs;
            return this;
        }

        public Long getAppTypeId() {
            return appTypeId;
        }

        public Add setAppTypeId(Long appTypeId) {
            this.appTypeId = appTypeId;
            return this;
        }

        public Integer getVersionCode() {
            return versionCode;
        }

        public Add setVersionCode(Integer versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public String getVersionName() {
            return versionName;
        }

        public Add setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public String getDownLoadUrl() {
            return downLoadUrl;
        }

        public Add setDownLoadUrl(String downLoadUrl) {
            this.downLoadUrl = downLoadUrl;
            return this;
        }

        public String getDes() {
            return des;
        }

        public Add setDes(String des) {
            this.des = des;
            return this;
        }

        public boolean isForce() {
            return force;
        }

        /**
         * The parameter is primitive: passing a null Boolean here unboxes it and throws
         * NullPointerException.
         */
        public Add setForce(boolean force) {
            this.force = force;
            return this;
        }
    }

    public static class Edit{
        /**
         * Edit needs the id of an existing version plus the same code and name rules as Add, and
         * downLoadUrl here is also capped at 100 characters, which Add does not check. There is no
         * appOs or appTypeId field, so an edit made through this type carries neither. force is a
         * Boolean, so unlike in Add it can be left null.
         */
        @NotNull(message = "版本ID不能为空")
        private Long id;
        /**
         * APP版本号
         */
        @NotNull(message="版本号不能为空")
        private Integer versionCode;
        /**
         * APP版本名
         */
        @NotBlank(message="版本名称不能为空")
        @Length(max = 10, message = "版本名称不能超过10个字符")
        private String versionName;
        /**
         * APP下载地址
         */
        @NotBlank(message="下载地址不能为空")
        @Length(max = 100, message = "下载地址长度不能超过100个字符")
        private String downLoadUrl;
        /**
         * APP描述
         */
        private String des;
        /**
         * 是否强制升级
         */
        private Boolean force;

        public Long getId() {
            return id;
        }

        public Edit setId(Long id) {
            this.id = id;
            return this;
        }

        public Integer getVersionCode() {
            return versionCode;
        }

        public Edit setVersionCode(Integer versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public String getVersionName() {
            return versionName;
        }

        public Edit setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public String getDownLoadUrl() {
            return downLoadUrl;
        }

        public Edit setDownLoadUrl(String downLoadUrl) {
            this.downLoadUrl = downLoadUrl;
            return this;
        }

        public String getDes() {
            return des;
        }

        public Edit setDes(String des) {
            this.des = des;
            return this;
        }

        public Boolean getForce() {
            return force;
        }

        public Edit setForce(Boolean force) {
            this.force = force;
            return this;
        }
    }

    public static class Del{
        @NotNull(message = "版本ID不能为空")
        private Long id;

        public Long getId() {
            return id;
        }

        public Del setId(Long id) {
            this.id = id;
            return this;
        }
    }

    public static class Status{

        @NotNull(message = "版本ID不能为空")
        private Long id;

        @NotNull(message = "状态不能为空")
        @Min(value = 0L,message = "状态错误")
        @Max(value = 1L,message = "状态错误")
        private Integer status;

        public Long getId() {
            return id;
        }

        public Status setId(Long id) {
            this.id = id;
            return this;
        }

        public Integer getStatus() {
            return status;
        }

        public Status setStatus(Integer status) {
            this.status = status;
            return this;
        }
    }
}
