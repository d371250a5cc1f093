/*
 * Three mutable holders whose setters return the holder for chaining: Add without an id, Edit with
 * an id, and Del with two ids and a platform. The flags are Boolean wrappers, so each can stay
 * null when a caller leaves it unset, where a boolean field would read false.
 */
package com.quanovex.devframework.webplatform.service.core.pojo;

public class PlatformMenuForm {

    /**
     * Add has a platform field and Edit has none, so no platform value can be passed through an
     * Edit.
     */
    public static class Add {
        private String platform;
        private String name;
        private String des;
        private Boolean defaults;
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

        public String getDes() {
            return des;
        }

        public Add setDes(String des) {
            this.des = des;
            return this;
        }

        public Boolean getDefaults() {
            return defaults;
        }

        public Add setDefaults(Boolean defaults) {
            this.defaults = defaults;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Add setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    public static class Edit {
        private Long id;
        private String name;
        private String des;
        private Boolean enabled;
        private Boolean defaults;

        public Long getId() {
            return id;
        }

        public Edit setId(Long id) {
            this.id = id;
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

        public Boolean getEnabled() {
            return enabled;
        }

        public Edit setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Boolean getDefaults() {
            return defaults;
        }

        public Edit setDefaults(Boolean defaults) {
            this.defaults = defaults;
            return this;
        }
    }

    /**
     * Del holds oldId and newId as separate Longs plus a platform string, and all three start null
     * until set.
     */
    public static class Del {
        private Long oldId;
        private Long newId;
        private String platform;

        public Long getOldId() {
            return oldId;
        }

        public Del setOldId(Long oldId) {
            this.oldId = oldId;
            return this;
        }

        public Long getNewId() {
            return newId;
        }

        public Del setNewId(Long newId) {
            this.newId = newId;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Del setPlatform(String platform) {
            this.platform = platform;
            return this;
        }
    }
}
