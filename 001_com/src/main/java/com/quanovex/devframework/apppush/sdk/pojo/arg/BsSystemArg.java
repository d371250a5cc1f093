/*
 * Groups the argument types for managing push systems: Get, Search, Add, Modify and Del, each
 * extending BaseArg so the system code, system id and ignore flag travel with every request. Add
 * and Modify carry a system's cloud credentials and per-platform keys. Add requires a non-blank
 * code and name, while Modify requires only the id and length-checks the rest. The annotations
 * take effect only when a Bean Validation validator is run on the object; the setters themselves
 * accept any value, null included.
 */
package com.quanovex.devframework.apppush.sdk.pojo.arg;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * APP推送服务管理系统Arg
 */
public class BsSystemArg {

    /**
     * Lookup by numeric id or by code; both start null and nothing here requires either one.
     */
    public static class Get extends BaseArg {

        /**
         * ID
         */
        private Long id;
        /**
         * 编码
         */
        private String code;

        public Long getId() {
            return id;
        }

        public Get setId(Long id) {
            this.id = id;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Get setCode(String code) {
            this.code = code;
            return this;
        }
    }

    /**
     * Filter arguments: key is free text, while code is meant for exact matching per its field
     * comment; both may be left null.
     */
    public static class Search extends BaseArg {

        /**
         * 关键字
         */
        private String key;
        /**
         * 编码 完全匹配
         */
        private String code;

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Search setCode(String code) {
            this.code = code;
            return this;
        }
    }

    public static class Add extends BaseArg {

        /**
         * 系统编码
         */
        @NotBlank(message = "请传入系统编码")
        @Length(max = 50, message = "系统编码不能超过50个字符")
        private String code;
        /**
         * 系统名称
         */
        @NotBlank(message = "请传入系统名称")
        @Length(max = 50, message = "系统名称不能超过50个字符")
        private String name;
        /**
         * 阿里云推送 AccessKeyId
         */
        private String accessKeyId;
        /**
         * 阿里云推送 AccessKeySecret
         */
        private String accessKeySecret;
        /**
         * Android端推送密钥
         */
        private String androidKey;
        /**
         * IOS端推送密钥
         */
        private String iosKey;

        public String getCode() {
            return code;
        }

        /**
         * Returns Add rather than BaseArg, so a chain keeps the subclass type until an inherited
         * BaseArg setter is called.
         */
        public Add setCode(String code) {
            this.code = code;
            return this;
        }

        public String getName() {
            return name;
        }

        public Add setName(String name) {
            this.name = name;
            return this;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        /**
         * The four credential and key fields carry no constraint, so null or empty values pass
         * validation.
         */
        public Add setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public Add setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
            return this;
        }

        public String getAndroidKey() {
            return androidKey;
        }

        public Add setAndroidKey(String androidKey) {
            this.androidKey = androidKey;
            return this;
        }

        public String getIosKey() {
            return iosKey;
        }

        public Add setIosKey(String iosKey) {
            this.iosKey = iosKey;
            return this;
        }
    }

    public static class Modify extends BaseArg {
        /**
         * ID
         */
        @NotNull(message = "请传入ID")
        private Long id;
        /**
         * 系统编码
         */
        @Length(max = 25, message = "系统编码不能超过25个字符")
        private String code;
        /**
         * 系统名称
         */
        @Length(max = 50, message = "系统名称不能超过50个字符")
        private String name;
        /**
         * 阿里云推送 AccessKeyId
         */
        private String accessKeyId;
        /**
         * 阿里云推送 AccessKeySecret
         */
        private String accessKeySecret;
        /**
         * Android端推送密钥
         */
        private String androidKey;
        /**
         * IOS端推送密钥
         */
        private String iosKey;

        public Long getId() {
            return id;
        }

        public Modify setId(Long id) {
            this.id = id;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Modify setCode(String code) {
            this.code = code;
            return this;
        }

        public String getName() {
            return name;
        }

        public Modify setName(String name) {
            this.name = name;
            return this;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public Modify setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public Modify setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
            return this;
        }

        public String getAndroidKey() {
            return androidKey;
        }

        public Modify setAndroidKey(String androidKey) {
            this.androidKey = androidKey;
            return this;
        }

        public String getIosKey() {
            return iosKey;
        }

        public Modify setIosKey(String iosKey) {
            this.iosKey = iosKey;
            return this;
        }
    }

    /**
     * Deletion needs only the numeric id; a null id fails validation with the message 请传入ID.
     */
    public static class Del extends BaseArg {

        /**
         * 系统ID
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

}
