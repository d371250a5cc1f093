/*
 * Four mutable holders, each with a Long role id, a list of string ids and a String user platform;
 * Add and Del variants exist for fun ids and for menu ids. Every setter stores its value and
 * returns the holder, so a form is built in one chained expression such as new
 * AddFun().setRoleId(3L).setFunIds(ids). Lists are stored by reference, not copied, so changing
 * the caller's list afterwards changes the form.
 */
package com.quanovex.devframework.webplatform.service.core.pojo;

import java.util.List;

public class PermissionForm {

    /**
     * AddFun and DelFun hold the same three fields, so only the type tells them apart where a
     * method takes one of them.
     */
    public static class AddFun {
        private Long roleId;
        private List<String> funIds;
        private String userPlatform;

        public Long getRoleId() {
            return roleId;
        }

        public AddFun setRoleId(Long roleId) {
            this.roleId = roleId;
            return this;
        }

        public List<String> getFunIds() {
            return funIds;
        }

        public AddFun setFunIds(List<String> funIds) {
            this.funIds = funIds;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public AddFun setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }
    }

    public static class DelFun {
        private Long roleId;
        private List<String> funIds;
        private String userPlatform;

        public Long getRoleId() {
            return roleId;
        }

        public DelFun setRoleId(Long roleId) {
            this.roleId = roleId;
            return this;
        }

        public List<String> getFunIds() {
            return funIds;
        }

        public DelFun setFunIds(List<String> funIds) {
            this.funIds = funIds;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public DelFun setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }
    }

    /**
     * The menu pair mirrors the fun pair, with menuIds in place of funIds; these ids are strings,
     * while the role id is a Long.
     */
    public static class AddMenu {
        private Long roleId;
        private List<String> menuIds;
        private String userPlatform;

        public Long getRoleId() {
            return roleId;
        }

        public AddMenu setRoleId(Long roleId) {
            this.roleId = roleId;
            return this;
        }

        public List<String> getMenuIds() {
            return menuIds;
        }

        public AddMenu setMenuIds(List<String> menuIds) {
            this.menuIds = menuIds;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public AddMenu setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }
    }

    public static class DelMenu {
        private Long roleId;
        private List<String> menuIds;
        private String userPlatform;

        public Long getRoleId() {
            return roleId;
        }

        public DelMenu setRoleId(Long roleId) {
            this.roleId = roleId;
            return this;
        }

        public List<String> getMenuIds() {
            return menuIds;
        }

        public DelMenu setMenuIds(List<String> menuIds) {
            this.menuIds = menuIds;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public DelMenu setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }
    }
}
