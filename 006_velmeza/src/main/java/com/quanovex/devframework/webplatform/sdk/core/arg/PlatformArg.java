/*
 * Groups the request argument holders for platform operations: login, search, single lookup, add,
 * edit, enable/disable and delete. Each is a nested static class whose setters return the same
 * instance, so a call site can build one in a single expression, as in new
 * PlatformArg.Login().setAccount("tom").setPwd("secret"). Constraints are Bean Validation
 * annotations on the fields and take effect only when a validator runs on the object; the setters
 * accept any value. The nested classes share no state and no inheritance.
 */
package com.quanovex.devframework.webplatform.sdk.core.arg;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * 平台入参
 */
public class PlatformArg {

    /**
     * 登录平台
     */
    public static class Login {
        /**
         * 账号
         */
        @NotBlank(message = "账号不能为空")
        private String account;

        /**
         * 密码
         */
        @NotBlank(message = "密码不能为空")
        private String pwd;

        public String getAccount() {
            return account;
        }

        /**
         * Returns this rather than void so calls chain; the SDK test checks that the values set
         * here arrive as JSON fields account and pwd.
         */
        public Login setAccount(String account) {
            this.account = account;
            return this;
        }

        public String getPwd() {
            return pwd;
        }

        public Login setPwd(String pwd) {
            this.pwd = pwd;
            return this;
        }
    }

    /**
     * 搜索平台
     */
    public static class Search {
        /**
         * 平台ID
         */
        private Long id;

        /**
         * 平台Code
         */
        private String platform;

        /**
         * 对名称、平台Code进行模糊查询
         */
        private String key;

        /**
         * 是否启用
         */
        private Boolean enabled;

        /**
         * 是否包含已删除
         */
        private boolean incDel;

        /**
         * No Search field carries a constraint; id is a Long, so null leaves that filter unset.
         */
        public Long getId() {
            return id;
        }

        public Search setId(Long id) {
            this.id = id;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Search setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * enabled is a Boolean and so has three states, null, true and false, which lets a search
         * leave it unset.
         */
        public Boolean getEnabled() {
            return enabled;
        }

        public Search setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * incDel is a primitive boolean, so it reads false when never set and can't express
         * "unset".
         */
        public boolean isIncDel() {
            return incDel;
        }

        public Search setIncDel(boolean incDel) {
            this.incDel = incDel;
            return this;
        }
    }

    /**
     * 获取平台
     */
    public static class Get {
        /**
         * 平台ID
         */
        private Long id;

        /**
         * 平台Code
         */
        private String platform;

        /**
         * 是否启用
         */
        private Boolean enabled;

        /**
         * 是否包含已删除
         */
        private boolean incDel;

        /**
         * Get holds the same filters as Search without key, and like Search it has no constraints,
         * so nothing requires id or platform to be filled.
         */
        public Long getId() {
            return id;
        }

        public Get setId(Long id) {
            this.id = id;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Get setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Get setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public boolean isIncDel() {
            return incDel;
        }

        public Get setIncDel(boolean incDel) {
            this.incDel = incDel;
            return this;
        }
    }

    /**
     * 新增平台
     */
    public static class Add {
        /**
         * 平台Code
         */
        @NotBlank(message = "平台Code不能为空")
        @Length(max = 50, message = "平台Code不能超过50个字符")
        private String platform;

        /**
         * 平台名称
         */
        @NotBlank(message = "平台名称不能为空")
        @Length(max = 50, message = "平台名称不能超过50个字符")
        private String name;

        /**
         * 描述
         */
        @Length(max = 100, message = "描述不能超过100个字符")
        private String des;

        /**
         * 是否启用，默认启用
         */
        private Boolean enabled;

        public String getPlatform() {
            return platform;
        }

        public Add setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getName() {
            return name;
        }

        public Add setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * des is optional: null passes, and a non-null value must be at most 100 characters.
         */
        public String getDes() {
            return des;
        }

        public Add setDes(String des) {
            this.des = des;
            return this;
        }

        /**
         * This class assigns no default, so enabled stays null until a caller sets it.
         */
        public Boolean getEnabled() {
            return enabled;
        }

        public Add setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    /**
     * 修改平台
     */
    public static class Edit {
        /**
         * 平台ID
         */
        @NotNull(message = "平台ID不能为空")
        @Min(value = 1, message = "平台ID错误")
        private Long id;

        /**
         * 平台名称
         */
        @Length(max = 50, message = "平台名称不能超过50个字符")
        private String name;

        /**
         * 描述
         */
        @Length(max = 100, message = "描述不能超过100个字符")
        private String des;

        public Long getId() {
            return id;
        }

        public Edit setId(Long id) {
            this.id = id;
            return this;
        }

        /**
         * name and des carry only length limits, so either may be null; Edit has no platform code
         * field, so the code can't be changed through it.
         */
        public String getName() {
            return name;
        }

        public Edit setName(String name) {
            this.name = name;
            return this;
        }

        public String getDes() {
            return des;
        }

        public Edit setDes(String des) {
            this.des = des;
            return this;
        }
    }

    /**
     * 启用/禁用平台
     */
    public static class Enabled {
        /**
         * 平台ID
         */
        @NotNull(message = "平台ID不能为空")
        @Min(value = 1, message = "平台ID错误")
        private Long id;

        /**
         * 是否启用
         */
        @NotNull(message = "状态不能为空")
        private Boolean enabled;

        public Long getId() {
            return id;
        }

        public Enabled setId(Long id) {
            this.id = id;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Enabled setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    /**
     * 删除平台
     */
    public static class Del {
        /**
         * 平台ID
         */
        @NotNull(message = "平台ID不能为空")
        @Min(value = 1, message = "平台ID错误")
        private Long id;

        /**
         * Holds only an id, checked like Edit's: null or any value below 1 fails.
         */
        public Long getId() {
            return id;
        }

        public Del setId(Long id) {
            this.id = id;
            return this;
        }
    }
}
