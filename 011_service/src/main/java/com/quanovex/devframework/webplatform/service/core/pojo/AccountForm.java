/*
 * Groups three mutable holders of account data. Each has private fields, getters, and setters that
 * return the same instance so calls can be chained. For example, new
 * AccountForm.Add().setAccount(a).setPwd(p).setStatus(1) gives one object with those three fields
 * set and every other field null. Every field in these classes is a reference type, and no setter
 * checks or defaults its value, so anything never set reads back as null. Add and Modify share
 * most field names, Modify nests a Where holder, and UserPlatform carries an account id with two
 * role-id lists.
 */
package com.quanovex.devframework.webplatform.service.core.pojo;

import java.util.Date;
import java.util.List;

public class AccountForm {
    /**
     * Unlike Modify, this holder includes roleIds and roleNames, both as single strings rather
     * than lists. It has no lastLoginTime and no nested Where.
     */
    public static class Add{
        private String account;
        private String pwd;
        private String platform;
        private String userPlatform;
        private Long menuId;
        private String roleIds;
        private String roleNames;
        /**
         * Boxed types let an unset status, menuId or needResetPwd read as null, which is distinct
         * from 0 or false.
         */
        private Integer status;
        private String statusMsg;
        private Boolean needResetPwd;

        public String getAccount() {
            return account;
        }

        /**
         * Each setter returns this, so a chain of calls fills in one instance rather than creating
         * copies.
         */
        public Add setAccount(String account) {
            this.account = account;
            return this;
        }

        public String getPwd() {
            return pwd;
        }

        public Add setPwd(String pwd) {
            this.pwd = pwd;
            return this;
        }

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

        public Long getMenuId() {
            return menuId;
        }

        public Add setMenuId(Long menuId) {
            this.menuId = menuId;
            return this;
        }

        public String getRoleIds() {
            return roleIds;
        }

        public Add setRoleIds(String roleIds) {
            this.roleIds = roleIds;
            return this;
        }

        public String getRoleNames() {
            return roleNames;
        }

        public Add setRoleNames(String roleNames) {
            this.roleNames = roleNames;
            return this;
        }

        public Integer getStatus() {
            return status;
        }

        public Add setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        public Add setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
            return this;
        }

        public Boolean getNeedResetPwd() {
            return needResetPwd;
        }

        public Add setNeedResetPwd(Boolean needResetPwd) {
            this.needResetPwd = needResetPwd;
            return this;
        }
    }
    /**
     * Carries the same scalar fields as Add except roleIds and roleNames, plus lastLoginTime and a
     * separate Where object. Keeping Where apart lets the same names, such as platform or status,
     * hold one value in the outer object and another in the nested one.
     */
    public static class Modify{
        private String account;
        private String pwd;
        private String platform;
        private String userPlatform;
        private Long menuId;
        private Integer status;
        private String statusMsg;
        private Boolean needResetPwd;
        /**
         * java.util.Date is mutable, and the setter stores the given reference, so later changes
         * made by the caller to that Date are seen through this field.
         */
        private Date lastLoginTime;
        /**
         * Stays null until setWhere is called. Any code reading getWhere().getId() must therefore
         * set it first, or the read will throw a NullPointerException.
         */
        private Where where;

        /**
         * Has an id field the outer class lacks. It omits account, pwd, statusMsg and
         * lastLoginTime, so those cannot be given here.
         */
        public static class Where{
            private Long id;
            private String platform;
            private String userPlatform;
            private Long menuId;
            private Integer status;
            private Boolean needResetPwd;

            public Long getId() {
                return id;
            }

            /**
             * Returns this Where, not the enclosing Modify, so a chain inside setWhere(...) stays
             * on the nested object.
             */
            public Where setId(Long id) {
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

            public Long getMenuId() {
                return menuId;
            }

            public Where setMenuId(Long menuId) {
                this.menuId = menuId;
                return this;
            }

            public Integer getStatus() {
                return status;
            }

            public Where setStatus(Integer status) {
                this.status = status;
                return this;
            }

            public Boolean getNeedResetPwd() {
                return needResetPwd;
            }

            public Where setNeedResetPwd(Boolean needResetPwd) {
                this.needResetPwd = needResetPwd;
                return this;
            }
        }
        public String getAccount() {
            return account;
        }

        public Modify setAccount(String account) {
            this.account = account;
            return this;
        }

        public String getPwd() {
            return pwd;
        }

        public Modify setPwd(String pwd) {
            this.pwd = pwd;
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

        public Long getMenuId() {
            return menuId;
        }

        public Modify setMenuId(Long menuId) {
            this.menuId = menuId;
            return this;
        }

        public Integer getStatus() {
            return status;
        }

        public Modify setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        public Modify setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
            return this;
        }

        public Boolean getNeedResetPwd() {
            return needResetPwd;
        }

        public Modify setNeedResetPwd(Boolean needResetPwd) {
            this.needResetPwd = needResetPwd;
            return this;
        }

        public Date getLastLoginTime() {
            return lastLoginTime;
        }

        public Modify setLastLoginTime(Date lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
            return this;
        }

        public Where getWhere() {
            return where;
        }

        /**
         * Stores the given Where by reference, so changes made to it afterwards are seen through
         * this Modify.
         */
        public Modify setWhere(Where where) {
            this.where = where;
            return this;
        }
    }
    /**
     * Pairs one accountId and a userPlatform value with two separate role-id lists. Nothing here
     * stops the same id from appearing in both lists or in one list twice.
     */
    public static class UserPlatform{
        private Long accountId;
        private String userPlatform;
        private List<Long> addRoleIds;
        private List<Long> delRoleIds;

        public Long getAccountId() {
            return accountId;
        }

        public UserPlatform setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public UserPlatform setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public List<Long> getAddRoleIds() {
            return addRoleIds;
        }

        /**
         * Stores the list reference as given; no copy is made, and null or empty lists are
         * accepted as they are.
         */
        public UserPlatform setAddRoleIds(List<Long> addRoleIds) {
            this.addRoleIds = addRoleIds;
            return this;
        }

        public List<Long> getDelRoleIds() {
            return delRoleIds;
        }

        /**
         * Follows the same rule as setAddRoleIds: the caller's list object itself is kept.
         */
        public UserPlatform setDelRoleIds(List<Long> delRoleIds) {
            this.delRoleIds = delRoleIds;
            return this;
        }
    }
}
