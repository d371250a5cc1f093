/*
 * Request argument holders for function operations: replacing the function list, fetching one,
 * searching by role, general searching, listing classifications and modifying. Each nested class
 * stores values only and every setter returns the same instance, so calls chain, for example new
 * FunArg.Modify().setId("a").setNeedPermission(true). Annotated constraints are checked only when
 * a Bean Validation validator runs on an instance; fields without annotations accept null.
 */
package com.quanovex.devframework.webplatform.sdk.core.arg;

import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * Holds no state of its own; it only groups the nested argument classes.
 */
public class FunArg {

    /**
     * 替换列表
     */
    public static class Replace {

        /**
         * 功能列表
         */
        @NotEmpty(message = "功能列表不能为空")
        private List<Fun> funList;

        /**
         * 是否全部覆盖
         */
        private boolean allCover;

        public List<Fun> getFunList() {
            return funList;
        }

        public Replace setFunList(List<Fun> funList) {
            this.funList = funList;
            return this;
        }

        public boolean isAllCover() {
            return allCover;
        }

        /**
         * allCover is a primitive boolean and therefore false unless set.
         */
        public Replace setAllCover(boolean allCover) {
            this.allCover = allCover;
            return this;
        }
    }

    /**
     * 获取功能
     */
    public static class Get {

        /***
         * 功能ID
         */
        private String id;

        /**
         * Get.id is unconstrained and may be null or blank.
         */
        public String getId() {
            return id;
        }

        public Get setId(String id) {
            this.id = id;
            return this;
        }
    }


    /**
     * 按角色搜索功能
     */
    public static class RoleSearch {

        /**
         * roleId is the only required field of RoleSearch; every other filter may be left null.
         */
        @NotNull(message = "请传入角色ID")
        private Long roleId;

        /**
         * 菜单ID
         */
        private String menuId;

        private String id;

        /**
         * 模块
         */
        private String module;

        /**
         * 分类
         */
        private String classifyName;

        /**
         * 分类层级
         */
        private List<String> classifyNameLevel;

        /**
         * 关键字模糊查询
         */
        private String key;


        /**
         * 平台
         */
        private String platform;

        /**
         * 适用平台
         */
        private String userPlatform;

        public Long getRoleId() {
            return roleId;
        }

        public RoleSearch setRoleId(Long roleId) {
            this.roleId = roleId;
            return this;
        }

        /**
         * menuId is typed as String here and in Search, whereas platformMenuId in Search is a
         * Long, so the two kinds of menu reference are not interchangeable by type.
         */
        public String getMenuId() {
            return menuId;
        }

        public RoleSearch setMenuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        public String getId() {
            return id;
        }

        public RoleSearch setId(String id) {
            this.id = id;
            return this;
        }

        public String getModule() {
            return module;
        }

        public RoleSearch setModule(String module) {
            this.module = module;
            return this;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public RoleSearch setClassifyName(String classifyName) {
            this.classifyName = classifyName;
            return this;
        }

        public List<String> getClassifyNameLevel() {
            return classifyNameLevel;
        }

        /**
         * Stores the given list reference directly, so later changes to it show through the
         * getter.
         */
        public RoleSearch setClassifyNameLevel(List<String> classifyNameLevel) {
            this.classifyNameLevel = classifyNameLevel;
            return this;
        }

        public String getKey() {
            return key;
        }

        public RoleSearch setKey(String key) {
            this.key = key;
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
    }

    /**
     * 搜索功能
     */
    public static class Search {

        /**
         * id in Search is unconstrained, as are all Search fields.
         */
        private String id;

        /**
         * 模块
         */
        private String module;

        /**
         * 功能URL
         */
        private String url;

        /**
         * 分类
         */
        private String classifyName;

        /**
         * 分类层级
         */
        private List<String> classifyNameLevel;

        /**
         * 关键字模糊查询
         */
        private String key;

        /**
         * 是否需要权限
         */
        private Boolean needPermission;

        /**
         * 菜单
         */
        private String menuId;

        /**
         * 是否包含 root
         */
        private boolean menuIncRoot;

        /**
         * 平台菜单ID
         */
        private Long platformMenuId;

        /**
         * 组件ID
         */
        private String componentId;

        public String getId() {
            return id;
        }

        public Search setId(String id) {
            this.id = id;
            return this;
        }

        public String getModule() {
            return module;
        }

        public Search setModule(String module) {
            this.module = module;
            return this;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public Search setClassifyName(String classifyName) {
            this.classifyName = classifyName;
            return this;
        }

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * needPermission is boxed here, so null is a third value alongside true and false; in
         * Modify the same field is required.
         */
        public Boolean getNeedPermission() {
            return needPermission;
        }

        public Search setNeedPermission(Boolean needPermission) {
            this.needPermission = needPermission;
            return this;
        }

        public List<String> getClassifyNameLevel() {
            return classifyNameLevel;
        }

        public Search setClassifyNameLevel(List<String> classifyNameLevel) {
            this.classifyNameLevel = classifyNameLevel;
            return this;
        }

        public String getMenuId() {
            return menuId;
        }

        public Search setMenuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Search setUrl(String url) {
            this.url = url;
            return this;
        }

        public Long getPlatformMenuId() {
            return platformMenuId;
        }

        /**
         * platformMenuId is a Long, separate from the String menuId.
         */
        public Search setPlatformMenuId(Long platformMenuId) {
            this.platformMenuId = platformMenuId;
            return this;
        }

        public String getComponentId() {
            return componentId;
        }

        public Search setComponentId(String componentId) {
            this.componentId = componentId;
            return this;
        }

        /**
         * menuIncRoot is primitive, so it is false unless set.
         */
        public boolean isMenuIncRoot() {
            return menuIncRoot;
        }

        public Search setMenuIncRoot(boolean menuIncRoot) {
            this.menuIncRoot = menuIncRoot;
            return this;
        }
    }

    /**
     * Same shape as ComponentArg.Classify: a module plus a sortToTree flag that defaults to false.
     */
    public static class Classify {
        /**
         * 模块
         */
        private String module;

        /**
         * 树形结构
         */
        private boolean sortToTree;

        public boolean isSortToTree() {
            return sortToTree;
        }

        public Classify setSortToTree(boolean sortToTree) {
            this.sortToTree = sortToTree;
            return this;
        }

        public String getModule() {
            return module;
        }

        public Classify setModule(String module) {
            this.module = module;
            return this;
        }
    }

    /***
     * 修改功能
     */
    public static class Modify {

        /**
         * 功能ID
         */
        @NotBlank(message = "功能ID不能为空")
        private String id;

        /**
         * 是否需要权限
         */
        @NotNull(message = "权限不能为空")
        private Boolean needPermission;

        public String getId() {
            return id;
        }

        public Modify setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * needPermission must be non-null when validated, so a Modify has to state true or false
         * explicitly.
         */
        public Boolean getNeedPermission() {
            return needPermission;
        }

        public Modify setNeedPermission(Boolean needPermission) {
            this.needPermission = needPermission;
            return this;
        }
    }
}
