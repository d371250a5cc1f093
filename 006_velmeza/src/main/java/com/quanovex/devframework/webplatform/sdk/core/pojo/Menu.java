/*
 * Carries one menu node: its own ids, label, url path and display settings, flat copies of a
 * component's fields, and a children list that lets menus nest into a tree. It is a passive bean:
 * every setter stores its argument and returns this for chaining, and no method derives one field
 * from another. Flags such as leaf, root, refPage, refComponent and enabled are primitives, so
 * they start false, and sort starts at 0. Whatever builds the tree must keep children,
 * parentMenuId, leaf and root consistent itself.
 */
package com.quanovex.devframework.webplatform.sdk.core.pojo;

import java.util.List;

public class Menu {
    /**
     * Two identifiers sit side by side: the numeric id and the string menuId; parentMenuId is a
     * String like menuId, not a long like id.
     */
    private long id;
    private String menuId;
    /**
     * Primitive long, so a menu never given a platform menu id reads 0 rather than null.
     */
    private long platformMenuId;
    private String name;
    private String urlPath;
    /**
     * The component fields hold plain values, not a Component reference, so a Menu never reflects
     * later changes made to a Component object.
     */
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
     * leaf is stored, not computed: a Menu whose children list is non-empty still reports isLeaf()
     * true if the caller set it so.
     */
    private boolean leaf;
    private String parentMenuId;
    private boolean root;
    private boolean refPage;
    private boolean refComponent;
    /**
     * Primitive int defaulting to 0, so menus never given a sort value all share 0 and tie.
     */
    private int sort;
    private boolean enabled;
    /**
     * menuIdLevels and nameLevels are opaque strings here; nothing in this class splits, parses or
     * checks them.
     */
    private String menuIdLevels;
    private String nameLevels;
    /**
     * A single String rather than a list; this class does not split or interpret it.
     */
    private String funBlackList;
    private List<Menu> children;

    public long getId() {
        return id;
    }

    public Menu setId(long id) {
        this.id = id;
        return this;
    }

    public String getMenuId() {
        return menuId;
    }

    public Menu setMenuId(String menuId) {
        this.menuId = menuId;
        return this;
    }

    public long getPlatformMenuId() {
        return platformMenuId;
    }

    public Menu setPlatformMenuId(long platformMenuId) {
        this.platformMenuId = platformMenuId;
        return this;
    }

    public String getName() {
        return name;
    }

    public Menu setName(String name) {
        this.name = name;
        return this;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public Menu setUrlPath(String urlPath) {
        this.urlPath = urlPath;
        return this;
    }

    public String getComponentId() {
        return componentId;
    }

    public Menu setComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    public String getComponentClassId() {
        return componentClassId;
    }

    public Menu setComponentClassId(String componentClassId) {
        this.componentClassId = componentClassId;
        return this;
    }

    public String getComponentName() {
        return componentName;
    }

    public Menu setComponentName(String componentName) {
        this.componentName = componentName;
        return this;
    }

    public String getComponentModule() {
        return componentModule;
    }

    public Menu setComponentModule(String componentModule) {
        this.componentModule = componentModule;
        return this;
    }

    public String getComponentClassifyLevel() {
        return componentClassifyLevel;
    }

    public Menu setComponentClassifyLevel(String componentClassifyLevel) {
        this.componentClassifyLevel = componentClassifyLevel;
        return this;
    }

    public String getComponentDes() {
        return componentDes;
    }

    public Menu setComponentDes(String componentDes) {
        this.componentDes = componentDes;
        return this;
    }

    public String getComponentWebPath() {
        return componentWebPath;
    }

    public Menu setComponentWebPath(String componentWebPath) {
        this.componentWebPath = componentWebPath;
        return this;
    }

    public String getExtArg() {
        return extArg;
    }

    public Menu setExtArg(String extArg) {
        this.extArg = extArg;
        return this;
    }

    public String getIconCls() {
        return iconCls;
    }

    public Menu setIconCls(String iconCls) {
        this.iconCls = iconCls;
        return this;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public Menu setLeaf(boolean leaf) {
        this.leaf = leaf;
        return this;
    }

    public String getParentMenuId() {
        return parentMenuId;
    }

    public Menu setParentMenuId(String parentMenuId) {
        this.parentMenuId = parentMenuId;
        return this;
    }

    public boolean isRoot() {
        return root;
    }

    public Menu setRoot(boolean root) {
        this.root = root;
        return this;
    }

    public int getSort() {
        return sort;
    }

    public Menu setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Menu setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getMenuIdLevels() {
        return menuIdLevels;
    }

    public Menu setMenuIdLevels(String menuIdLevels) {
        this.menuIdLevels = menuIdLevels;
        return this;
    }

    public String getNameLevels() {
        return nameLevels;
    }

    public Menu setNameLevels(String nameLevels) {
        this.nameLevels = nameLevels;
        return this;
    }

    public List<Menu> getChildren() {
        return children;
    }

    /**
     * Keeps the passed list itself and accepts null, so getChildren returns null for a menu never
     * given children.
     */
    public Menu setChildren(List<Menu> children) {
        this.children = children;
        return this;
    }

	public boolean isRefPage() {
		return refPage;
	}

	public Menu setRefPage(boolean refPage) {
		this.refPage = refPage;
		return this;
	}

	public String getFunBlackList() {
		return funBlackList;
	}

	public Menu setFunBlackList(String funBlackList) {
		this.funBlackList = funBlackList;
		return this;
	}

	public boolean isRefComponent() {
		return refComponent;
	}

	public Menu setRefComponent(boolean refComponent) {
		this.refComponent = refComponent;
		return this;
	}
}
