/*
 * Groups the argument types for permission requests as static nested beans. UserId and User carry
 * a user id with menu filters and a function URL, and User adds menu, role, platform, admin and
 * root fields. MenuSearch and FunSearch carry role-scoped queries, and AddFun, DelFun, AddMenu and
 * DelMenu pair one role id with lists of function or menu ids. Each setter returns its own
 * instance, so a caller can build an argument in one chained expression such as new
 * PermissionArg.User().setUserId(7L).setMenuId(3L). The javax.validation annotations are enforced
 * only when a Bean Validation validator checks the object; constructing it or calling setters
 * never rejects a value.
 */
package com.quanovex.devframework.webplatform.sdk.core.arg;

import com.quanovex.devframework.common.pojo.LevelTreeQuery;

import java.util.List;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * Has no fields or methods of its own and only namespaces the nested types. Each nested type is
 * static, so it can be created without a PermissionArg instance.
 */
public class PermissionArg {

    /**
     * Argument keyed by a user id alone, with no menu id, role list or platform fields, unlike
     * User. Only userId carries a constraint.
     */
    public static class UserId {
        /**
         * Validation fails with this message when userId is null. Any Long value, including zero
         * or a negative number, passes because no range constraint is set.
         */
        @NotNull(message = "userId不能为空")
        private Long userId;
        /**
         * Primitive, so it reads false unless a caller sets it.
         */
        private boolean menuSortToTree;
        /**
         * 是否只要启用的菜单
         */
        private Boolean menuEnabled;
        /**
         * 父Id，在sortToTree为true时 有效
         */
        private String menuParentMenuId;
        /**
         * Has no constraint, so a null or empty URL passes validation.
         */
        private String funUrl;

        public Long getUserId() {
            return userId;
        }

        /**
         * Returns this rather than void so that calls can be chained. Each call overwrites the
         * field, so when a setter is called twice the last value wins.
         */
        public UserId setUserId(Long userId) {
            this.userId = userId;
            return this;
        }

        public boolean isMenuSortToTree() {
            return menuSortToTree;
        }

        public UserId setMenuSortToTree(boolean menuSortToTree) {
            this.menuSortToTree = menuSortToTree;
            return this;
        }

        public Boolean getMenuEnabled() {
            return menuEnabled;
        }

        public UserId setMenuEnabled(Boolean menuEnabled) {
            this.menuEnabled = menuEnabled;
            return this;
        }

        public String getFunUrl() {
            return funUrl;
        }

        public UserId setFunUrl(String funUrl) {
            this.funUrl = funUrl;
            return this;
        }

        public String getMenuParentMenuId() {
            return menuParentMenuId;
        }

        public UserId setMenuParentMenuId(String menuParentMenuId) {
            this.menuParentMenuId = menuParentMenuId;
            return this;
        }
    }

    /**
     * Fuller variant of UserId that adds menu id, role ids, platform strings and the admin and
     * root flags. Four fields are mandatory under validation: userId, menuId, admin and root.
     */
    public static class User {
        @NotNull(message = "userId不能为空")
        private Long userId;
        @NotNull(message = "menuId不能为空")
        private Long menuId;
        @NotNull(message = "admin不能为空")
        private Boolean admin;
        @NotNull(message = "root不能为空")
        private Boolean root;
        /**
         * roleIds has no constraint, so both null and an empty list pass validation.
         */
        private List<Long> roleIds;
        /**
         * platform and userPlatform are separate strings with no length or blank checks, so either
         * may be null.
         */
        private String platform;
        private String userPlatform;
        /**
         * Primitive like its counterpart in UserId, so it reads false when unset.
         */
        private boolean menuSortToTree;
        /**
         * 是否只要启用的菜单
         */
        private Boolean menuEnabled;
        /**
         * 父Id，在sortToTree为true时 有效
         */
        private String menuParentMenuId;
        private String funUrl;

        public Long getUserId() {
            return userId;
        }

        public User setUserId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Long getMenuId() {
            return menuId;
        }

