/*
 * Collects the argument types for platform role operations as static nested beans. Platform and
 * Search describe queries, Add and Edit describe creating and changing a role, and Get and Del
 * address a single role. Setters return the instance for chaining, and the constraints apply only
 * when a Bean Validation validator is run. Add has the strictest rules, requiring a non-blank
 * platform and name, while Edit only caps lengths, so any field Edit leaves null passes.
 */
package com.quanovex.devframework.webplatform.sdk.core.arg;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * Has no fields or methods of its own. Its static nested types are created directly, for example
 * new PlatformRoleArg.Add().
 */
public class PlatformRoleArg {

    /**
     * Has no constraints. onlyUserRole is a boxed Boolean, so null, true and false are three
     * distinct values.
     */
    public static class Platform {
        private String platform;
        private String userPlatform;
        private Boolean onlyUserRole;

        public String getPlatform() {
            return platform;
        }

        public Platform setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Platform setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public Boolean getOnlyUserRole() {
            return onlyUserRole;
        }

        public Platform setOnlyUserRole(Boolean onlyUserRole) {
            this.onlyUserRole = onlyUserRole;
            return this;
        }
    }

    /**
     * Every field is optional and unvalidated. The boxed fields stay null when unset, whereas
     * platformUnionUserPlatform is primitive and reads false.
     */
    public static class Search {
        private Long id;
        private String platform;
        private String userPlatform;
        /**
         * An Integer with no range constraint, so any value, or null, is accepted.
         */
        private Integer type;
        /**
         * 对名称，描述进行模糊查询
         */
        private String key;
        /**
         * Exact code value, separate from the fuzzy key field above.
         */
        private String code;
        private Boolean admin;
        private Boolean defaults;
        /**
         * 是否可删除
         */
        private Boolean canDel;
        /**
         * Primitive, so it can only be true or false, and a new instance starts at false.
         */
        private boolean platformUnionUserPlatform;

        public String getPlatform() {
            return platform;
        }

        public Search setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Search setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public Integer getType() {
            return type;
        }

        public Search setType(Integer type) {
            this.type = type;
            return this;
        }

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        public Boolean getAdmin() {
            return admin;
        }

        public Search setAdmin(Boolean admin) {
            this.admin = admin;
            return this;
        }

        public Boolean getDefaults() {
            return defaults;
        }

        public Search setDefaults(Boolean defaults) {
            this.defaults = defaults;
            return this;
        }


        public Long getId() {
            return id;
        }

        public Search setId(Long id) {
            this.id = id;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Search setCode(String code) {
            this.code = code;
            return this;
        }

        public boolean isPlatformUnionUserPlatform() {
            return platformUnionUserPlatform;
        }

        public Search setPlatformUnionUserPlatform(boolean platformUnionUserPlatform) {
            this.platformUnionUserPlatform = platformUnionUserPlatform;
            return this;
        }

        public Boolean getCanDel() {
            return canDel;
        }

        public Search setCanDel(Boolean canDel) {
            this.canDel = canDel;
            return this;
        }
    }

    /**
     * Creation request for a role. platform and name are mandatory, and length limits apply to the
     * other string fields.
     */
    public static class Add {

        @NotBlank(message = "平台Code不能为空")
        private String platform;
        @Length(max = 50, message = "用户平台不能超过50个字符")
        private String userPlatform;
        @NotBlank(message = "角色名称不能为空")
        @Length(max = 25, message = "角色名称不能超过25个字符")
        private String name;
        /**
         * code and des are optional; only their maximum lengths of 50 and 100 are enforced.
         */
        @Length(max = 50, message = "角色编码不能超过50个字符")
        private String code;
        @Length(max = 100, message = "描述不能超过100个字符")
        private String des;

        /**
         * sysRole is primitive and defaults to false, while canDel below is boxed and stays null
         * when not set.
         */
        private boolean sysRole;

        private Boolean canDel;

        public String getPlatform() {
            return platform;
        }

        public Add setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Add setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public String getName() {
            return name;
        }

        public Add setName(String name) {
            this.name = name;
            return this;
        }

        public String getDes() {
            return des;
        }

        public Add setDes(String des) {
            this.des = des;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Add setCode(String code) {
            this.code = code;
            return this;
        }

        public boolean isSysRole() {
            return sysRole;
        }

        public Add setSysRole(boolean sysRole) {
            this.sysRole = sysRole;
            return this;
        }

        public Boolean getCanDel() {
            return canDel;
        }

        public Add setCanDel(Boolean canDel) {
            this.canDel = canDel;
            return this;
        }
    }

    /**
     * Change request keyed by role id. name, code and des have only maximum lengths, so null and
     * empty strings both pass validation.
     */
    public static class Edit {
        @NotNull(message = "角色ID不能为空")
        @Min(value = 1, message = "角色ID错误")
        private Long id;

        /**
         * Platform strings are optional with no length limit here, unlike userPlatform in Add.
         */
        private String platform;
        private String userPlatform;

        @Length(max = 25, message = "角色名称不能超过25个字符")
        private String name;
        @Length(max = 50, message = "角色编码不能超过50个字符")
        private String code;
        @Length(max = 100, message = "描述不能超过100个字符")
        private String des;


        public Long getId() {
            return id;
        }

        public Edit setId(Long id) {
            this.id = id;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Edit setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Edit setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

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

        public String getCode() {
            return code;
        }

        public Edit setCode(String code) {
            this.code = code;
            return this;
        }
    }

    /**
     * Lookup argument with no constraints at all, so an instance with every field null passes
     * validation.
     */
    public static class Get {
        private Long id;
        private String platform;
        private Integer type;
        private String userPlatform;
        private String code;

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

        public Integer getType() {
            return type;
        }

        public Get setType(Integer type) {
            this.type = type;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Get setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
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
     * Delete request whose id must be non-null and at least 1. The platform strings are optional.
     */
    public static class Del {
        @NotNull(message = "角色ID不能为空")
        @Min(value = 1, message = "角色ID错误")
        private Long id;
        private String platform;
        private String userPlatform;

        public Long getId() {
            return id;
        }

        public Del setId(Long id) {
            this.id = id;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Del setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Del setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }
    }

}
