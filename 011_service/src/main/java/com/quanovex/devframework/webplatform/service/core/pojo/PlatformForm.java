/*
 * A single mutable holder, Edit, of an id, name, des and an enabled flag. Each setter returns the
 * holder for chaining, and the Boolean wrapper lets enabled stay null, which a primitive boolean
 * could not.
 */
package com.quanovex.devframework.webplatform.service.core.pojo;

public class PlatformForm {

    public static class Edit {
        private Long id;
        private String name;
        private String des;
        private Boolean enabled;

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
    }
}
