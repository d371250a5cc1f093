/*
 * Defines the argument types for linking accounts and roles as static nested beans. Search holds
 * filters by account or role, Modify holds roles to apply to an account, and Del holds roles to
 * remove from one. Setters return the instance so an argument can be built in one chained call.
 * Modify and Del each validate only accountId, and Search validates nothing.
 */
package com.quanovex.devframework.webplatform.sdk.core.arg;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * Has no members of its own and only namespaces the nested types.
 */
public class RoleArg {


    /**
     * Unconstrained query. accountId and accountIds are separate fields that can both be set, and
     * the two primitive flags read false unless set.
     */
    public static class Search {
        private Long accountId;
        private List<Long> accountIds;
        private Long roleId;
        /**
         * Both flags may be true at once, since nothing in this class rejects that combination.
         */
        private boolean onlyUserRole;
        private boolean onlySysRole;

        public Long getAccountId() {
            return accountId;
        }

        public Search setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public List<Long> getAccountIds() {
            return accountIds;
        }

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public Search setAccountIds(List<Long> accountIds) {
            this.accountIds = accountIds;
            return this;
        }

        public Long getRoleId() {
            return roleId;
        }

        public Search setRoleId(Long roleId) {
            this.roleId = roleId;
            return this;
        }


        public boolean isOnlyUserRole() {
            return onlyUserRole;
        }

        public Search setOnlyUserRole(boolean onlyUserRole) {
            this.onlyUserRole = onlyUserRole;
            return this;
        }

        public boolean isOnlySysRole() {
            return onlySysRole;
        }

        public Search setOnlySysRole(boolean onlySysRole) {
            this.onlySysRole = onlySysRole;
            return this;
        }
    }

    /**
     * Role change request for one account. Only accountId is validated.
     */
    public static class Modify {
        /**
         * A null accountId fails with this message. There is no range check, so 0 passes.
         */
        @NotNull(message = "请传入账号Id")
        private Long accountId;
        /**
         * Unconstrained, so null or an empty list passes validation.
         */
        private List<Long> roleIds;
        private String platform;
        private String userPlatform;
        /**
         * Primitive, so replace is false unless a caller sets it.
         */
        private boolean replace;

        public Long getAccountId() {
            return accountId;
        }

        public Modify setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public List<Long> getRoleIds() {
            return roleIds;
        }

        public Modify setRoleIds(List<Long> roleIds) {
            this.roleIds = roleIds;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Modify setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Modify setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public boolean isReplace() {
            return replace;
        }

        public Modify setReplace(boolean replace) {
            this.replace = replace;
            return this;
        }
    }

    /**
     * Carries the same accountId rule as Modify. roleIds and the platform strings may be null or
     * empty as far as validation goes.
     */
    public static class Del {
        @NotNull(message = "请传入账号Id")
        private Long accountId;
        private List<Long> roleIds;
        private String platform;
        private String userPlatform;

        public Long getAccountId() {
            return accountId;
        }

        public Del setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public List<Long> getRoleIds() {
            return roleIds;
        }

        public Del setRoleIds(List<Long> roleIds) {
            this.roleIds = roleIds;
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
