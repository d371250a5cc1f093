/*
 * Groups the argument objects for menu operations (enable, get, search, role-scoped search, add,
 * edit, function black list, delete, sort, move and import) as static nested classes of one
 * holder. Each nested class only carries fields. Every setter returns the same instance, so a
 * caller can fill an argument in one chained expression such as new
 * MenuArg.Get().setMenuId("m1").setPlatformMenuId(1L). The javax.validation and Hibernate
 * Validator annotations are only checked when a Bean Validation validator is run on an instance.
 * Plain construction and the setters enforce nothing.
 */
package com.quanovex.devframework.webplatform.sdk.core.arg;

import com.quanovex.devframework.common.pojo.LevelTreeQuery;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Menu;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * Has no fields or methods of its own and serves only as a namespace. Referencing MenuArg.Search
 * or MenuArg.Add keeps each operation's argument type next to the others.
 */
public class MenuArg {

    /**
     * Argument for switching one menu on or off. Both fields are constrained, so a validated
     * instance always names a menu and carries a definite true or false.
     */
    public static class Enabled {
        @NotBlank(message = "菜单ID不能为空")
        private String menuId;
        @NotNull(message = "启用参数不能为空")
        private Boolean enabled;

        public String getMenuId() {
            return menuId;
        }

        public Enabled setMenuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Enabled setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    /**
     * Lookup argument with two identifiers, neither of which is constrained. Both may be null on a
     * validated instance, so any handling of that case is left to the code that reads it.
     */
    public static class Get {
        private Long platformMenuId;
        private String menuId;

        public String getMenuId() {
            return menuId;
        }

        public Get setMenuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        public Long getPlatformMenuId() {
            return platformMenuId;
        }

        public Get setPlatformMenuId(Long platformMenuId) {
            this.platformMenuId = platformMenuId;
            return this;
        }
    }

    /**
     * Role-scoped form of Search. It repeats most of Search's filter fields and adds a required
     * roleId and a userPlatform. It lacks Search's exclusion field, so a filter added to one class
     * has to be added to the other by hand.
     */
    public static class RoleSearch {
        @NotNull(message = "角色ID不能为空")
        private Long roleId;
        private String menuId;
        private Long platformMenuId;
        private String parentMenuId;
        /**
         * The Boolean filters enabled, refPage and refComponent stay null when not set, which
         * gives them a third state besides true and false.
         */
        private Boolean enabled;
        private Boolean refPage;
        private Boolean refComponent;
        /**
         * excRoot and sortToTree are primitive booleans, so an unset flag reads as false rather
         * than null, and a caller cannot leave them undecided.
         */
        private boolean excRoot;
        private boolean sortToTree;
        /**
         * Holds a LevelTreeQuery object by reference. The setter stores the caller's instance as
         * is.
         */
        private LevelTreeQuery levelTreeQuery;
        private String platform;
        private String userPlatform;

        public Long getRoleId() {
            return roleId;
        }

        public RoleSearch setRoleId(Long roleId) {
            this.roleId = roleId;
            return this;
        }

        public String getMenuId() {
            return menuId;
        }

        public RoleSearch setMenuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        public Long getPlatformMenuId() {
            return platformMenuId;
        }

        public RoleSearch setPlatformMenuId(Long platformMenuId) {
            this.platformMenuId = platformMenuId;
            return this;
        }

        public String getParentMenuId() {
            return parentMenuId;
        }