        public User setMenuId(Long menuId) {
            this.menuId = menuId;
            return this;
        }

        public Boolean getAdmin() {
            return admin;
        }

        public User setAdmin(Boolean admin) {
            this.admin = admin;
            return this;
        }

        public Boolean getRoot() {
            return root;
        }

        public User setRoot(Boolean root) {
            this.root = root;
            return this;
        }

        public List<Long> getRoleIds() {
            return roleIds;
        }

        /**
         * Stores the caller's list reference as given, so later changes the caller makes to that
         * list are visible through getRoleIds.
         */
        public User setRoleIds(List<Long> roleIds) {
            this.roleIds = roleIds;
            return this;
        }

        public boolean isMenuSortToTree() {
            return menuSortToTree;
        }

        public User setMenuSortToTree(boolean menuSortToTree) {
            this.menuSortToTree = menuSortToTree;
            return this;
        }

        public Boolean getMenuEnabled() {
            return menuEnabled;
        }

        public User setMenuEnabled(Boolean menuEnabled) {
            this.menuEnabled = menuEnabled;
            return this;
        }

        public String getFunUrl() {
            return funUrl;
        }

        public User setFunUrl(String funUrl) {
            this.funUrl = funUrl;
            return this;
        }

        public String getMenuParentMenuId() {
            return menuParentMenuId;
        }

        public User setMenuParentMenuId(String menuParentMenuId) {
            this.menuParentMenuId = menuParentMenuId;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public User setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public User setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }
    }


    /**
     * Query argument for menus, scoped by role ids and a platform menu id. It mixes nullable
     * filters with primitive flags that read false when unset.
     */
    public static class MenuSearch {
        @NotEmpty(message = "角色ID不能为空")
        private List<Long> roleIds;
        /**
         * A null value fails validation. Zero or negative values pass, since only presence is
         * checked.
         */
        @NotNull(message = "平台菜单ID不能为空")
        private Long platformMenuId;
        private String userPlatform;
        /**
         * parentMenuId is a String while platformMenuId is a Long, so the parent id is passed as
         * text.
         */
        private String parentMenuId;
        /**
         * 是否查询启用的 菜单
         */
        private Boolean enabled;
        /**
         * 是否过滤掉root
         */
        private boolean excRoot;
        /**
         * 是否按层级返回
         */
        private boolean sortToTree;
        /**
         * sortToTree=true时 需要传入此对象
         */
        private LevelTreeQuery levelTreeQuery;

        public List<Long> getRoleIds() {
            return roleIds;
        }

        public MenuSearch setRoleIds(List<Long> roleIds) {
            this.roleIds = roleIds;
            return this;
        }

        public Long getPlatformMenuId() {
            return platformMenuId;
        }

        public MenuSearch setPlatformMenuId(Long platformMenuId) {
            this.platformMenuId = platformMenuId;
            return this;
        }

        public String getParentMenuId() {
            return parentMenuId;
        }

        public MenuSearch setParentMenuId(String parentMenuId) {
            this.parentMenuId = parentMenuId;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public MenuSearch setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public boolean isExcRoot() {
            return excRoot;
        }

        public MenuSearch setExcRoot(boolean excRoot) {
            this.excRoot = excRoot;
            return this;
        }

        public boolean isSortToTree() {
            return sortToTree;
        }

        /**
         * No annotation links this flag to levelTreeQuery, so setting it true while levelTreeQuery
         * is null still passes validation of this class.
         */
        public MenuSearch setSortToTree(boolean sortToTree) {
            this.sortToTree = sortToTree;
            return this;
        }

        public LevelTreeQuery getLevelTreeQuery() {
            return levelTreeQuery;
        }

        public MenuSearch setLevelTreeQuery(LevelTreeQuery levelTreeQuery) {
            this.levelTreeQuery = levelTreeQuery;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public MenuSearch setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }
    }


