/*
 * Form for adding or editing one menu item; id and groupId are Long, so they can be left null, and
 * only name is constrained.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg;

import javax.validation.constraints.NotBlank;

/**
 * 菜单新增/编辑表单；编辑时需传入 id
 */
public class MenuForm extends BaseArg {
    private Long id;
    /**
     * Mirrors Menu.groupId, where null marks a top-level item.
     */
    private Long groupId;
    @NotBlank(message = "请传入菜单名称")
    private String name;

    private String type;
    private String key;
    private String url;

    public Long getId() {
        return id;
    }

    public MenuForm setId(Long id) {
        this.id = id;
        return this;
    }

    public Long getGroupId() {
        return groupId;
    }

    public MenuForm setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getName() {
        return name;
    }

    public MenuForm setName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return type;
    }

    public MenuForm setType(String type) {
        this.type = type;
        return this;
    }

    public String getKey() {
        return key;
    }

    public MenuForm setKey(String key) {
        this.key = key;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public MenuForm setUrl(String url) {
        this.url = url;
        return this;
    }
}
