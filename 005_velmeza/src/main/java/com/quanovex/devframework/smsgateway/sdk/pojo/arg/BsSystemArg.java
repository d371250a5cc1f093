/*
 * Groups the request arguments for system-configuration records: Get and Search for lookups, and
 * Add, Modify and Del for changes, each carrying BaseArg's system fields. The constraints on Add,
 * Modify and Del take effect only when a Bean Validation validator checks the object, and the
 * plain setters enforce nothing. Add requires a non-blank code and name. Modify and Del require
 * only an id, and Modify's other fields may be null because @Length accepts null.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo.arg;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * @Description 短信系统配置-参数类
 */
public class BsSystemArg {

    /**
     * 查询单条数据参数
     */
    public static class Get extends BaseArg {

        /**
         * ID
         */
        private Long id;

        /**
         * 系统编码
         */
        private String code;

        public Long getId() {
            return id;
        }

        /**
         * Get carries no constraint, so id and code may both be null. The setter returns Get, so
         * calls chain as long as they come before any BaseArg setter.
         */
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
     * 查询列表参数
     */
    public static class Search extends BaseArg {

        /**
         * 搜索信息
         */
        private String key;

        /**
         * 系统编码
         */
        private String code;

        public String getKey() {
            return key;
        }

        /**
         * key and code are unconstrained free-form strings, stored exactly as given.
         */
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

    /**
     * 添加系统配置参数
     */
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
         * 默认短信平台
         */
        private String defaultSmsPlatform;

        /**
         * 默认短信签名
         */
        @Length(max = 50, message = "短信签名不能超过50个字符")
        private String defaultSmsSign;

        public String getCode() {
            return code;
        }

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

        public String getDefaultSmsPlatform() {
            return defaultSmsPlatform;
        }

        /**
         * defaultSmsPlatform has no constraint. defaultSmsSign is capped at 50 characters but may
         * be null.
         */
        public Add setDefaultSmsPlatform(String defaultSmsPlatform) {
            this.defaultSmsPlatform = defaultSmsPlatform;
            return this;
        }

        public String getDefaultSmsSign() {
            return defaultSmsSign;
        }

        public Add setDefaultSmsSign(String defaultSmsSign) {
            this.defaultSmsSign = defaultSmsSign;
            return this;
        }

    }

    /**
     * 修改系统配置参数
     */
    public static class Modify extends BaseArg {

        /**
         * ID
         */
        @NotNull(message = "请传入ID")
        private Long id;

        /**
         * 系统编码
         */
        @Length(max = 50, message = "系统编码不能超过50个字符")
        private String code;

        /**
         * 系统名称
         */
        @Length(max = 50, message = "系统名称不能超过50个字符")
        private String name;

        /**
         * 默认短信平台
         */
        private String defaultSmsPlatform;

        /**
         * 默认短信签名
         */
        @Length(max = 50, message = "短信签名不能超过50个字符")
        private String defaultSmsSign;

        public Long getId() {
            return id;
        }

        public Modify setId(Long id) {
            this.id = id;
            return this;
        }

        public String getName() {
            return name;
        }

        public Modify setName(String name) {
            this.name = name;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Modify setCode(String code) {
            this.code = code;
            return this;
        }

        public String getDefaultSmsPlatform() {
            return defaultSmsPlatform;
        }

        /**
         * defaultSmsPlatform is stored as given with no check, the same as in Add.
         */
        public Modify setDefaultSmsPlatform(String defaultSmsPlatform) {
            this.defaultSmsPlatform = defaultSmsPlatform;
            return this;
        }

        public String getDefaultSmsSign() {
            return defaultSmsSign;
        }

        public Modify setDefaultSmsSign(String defaultSmsSign) {
            this.defaultSmsSign = defaultSmsSign;
            return this;
        }
    }

    /**
     * 删除系统配置参数
     */
    public static class Del extends BaseArg {

        /**
         * ID
         */
        @NotNull(message = "请传入ID")
        private Long id;

        public Long getId() {
            return id;
        }

        /**
         * Del needs only a non-null id, and no other field of its own is checked.
         */
        public Del setId(Long id) {
            this.id = id;
            return this;
        }
    }
}
