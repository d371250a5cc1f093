/*
 * Holds the name and path of one workbench root menu entry; its setters return this, so an entry
 * can be built in one chained expression.
 */
package com.quanovex.devframework.webplatform.workbench.pojo;

/**
 * 工作台根菜单
 */
public class Menu {

    /**
     * 菜单名称
     */
    private String name;

    /**
     * 菜单路径
     */
    private String path;

    public String getName() {
        return name;
    }

    public Menu setName(String name) {
        this.name = name;
        return this;
    }

    public String getPath() {
        return path;
    }

    public Menu setPath(String path) {
        this.path = path;
        return this;
    }
}
