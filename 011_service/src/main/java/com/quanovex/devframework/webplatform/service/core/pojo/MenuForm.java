/*
 * Holds the request data for menu operations in three nested holders. Edit changes an existing
 * menu, Add creates one, and Sort carries a reorder or move request. Each setter stores its value
 * and returns the same instance, so a form can be filled in one chained expression. Nothing here
 * checks or converts values. Every field starts null except the primitive clearFunBlackList, which
 * starts false, so a reader of a form sees null for any field that was never set.
 */
package com.quanovex.devframework.webplatform.service.core.pojo;

import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;

public class MenuForm {


    /**
     * Fields for changing the menu named by menuId. The flags are Boolean wrappers, so null stays
     * distinct from false.
     */
    public static class Edit {
        private String menuId;

        private String name;

        private String urlPath;

        private String componentId;

        private String extArg;

        private String iconCls;

        private Boolean root;

        private Boolean refPage;

        private Boolean refComponent;

        private Boolean enabled;

        /**
         * Kept as one String, next to the separate clearFunBlackList flag, so a null list and an
         * explicit request to clear it are two states a reader can tell apart.
         */
        private String funBlackList;

        /**
         * Primitive, so it cannot be null and reads false on any Edit whose setter was never
         * called.
         */
        private boolean clearFunBlackList;

        public String getMenuId() {
            return menuId;
        }

        /**
         * Returns this so that setters chain, as in new Edit().setMenuId(id).setName(n); every
         * setter in these forms follows the same pattern.
         */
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

        public Boolean getEnabled() {
            return enabled;
        }

        public Edit setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Boolean getRefPage() {
            return refPage;
        }

        public Edit setRefPage(Boolean refPage) {
            this.refPage = refPage;
            return this;
        }

        public boolean isClearFunBlackList() {
            return clearFunBlackList;
        }

        public Edit setClearFunBlackList(boolean clearFunBlackList) {
            this.clearFunBlackList = clearFunBlackList;
            return this;
        }

        public String getFunBlackList() {
            return funBlackList;
        }

        public Edit setFunBlackList(String funBlackList) {
            this.funBlackList = funBlackList;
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
     * Fields for creating a menu. Unlike Edit, it carries the tree position (parentMenuId, leaf,
     * root), the order value sort and a numeric platformMenuId. It has no function black list
     * fields.
     */
    public static class Add {
        private String menuId;

        /**
         * A Long wrapper, so an unset value stays null rather than 0.
         */
        private Long platformMenuId;

        private String name;

        private String urlPath;

        private String componentId;

        private String extArg;

        private String iconCls;

        private Boolean leaf;
        private String parentMenuId;

        private Boolean root;

        private Boolean refPage;
        private Boolean refComponent;
        /**
         * An Integer wrapper, so it is null when no order is given.
         */
        private Integer sort;

        private Boolean enabled;

        public String getMenuId() {
            return menuId;
        }

        public Add setMenuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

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

        public Boolean getLeaf() {
            return leaf;
        }

        public Add setLeaf(Boolean leaf) {
            this.leaf = leaf;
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

        public Integer getSort() {
            return sort;
        }

        public Add setSort(Integer sort) {
            this.sort = sort;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Add setEnabled(Boolean enabled) {
            this.enabled = enabled;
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
     * Pairs the MenuArg reorder payload with the MenuArg move payload in one form. Either may be
     * null, and nothing here requires exactly one of them to be set.
     */
    public static class Sort {
        private MenuArg.Sort sort;

        private MenuArg.Move move;

        public MenuArg.Sort getSort() {
            return sort;
        }

        public Sort setSort(MenuArg.Sort sort) {
            this.sort = sort;
            return this;
        }

        public MenuArg.Move getMove() {
            return move;
        }

        public Sort setMove(MenuArg.Move move) {
            this.move = move;
            return this;
        }
    }

}