    /**
     * Query argument for functions with the same mandatory role list and platform menu id as
     * MenuSearch, plus optional id, url and needPermission filters.
     */
    public static class FunSearch {
        /**
         * Same rule as in MenuSearch: a null or empty role list fails, and a non-empty list passes
         * whatever its elements are.
         */
        @NotEmpty(message = "角色ID不能为空")
        private List<Long> roleIds;
        @NotNull(message = "平台菜单ID不能为空")
        private Long platformMenuId;
        private String userPlatform;
        /**
         * 是否查询 功能对应的菜单
         */
        private boolean incMenuRoot;

        /**
         * id is a String, unlike the Long ids elsewhere in this class, and has no constraint.
         */
        private String id;
        private String url;
        /**
         * Boxed, so it has three states: null, true and false. incMenuRoot above is primitive and
         * reads false when unset.
         */
        private Boolean needPermission;

        public List<Long> getRoleIds() {
            return roleIds;
        }

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public FunSearch setRoleIds(List<Long> roleIds) {
            this.roleIds = roleIds;
            return this;
        }


        public String getId() {
            return id;
        }

        public FunSearch setId(String id) {
            this.id = id;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public FunSearch setUrl(String url) {
            this.url = url;
            return this;
        }

        public Boolean getNeedPermission() {
            return needPermission;
        }

        public FunSearch setNeedPermission(Boolean needPermission) {
            this.needPermission = needPermission;
            return this;
        }

        public Long getPlatformMenuId() {
            return platformMenuId;
        }

        public FunSearch setPlatformMenuId(Long platformMenuId) {
            this.platformMenuId = platformMenuId;
            return this;
        }

        public boolean isIncMenuRoot() {
            return incMenuRoot;
        }

        public FunSearch setIncMenuRoot(boolean incMenuRoot) {
            this.incMenuRoot = incMenuRoot;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public FunSearch setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }
    }

    /**
     * Grant request pairing one role id with the function ids to add. Both fields are required
     * under validation.
     */
    public static class AddFun {
        @NotNull(message = "角色ID不能为空")
        @Min(value = 1, message = "角色ID错误")
        private Long roleId;
        /**
         * Null or empty lists fail. Entries are Strings, and duplicate or blank entries are not
         * rejected here.
         */
        @NotEmpty(message = "功能ID不能为空")
        private List<String> funIds;

        /**
         * Optional strings with no constraint.
         */
        private String platform;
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

        /**
         * Stores the list reference itself, so emptying that list after validation would leave an
         * empty funIds in place.
         */
        public AddFun setFunIds(List<String> funIds) {
            this.funIds = funIds;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public AddFun setPlatform(String platform) {
            this.platform = platform;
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

    /**
     * Revoke counterpart of AddFun with the same roleId rules. funIds carries no constraint, so a
     * null or empty list passes validation.
     */
    public static class DelFun {
        @NotNull(message = "角色ID不能为空")
        @Min(value = 1, message = "角色ID错误")
        private Long roleId;
        private List<String> funIds;
        private String platform;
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

        public String getPlatform() {
            return platform;
        }

        public DelFun setPlatform(String platform) {
            this.platform = platform;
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
     * Menu grant request shaped like AddFun, with menuIds in place of funIds.
     */
    public static class AddMenu {
        @NotNull(message = "角色ID不能为空")
        @Min(value = 1, message = "角色ID错误")
        private Long roleId;
        /**
         * Null or empty menu id lists fail validation. Entries are Strings and are not checked one
         * by one.
         */
        @NotEmpty(message = "菜单ID不能为空")
        private List<String> menuIds;

        private String platform;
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

        public String getPlatform() {
            return platform;
        }

        public AddMenu setPlatform(String platform) {
            this.platform = platform;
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

    /**
     * Mirrors DelFun for menus: roleId must be non-null and at least 1, while menuIds may be null
     * or empty as far as the annotations go.
     */
    public static class DelMenu {
        @NotNull(message = "角色ID不能为空")
        @Min(value = 1, message = "角色ID错误")
        private Long roleId;
        private List<String> menuIds;
        private String platform;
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

        public String getPlatform() {
            return platform;
        }

        public DelMenu setPlatform(String platform) {
            this.platform = platform;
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