        public RoleSearch setParentMenuId(String parentMenuId) {
            this.parentMenuId = parentMenuId;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public RoleSearch setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public boolean isExcRoot() {
            return excRoot;
        }

        public RoleSearch setExcRoot(boolean excRoot) {
            this.excRoot = excRoot;
            return this;
        }

        public boolean isSortToTree() {
            return sortToTree;
        }

        public RoleSearch setSortToTree(boolean sortToTree) {
            this.sortToTree = sortToTree;
            return this;
        }

        public LevelTreeQuery getLevelTreeQuery() {
            return levelTreeQuery;
        }

        public RoleSearch setLevelTreeQuery(LevelTreeQuery levelTreeQuery) {
            this.levelTreeQuery = levelTreeQuery;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public RoleSearch setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public RoleSearch setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public Boolean getRefPage() {
            return refPage;
        }

        public RoleSearch setRefPage(Boolean refPage) {
            this.refPage = refPage;
            return this;
        }

        public Boolean getRefComponent() {
            return refComponent;
        }

        public RoleSearch setRefComponent(Boolean refComponent) {
            this.refComponent = refComponent;
            return this;
        }
    }

    /**
     * Filter argument for menu searches without a role. It has no validation annotations, so a
     * fresh instance with every field null, and both primitive flags false, is a valid argument.
     */
    public static class Search {
        private String menuId;
        private Long platformMenuId;
        private String parentMenuId;
        private Boolean enabled;
        private Boolean refPage;
        private Boolean refComponent;
        /**
         * Same default as in RoleSearch: new Search() reports isExcRoot() and isSortToTree() as
         * false until the setters are called.
         */
        private boolean excRoot;
        private boolean sortToTree;
        private LevelTreeQuery levelTreeQuery;
        /**
         * Exists only here and not in RoleSearch. It carries a menu id as a String and is never
         * validated, so null, empty or blank values all pass.
         */
        private String excMenuAndChildrenByMenuId;
        private String platform;

        public String getMenuId() {
            return menuId;
        }

        public Search setMenuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        public Long getPlatformMenuId() {
            return platformMenuId;
        }

        public Search setPlatformMenuId(Long platformMenuId) {
            this.platformMenuId = platformMenuId;
            return this;
        }

        public String getParentMenuId() {
            return parentMenuId;
        }

        public Search setParentMenuId(String parentMenuId) {
            this.parentMenuId = parentMenuId;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Search setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public boolean isExcRoot() {
            return excRoot;
        }

        public Search setExcRoot(boolean excRoot) {
            this.excRoot = excRoot;
            return this;
        }

        public LevelTreeQuery getLevelTreeQuery() {
            return levelTreeQuery;
        }

        public boolean isSortToTree() {
            return sortToTree;
        }

        public Search setSortToTree(boolean sortToTree) {
            this.sortToTree = sortToTree;
            return this;
        }

        public Search setLevelTreeQuery(LevelTreeQuery levelTreeQuery) {
            this.levelTreeQuery = levelTreeQuery;
            return this;
        }

        public String getExcMenuAndChildrenByMenuId() {
            return excMenuAndChildrenByMenuId;
        }

        public Search setExcMenuAndChildrenByMenuId(String excMenuAndChildrenByMenuId) {
            this.excMenuAndChildrenByMenuId = excMenuAndChildrenByMenuId;
            return this;
        }

        public Boolean getRefPage() {
            return refPage;
        }

        public Search setRefPage(Boolean refPage) {
            this.refPage = refPage;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Search setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Boolean getRefComponent() {
            return refComponent;
        }

        public Search setRefComponent(Boolean refComponent) {
            this.refComponent = refComponent;
            return this;
        }
    }

    /**
     * Argument for creating a menu. Only name is constrained, and every other field may be null
     * after validation.
     */
    public static class Add {
        private Long platformMenuId;
        private String parentMenuId;
        @NotBlank(message = "菜单名称不能为空")
        @Length(min = 1, max = 25, message = "名称不能超过25个字符")
        private String name;
        private String urlPath;

        private String componentId;

        private String extArg;

        private String iconCls;
        /**
         * root, refPage and refComponent are Boolean wrappers, so an unset value arrives as null,
         * not false.
         */
        private Boolean root;

        private Boolean refPage;
        private Boolean refComponent;

        public Long getPlatformMenuId() {
            return platformMenuId;
        }

        public Add setPlatformMenuId(Long platformMenuId) {
            this.platformMenuId = platformMenuId;
            return this;
        }

        public String getName() {
            return name;
        }

        public Add setName(String name) {
            this.name = name;
            return this;
        }

        public String getUrlPath() {
            return urlPath;
        }

        public Add setUrlPath(String urlPath) {
            this.urlPath = urlPath;
            return this;
        }

        public String getComponentId() {
            return componentId;
        }

        public Add setComponentId(String componentId) {
            this.componentId = componentId;
            return this;
        }

        public String getExtArg() {
            return extArg;
        }

        public Add setExtArg(String extArg) {
            this.extArg = extArg;
            return this;
        }

        public String getIconCls() {
            return iconCls;
        }

        public Add setIconCls(String iconCls) {
            this.iconCls = iconCls;
            return this;
        }

        public String getParentMenuId() {
            return parentMenuId;
        }

        public Add setParentMenuId(String parentMenuId) {
            this.parentMenuId = parentMenuId;
            return this;
        }

        public Boolean getRoot() {
            return root;
        }

        public Add setRoot(Boolean root) {
            this.root = root;
            return this;
        }

        public Boolean getRefPage() {
            return refPage;
        }

        public Add setRefPage(Boolean refPage) {
            this.refPage = refPage;
            return this;
        }

        public Boolean getRefComponent() {
            return refComponent;
        }

        public Add setRefComponent(Boolean refComponent) {
            this.refComponent = refComponent;
            return this;
        }
    }

    /**
     * Argument for changing an existing menu. menuId is required, and the remaining fields are
     * unconstrained apart from the name length.
     */
    public static class Edit {
        @NotBlank(message = "菜单ID不能为空")
        private String menuId;
        @Length(max = 25, message = "菜单名长度不能超过25")
        private String name;
        private String urlPath;

        private String componentId;

        private String extArg;

        private String iconCls;
        private Boolean root;

        private Boolean refPage;
        private Boolean refComponent;

        public String getMenuId() {
            return menuId;
        }

        public Edit setMenuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        public String getName() {
            return name;
        }

        public Edit setName(String name) {
            this.name = name;
            return this;
        }

        public String getUrlPath() {
            return urlPath;
        }

        public Edit setUrlPath(String urlPath) {
            this.urlPath = urlPath;
            return this;
        }

        public String getComponentId() {
            return componentId;
        }

        public Edit setComponentId(String componentId) {
            this.componentId = componentId;
            return this;
        }

        public String getExtArg() {
            return extArg;
        }

        public Edit setExtArg(String extArg) {
            this.extArg = extArg;
            return this;
        }

        public String getIconCls() {
            return iconCls;
        }

        public Edit setIconCls(String iconCls) {
            this.iconCls = iconCls;
            return this;
        }

        public Boolean getRoot() {
            return root;
        }

        public Edit setRoot(Boolean root) {
            this.root = root;
            return this;
        }

        public Boolean getRefPage() {
            return refPage;
        }

        public Edit setRefPage(Boolean refPage) {
            this.refPage = refPage;
            return this;
        }

        public Boolean getRefComponent() {
            return refComponent;
        }

        public Edit setRefComponent(Boolean refComponent) {
            this.refComponent = refComponent;
            return this;
        }
    }

    /**
     * Pairs a menu with a list of function ids.
     */
    public static class FunBlackList {
        /**
         * Only the menu id is checked. The message differs from the other "menu id" checks in this
         * holder, so it is not shared text.
         */
        @NotBlank(message = "请传入菜单ID")
        private String menuId;
        /**
         * Unconstrained, so null, an empty list or a list holding nulls or duplicates all pass
         * validation. The setter keeps the caller's list reference rather than copying it.
         */
        private List<String> funIds;

        public String getMenuId() {
            return menuId;
        }

        public FunBlackList setMenuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        public List<String> getFunIds() {
            return funIds;
        }

        public FunBlackList setFunIds(List<String> funIds) {
            this.funIds = funIds;
            return this;
        }
    }

    /**
     * Deletion argument with the same two optional identifiers as Get. Neither field is annotated,
     * so validating an instance never rejects it.
     */
    public static class Del {
        private String menuId;
        private Long platformMenuId;

        public String getMenuId() {
            return menuId;
        }

        public Del setMenuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        public Long getPlatformMenuId() {
            return platformMenuId;
        }

        public Del setPlatformMenuId(Long platformMenuId) {
            this.platformMenuId = platformMenuId;
            return this;
        }
    }

    /**
     * Argument for reordering a menu relative to another one.
     */
    public static class Sort {
        @NotBlank(message = "菜单ID错误")
        private String menuId;
        /**
         * siblingMenuId carries no constraint and may be null or blank after validation.
         */
        private String siblingMenuId;
        /**
         * Primitive flag that defaults to false, so an instance built without calling setUp(true)
         * reports isUp() as false.
         */
        private boolean up;

        public String getMenuId() {
            return menuId;
        }

        public Sort setMenuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        public String getSiblingMenuId() {
            return siblingMenuId;
        }

        public Sort setSiblingMenuId(String siblingMenuId) {
            this.siblingMenuId = siblingMenuId;
            return this;
        }

        public boolean isUp() {
            return up;
        }

        public Sort setUp(boolean up) {
            this.up = up;
            return this;
        }
    }

    /**
     * Argument for attaching a menu under a parent.
     */
    public static class Move {
        @NotBlank(message = "菜单ID错误")
        private String menuId;
        @NotNull(message = "请传入父ID")
        private String parentId;

        public String getMenuId() {
            return menuId;
        }

        public Move setMenuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        public String getParentId() {
            return parentId;
        }

        public Move setParentId(String parentId) {
            this.parentId = parentId;
            return this;
        }
    }

    /**
     * Argument for bulk-loading Menu objects under one platform menu id.
     */
    public static class Import {
        @NotNull(message = "请传入平台菜单ID")
        private Long platformMenuId;
        @NotNull
        private List<Menu> menuList;

        public Long getPlatformMenuId() {
            return platformMenuId;
        }

        public Import setPlatformMenuId(Long platformMenuId) {
            this.platformMenuId = platformMenuId;
            return this;
        }

        public List<Menu> getMenuList() {
            return menuList;
        }

        public Import setMenuList(List<Menu> menuList) {
            this.menuList = menuList;
            return this;
        }
    }
}
