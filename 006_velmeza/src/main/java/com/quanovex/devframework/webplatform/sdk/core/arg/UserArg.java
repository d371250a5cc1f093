/*
 * Request argument holders for user operations. Search and Add extend AccountArg's nested classes
 * and reuse their fields and constraints. Add also adds profile fields and re-declares the
 * inherited chaining setters with a covariant return type, so a chain started on UserArg.Add keeps
 * that type. Edit stands alone: it carries new profile values plus a nested Where that names the
 * user to change.
 */
package com.quanovex.devframework.webplatform.sdk.core.arg;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * 用户入参
 */
public class UserArg {

    /**
     * 搜索用户
     */
    public static class Search extends AccountArg.Search {
    }

    /**
     * 新增用户
     */
    public static class Add extends AccountArg.Add {
        /**
         * 姓名
         */
        @Length(max = 50, message = "姓名不能超过50个字符")
        private String name;

        /**
         * 邮箱
         */
        @Length(max = 50, message = "邮箱不能超过50个字符")
        private String email;

        /**
         * 手机号
         */
        @Length(max = 20, message = "手机号不能超过20个字符")
        private String mobile;

        /**
         * 头像
         */
        @Length(max = 255, message = "头像不能超过255个字符")
        private String photo;

        public String getName() {
            return name;
        }

        public Add setName(String name) {
            this.name = name;
            return this;
        }

        public String getEmail() {
            return email;
        }

        public Add setEmail(String email) {
            this.email = email;
            return this;
        }

        public String getMobile() {
            return mobile;
        }

        public Add setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public String getPhoto() {
            return photo;
        }

        public Add setPhoto(String photo) {
            this.photo = photo;
            return this;
        }

        /**
         * 以下覆盖AccountArg.Add的setter，返回UserArg.Add，便于链式调用
         */
        @Override
        public Add setAccount(String account) {
            // Delegates to the inherited setter so the value lands in AccountArg.Add's field, then
            // returns this typed as UserArg.Add; new UserArg.Add().setAccount("a").setName("b")
            // compiles only because of this override.
            super.setAccount(account);
            return this;
        }

        @Override
        public Add setPwd(String pwd) {
            // Same delegation; without it, setPwd would return the parent type and a following
            // setEmail in the chain would not compile.
            super.setPwd(pwd);
            return this;
        }

        @Override
        public Add setPlatform(String platform) {
            // Same delegation for platform, keeping the UserArg.Add return type.
            super.setPlatform(platform);
            return this;
        }

        @Override
        public Add setNeedResetPwd(boolean needResetPwd) {
            // Takes a primitive boolean because an override must match the parent's parameter
            // type.
            super.setNeedResetPwd(needResetPwd);
            return this;
        }
    }

    /**
     * 修改用户信息
     */
    public static class Edit {
        /**
         * 修改条件
         */
        public static class Where {
            /**
             * 用户ID
             */
            @NotNull(message = "用户ID不能为空")
            @Min(value = 0, message = "用户ID错误")
            private Long userId;

            /**
             * 平台
             */
            private String platform;

            /**
             * 用户平台
             */
            private String userPlatform;

            public Long getUserId() {
                return userId;
            }

            public Where setUserId(Long userId) {
                this.userId = userId;
                return this;
            }

            /**
             * platform and userPlatform carry no constraints and may be null.
             */
            public String getPlatform() {
                return platform;
            }

            public Where setPlatform(String platform) {
                this.platform = platform;
                return this;
            }

            public String getUserPlatform() {
                return userPlatform;
            }

            public Where setUserPlatform(String userPlatform) {
                this.userPlatform = userPlatform;
                return this;
            }
        }

        /**
         * 账号
         */
        @Length(max = 30, message = "账号不能超过30个字符")
        private String account;

        /**
         * 姓名
         */
        @Length(max = 50, message = "姓名不能超过50个字符")
        private String name;

        /**
         * 邮箱
         */
        @Length(max = 50, message = "邮箱不能超过50个字符")
        private String email;

        /**
         * 手机号
         */
        @Length(max = 20, message = "手机号不能超过20个字符")
        private String mobile;

        /**
         * 头像
         */
        @Length(max = 255, message = "头像不能超过255个字符")
        private String photo;

        /**
         * 修改条件
         */
        @NotNull(message = "修改条件不能为空")
        private Where where;

        /**
         * account may be up to 30 characters; all profile fields are optional, so null means this
         * Edit carries no value for that field.
         */
        public String getAccount() {
            return account;
        }

        public Edit setAccount(String account) {
            this.account = account;
            return this;
        }

        public String getName() {
            return name;
        }

        public Edit setName(String name) {
            this.name = name;
            return this;
        }

        public String getEmail() {
            return email;
        }

        public Edit setEmail(String email) {
            this.email = email;
            return this;
        }

        public String getMobile() {
            return mobile;
        }

        public Edit setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public String getPhoto() {
            return photo;
        }

        public Edit setPhoto(String photo) {
            this.photo = photo;
            return this;
        }

        public Where getWhere() {
            return where;
        }

        public Edit setWhere(Where where) {
            this.where = where;
            return this;
        }
    }
}
