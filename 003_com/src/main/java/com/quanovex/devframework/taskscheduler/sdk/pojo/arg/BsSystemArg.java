/*
 * Groups the request argument types for one kind of record, with one nested class per operation:
 * Get, Search, Add, Modify and Del. Each extends BaseArg, so the system-scoping fields travel with
 * every request. Each setter returns the nested type for chaining until a BaseArg setter is
 * called. Only Add, Modify and Del carry Bean Validation constraints, and these take effect only
 * when a validator is run on the object. The outer class holds no state and only scopes the nested
 * classes by name.
 */
package com.quanovex.devframework.taskscheduler.sdk.pojo.arg;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

public class BsSystemArg {


    /**
     * Neither id nor code is constrained, so both may be null when the object is handed on.
     */
    public static class Get extends BaseArg{

        private Long id;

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

    public static class Search extends BaseArg {

        private String key;

        private String code;

        /**
         * Boxed Booleans stay null until set, so debug and push can express "not given" as
         * distinct from false; unboxing either one while it is null throws NullPointerException.
         */
        private Boolean debug;

        private Boolean push;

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

        public Boolean getDebug() {
            return debug;
        }

        public Search setDebug(Boolean debug) {
            this.debug = debug;
            return this;
        }

        public Boolean getPush() {
            return push;
        }

        public Search setPush(Boolean push) {
            this.push = push;
            return this;
        }
    }

    public static class Add extends BaseArg {

        @NotBlank(message = "请传入系统编码")
        @Length(max = 50, message = "系统编码不能超过50个字符")
        private String code;

        @NotBlank(message = "请传入系统名称")
        @Length(max = 50, message = "系统名称不能超过50个字符")
        private String name;

        /**
         * url, urlKey, push and debug have no constraints and may be left null.
         */
        private String url;

        private String urlKey;

        private Boolean push;

        private Boolean debug;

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

        public String getUrl() {
            return url;
        }

        public Add setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getUrlKey() {
            return urlKey;
        }

        public Add setUrlKey(String urlKey) {
            this.urlKey = urlKey;
            return this;
        }

        public Boolean getPush() {
            return push;
        }

        public Add setPush(Boolean push) {
            this.push = push;
            return this;
        }

        public Boolean getDebug() {
            return debug;
        }

        public Add setDebug(Boolean debug) {
            this.debug = debug;
            return this;
        }
    }

    public static class Modify extends BaseArg {

        @NotNull(message = "请传入ID")
        private Long id;

        @Length(max = 50, message = "系统编码不能超过50个字符")
        private String code;

        @Length(max = 50, message = "系统名称不能超过50个字符")
        private String name;

        private String url;

        private String urlKey;

        private Boolean push;

        private Boolean debug;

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

        public String getUrl() {
            return url;
        }

        public Modify setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getUrlKey() {
            return urlKey;
        }

        public Modify setUrlKey(String urlKey) {
            this.urlKey = urlKey;
            return this;
        }

        public Boolean getPush() {
            return push;
        }

        public Modify setPush(Boolean push) {
            this.push = push;
            return this;
        }

        public Boolean getDebug() {
            return debug;
        }

        public Modify setDebug(Boolean debug) {
            this.debug = debug;
            return this;
        }
    }

    public static class Del extends BaseArg {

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
