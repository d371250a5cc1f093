/*
 * Groups the request arguments for SMS platform configuration: Get and Search lookups, an enable
 * switch, saving a platform's configuration, and deletion, each on top of BaseArg's system fields.
 * Search adds the ref flag and a set of ref-prefixed fields that, per the inline note, describe
 * the referencing system's side. Save requires a non-blank platform and holds that platform's
 * configuration as a JSON string in platformConf. Enabled and Del require an id. These constraints
 * act only when a validator checks the object.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo.arg;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * @Description 短信配置-参数类
 */
public class SmsPlatformArg {

    /**
     * 查询单条数据参数
     */
    public static class Get extends BaseArg {

        /**
         * ID
         */
        private Long id;

        /**
         * 短信平台
         */
        private String platform;

        /**
         * 启用状态
         */
        private Boolean enabled;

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

        /**
         * enabled is a Boolean wrapper, so null is a third state distinct from true and false, and
         * nothing here assigns it a default.
         */
        public Get setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    /**
     * 查询列表参数
     */
    public static class Search extends BaseArg {

        /**
         * ID
         */
        private Long id;

        /**
         * 平台
         */
        private String platform;

        /**
         * 启用状态
         */
        private Boolean enabled;

        /**
         * 是否需要引用关系
         */
        private Boolean ref;

        // refXXX 均为引用短信系统相关字段

        /**
         * 引用系统ID
         */
        private Long refSysId;

        /**
         * 引用系统编码
         */
        private String refSysCode;

        /**
         * 系统平台是否启用
         */
        private Boolean refEnabled;

        /**
         * 系统平台ID
         */
        private Long refId;

        /**
         * 系统平台
         */
        private String refPlatform;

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

        public Boolean getEnabled() {
            return enabled;
        }

        public Search setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Boolean getRef() {
            return ref;
        }

        /**
         * ref is a nullable Boolean flag. The ref-prefixed fields have their own setters, and
         * nothing here ties them to ref being true.
         */
        public Search setRef(Boolean ref) {
            this.ref = ref;
            return this;
        }

        public Long getRefSysId() {
            return refSysId;
        }

        public Search setRefSysId(Long refSysId) {
            this.refSysId = refSysId;
            return this;
        }

        public String getRefSysCode() {
            return refSysCode;
        }

        public Search setRefSysCode(String refSysCode) {
            this.refSysCode = refSysCode;
            return this;
        }

        public Boolean getRefEnabled() {
            return refEnabled;
        }

        public Search setRefEnabled(Boolean refEnabled) {
            this.refEnabled = refEnabled;
            return this;
        }

        public Long getRefId() {
            return refId;
        }

        /**
         * refId and refPlatform sit alongside refSysId and refSysCode. All four are plain optional
         * values with no constraint.
         */
        public Search setRefId(Long refId) {
            this.refId = refId;
            return this;
        }

        public String getRefPlatform() {
            return refPlatform;
        }

        public Search setRefPlatform(String refPlatform) {
            this.refPlatform = refPlatform;
            return this;
        }
    }

    /**
     * 短信平台启用/禁用
     */
    public static class Enabled extends BaseArg {

        /**
         * 短信配置ID
         */
        @NotNull(message = "请传入短信平台ID")
        private Long id;

        /**
         * 启用/禁用
         */
        private boolean enabled;

        public Long getId() {
            return id;
        }

        public Enabled setId(Long id) {
            this.id = id;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * enabled is a primitive, so an unset flag is false and cannot express the absence of a
         * value.
         */
        public Enabled setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    /**
     * 保存配置参数
     */
    public static class Save extends BaseArg {

        /**
         * 短信平台
         */
        @NotBlank(message = "请传入platform")
        private String platform;

        /**
         * 平台配置JSON字符串
         */
        private String platformConf;

        /**
         * 是否启用
         */
        private Boolean enabled;

        /**
         * 引用短信平台ID
         */
        private Long refId;

        public String getPlatform() {
            return platform;
        }

        public Save setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getPlatformConf() {
            return platformConf;
        }

        /**
         * platformConf is stored as the raw string, and this class does no JSON parsing or syntax
         * check.
         */
        public Save setPlatformConf(String platformConf) {
            this.platformConf = platformConf;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        /**
         * enabled in Save is a nullable Boolean, unlike the primitive in Enabled, so an omitted
         * value stays null.
         */
        public Save setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Long getRefId() {
            return refId;
        }

        /**
         * refId is optional and unchecked here.
         */
        public Save setRefId(Long refId) {
            this.refId = refId;
            return this;
        }
    }

    /**
     * 删除配置参数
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
         * Del needs only a non-null id.
         */
        public Del setId(Long id) {
            this.id = id;
            return this;
        }
    }

}
