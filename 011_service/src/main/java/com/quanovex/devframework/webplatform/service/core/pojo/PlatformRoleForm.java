/*
 * Holds request data for role operations: Edit changes a role picked out by its nested Where, Add
 * creates a role, and Del names one to remove. Each setter returns its own instance, so a form is
 * built in one chained call, and no value is checked here. All three classes keep a role's
 * platform and user platform as two separate strings, and Edit keeps them in its Where together
 * with the role id.
 */
package com.quanovex.devframework.webplatform.service.core.pojo;

public class PlatformRoleForm {

    public static class Edit {
        /**
         * Selection criteria for the role being edited. id is a primitive long, so an unset id
         * reads as 0 and can never be null, while the two platform strings stay null until set.
         */
        public static class Where {
            private long id;
            private String platform;
            private String userPlatform;

            public long getId() {
                return id;
            }

            public Where setId(long id) {
                this.id = id;
                return this;
            }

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
         * Null until setWhere is called. The selection is kept apart from the edited values, so a
         * role's id and platforms are not among the fields Edit carries for change.
         */
        private Where where;

        private String name;
        private String des;
        private String code;

        /**
         * Boolean wrappers, so null stays distinct from false for these two flags.
         */
        private Boolean admin;
        private Boolean defaults;

        /**
         * A primitive flag, so it is false unless set.
         */
        private boolean needSync;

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

        public Boolean getAdmin() {
            return admin;
        }

        public Edit setAdmin(Boolean admin) {
            this.admin = admin;
            return this;
        }

        public Boolean getDefaults() {
            return defaults;
        }

        public Edit setDefaults(Boolean defaults) {
            this.defaults = defaults;
            return this;
        }

        public Where getWhere() {
            return where;
        }

        public Edit setWhere(Where where) {
            this.where = where;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Edit setCode(String code) {
            this.code = code;
            return this;
        }


        public boolean isNeedSync() {
            return needSync;
        }

        public Edit setNeedSync(boolean needSync) {
            this.needSync = needSync;
            return this;
        }
    }

    /**
     * Fields for a new role. Every flag here, sysRole and canDel included, is a Boolean wrapper,
     * so each one starts null rather than false.
     */
    public static class Add {
        private String platform;
        private String userPlatform;
        private Boolean sysRole;

        private String name;
        private String code;
        private String des;
        private Boolean admin;
        private Boolean defaults;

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

        public Boolean getAdmin() {
            return admin;
        }

        public Add setAdmin(Boolean admin) {
            this.admin = admin;
            return this;
        }

        public Boolean getDefaults() {
            return defaults;
        }

        public Add setDefaults(Boolean defaults) {
            this.defaults = defaults;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Add setCode(String code) {
            this.code = code;
            return this;
        }

        public Boolean getSysRole() {
            return sysRole;
        }

        public Add setSysRole(Boolean sysRole) {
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
     * Names the role to remove by roleId together with its platform and user platform. roleId is a
     * Long wrapper, so it stays null until set.
     */
    public static class Del {
        private Long roleId;
        private String platform;
        private String userPlatform;

        public Long getRoleId() {
            return roleId;
        }

        public Del setRoleId(Long roleId) {
            this.roleId = roleId;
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
