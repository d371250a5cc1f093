/*
 * Holds one node of a menu tree as seen through a role: menu and component details, tree links,
 * display order and two permission flags. children holds nested RoleMenu nodes, so a whole tree is
 * one object graph, while parentMenuId and menuIdLevels also express ancestry as strings. Nothing
 * here builds the tree, orders it by sort, or keeps leaf, root and children consistent, so
 * whatever fills the object must set them together.
 */
package com.quanovex.devframework.webplatform.sdk.core.pojo;

import java.util.List;

/**
 * 角色菜单：菜单加上权限标记
 */
public class RoleMenu {
    /**
     * id is a long while menuId and parentMenuId are strings, so a node's id and its menu
     * identifier are separate values of different types.
     */
    private long id;

    private String menuId;

    /**
     * platformMenuId is primitive and reads 0 when unset.
     */
    private long platformMenuId;

    private String name;

    private String urlPath;

    private String componentId;

    private String componentClassId;

    private String componentName;

    private String componentModule;

    private String componentClassifyLevel;

    private String componentDes;

    private String componentWebPath;

    private String extArg;

    private String iconCls;

    /**
     * leaf is a stored flag, not derived from children; a node can carry leaf true with a
     * non-empty children list if set that way.
     */
    private boolean leaf;

    private String parentMenuId;

    /**
     * root is also stored as given; nothing compares it with parentMenuId.
     */
    private boolean root;

    private boolean refPage;

    private boolean refComponent;

    /**
     * sort defaults to 0, and nothing in this class orders children by it.
     */
    private int sort;

    private boolean enabled;

    private String menuIdLevels;

    private String nameLevels;

    /**
     * funBlackList is kept as a plain string; this class neither parses nor applies it.
     */
    private String funBlackList;

    /**
     * 是否有权限
     */
    private boolean hasPermission;

    /**
     * 是否管理员权限（非角色授权）
     */
    private boolean adminPermission;

    /**
     * children may be null or empty for a node without descendants, so readers must handle both
     * cases.
     */
    private List<RoleMenu> children;

    public long getId() {
        return id;
    }

    public RoleMenu setId(long id) {
        this.id = id;
        return this;
    }

    public String getMenuId() {
        return menuId;
    }

    public RoleMenu setMenuId(String menuId) {
        this.menuId = menuId;
        return this;
    }

    public long getPlatformMenuId() {
        return platformMenuId;
    }

    public RoleMenu setPlatformMenuId(long platformMenuId) {
        this.platformMenuId = platformMenuId;
        return this;
    }

    public String getName() {
        return name;
    }

    public RoleMenu setName(String name) {
        this.name = name;
        return this;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public RoleMenu setUrlPath(String urlPath) {
        this.urlPath = urlPath;
        return this;
    }

    public String getComponentId() {
        return componentId;
    }

    public RoleMenu setComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    public String getComponentClassId() {
        return componentClassId;
    }

    public RoleMenu setComponentClassId(String componentClassId) {
        this.componentClassId = componentClassId;
        return this;
    }

    public String getComponentName() {
        return componentName;
    }

    public RoleMenu setComponentName(String componentName) {
        this.componentName = componentName;
        return this;
    }

    public String getComponentModule() {
        return componentModule;
    }

    public RoleMenu setComponentModule(String componentModule) {
        this.componentModule = componentModule;
        return this;
    }

    public String getComponentClassifyLevel() {
        return componentClassifyLevel;
    }

    public RoleMenu setComponentClassifyLevel(String componentClassifyLevel) {
        this.componentClassifyLevel = componentClassifyLevel;
        return this;
    }

    public String getComponentDes() {
        return componentDes;
    }

    public RoleMenu setComponentDes(String componentDes) {
        this.componentDes = componentDes;
        return this;
    }

    public String getComponentWebPath() {
        return componentWebPath;
    }

    public RoleMenu setComponentWebPath(String componentWebPath) {
        this.componentWebPath = componentWebPath;
        return this;
    }

    public String getExtArg() {
        return extArg;
    }

    public RoleMenu setExtArg(String extArg) {
        this.extArg = extArg;
        return this;
    }

    public String getIconCls() {
        return iconCls;
    }

    public RoleMenu setIconCls(String iconCls) {
        this.iconCls = iconCls;
        return this;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public RoleMenu setLeaf(boolean leaf) {
        this.leaf = leaf;
        return this;
    }

    public String getParentMenuId() {
        return parentMenuId;
    }

    public RoleMenu setParentMenuId(String parentMenuId) {
        this.parentMenuId = parentMenuId;
        return this;
    }

    public boolean isRoot() {
        return root;
    }

    public RoleMenu setRoot(boolean root) {
        this.root = root;
        return this;
    }

    public boolean isRefPage() {
        return refPage;
    }

    public RoleMenu setRefPage(boolean refPage) {
        this.refPage = refPage;
        return this;
    }

    public boolean isRefComponent() {
        return refComponent;
    }

    public RoleMenu setRefComponent(boolean refComponent) {
        this.refComponent = refComponent;
        return this;
    }

    public int getSort() {
        return sort;
    }

    public RoleMenu setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RoleMenu setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getMenuIdLevels() {
        return menuIdLevels;
    }

    public RoleMenu setMenuIdLevels(String menuIdLevels) {
        this.menuIdLevels = menuIdLevels;
        return this;
    }

    public String getNameLevels() {
        return nameLevels;
    }

    public RoleMenu setNameLevels(String nameLevels) {
        this.nameLevels = nameLevels;
        return this;
    }

    public String getFunBlackList() {
        return funBlackList;
    }

    public RoleMenu setFunBlackList(String funBlackList) {
        this.funBlackList = funBlackList;
        return this;
    }

    /**
     * hasPermission and adminPermission are independent flags that both default to false; each has
     * its own setter, so a node can have either one set without the other.
     */
    public boolean isHasPermission() {
        return hasPermission;
    }

    public RoleMenu setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
        return this;
    }

    public boolean isAdminPermission() {
        return adminPermission;
    }

    public RoleMenu setAdminPermission(boolean adminPermission) {
        this.adminPermission = adminPermission;
        return this;
    }

    public List<RoleMenu> getChildren() {
        return children;
    }

    /**
     * Stores the list as passed; children must not contain this node or any of its ancestors, or a
     * recursive walk of the tree never ends.
     */
    public RoleMenu setChildren(List<RoleMenu> children) {
        this.children = children;
        return this;
    }
}
