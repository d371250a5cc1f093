/*
 * Holds account-to-role request data in four nested classes, each with chained setters that return
 * the same instance. Add, Modify and Del each pair one accountId with a list of role ids. Sync
 * reverses the shape, with one roleId and a list of accountIds, and also has a single accountId.
 */
package com.quanovex.devframework.webplatform.service.core.pojo;

import java.util.List;

public class AccountRoleForm {
    public static class Add{
        private Long accountId;
        private List<Long> roleIds;

        public Long getAccountId() {
            return accountId;
        }

        public Add setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public List<Long> getRoleIds() {
            return roleIds;
        }

        /**
         * The list is stored by reference and not copied, so later changes by the caller show
         * through getRoleIds.
         */
        public Add setRoleIds(List<Long> roleIds) {
            this.roleIds = roleIds;
            return this;
        }
    }
    public static class Modify{
        private Long accountId;
        private List<Long> roleIds;
        /**
         * This is the only primitive field in the file, so an unset replace reads false rather
         * than null. The accessor is isReplace, following the boolean getter form.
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

        public boolean isReplace() {
            return replace;
        }

        /**
         * Returns this Modify, so it can be chained with setAccountId and setRoleIds in any order.
         */
        public Modify setReplace(boolean replace) {
            this.replace = replace;
            return this;
        }
    }
    public static class Del{
        private Long accountId;
        private List<Long> roleIds;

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
    }
    /**
     * Holds both a single accountId and a list accountIds. Nothing in this class requires one or
     * forbids having both set.
     */
    public static class Sync{
        private Long accountId;
        private List<Long> accountIds;
        private Long roleId;

        public Long getAccountId() {
            return accountId;
        }

        public Sync setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public List<Long> getAccountIds() {
            return accountIds;
        }

        /**
         * Keeps the caller's list object; null and empty lists are stored as given.
         */
        public Sync setAccountIds(List<Long> accountIds) {
            this.accountIds = accountIds;
            return this;
        }

        public Long getRoleId() {
            return roleId;
        }

        public Sync setRoleId(Long roleId) {
            this.roleId = roleId;
            return this;
        }
    }
}
