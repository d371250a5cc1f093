/*
 * Repeats Fun's id, module, classifyLevel, name, url and needPermission and adds two flags,
 * hasPermission and adminPermission. It does not extend Fun, so a Fun cannot be passed where a
 * RoleFun is expected.
 */
package com.quanovex.devframework.webplatform.sdk.core.pojo;

public class RoleFun {
    private String id;
    private String module;
    private String classifyLevel;
    private String name;
    private String url;
    private boolean needPermission;
    /**
     * The three flags are independent primitives that all start false; nothing here makes
     * hasPermission true when adminPermission is, or when needPermission is false.
     */
    private boolean hasPermission;
    private boolean adminPermission;

    public String getId() {
        return id;
    }

    public RoleFun setId(String id) {
        this.id = id;
        return this;
    }

    public String getModule() {
        return module;
    }

    public RoleFun setModule(String module) {
        this.module = module;
        return this;
    }

    public String getClassifyLevel() {
        return classifyLevel;
    }

    public RoleFun setClassifyLevel(String classifyLevel) {
        this.classifyLevel = classifyLevel;
        return this;
    }

    public String getName() {
        return name;
    }

    public RoleFun setName(String name) {
        this.name = name;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RoleFun setUrl(String url) {
        this.url = url;
        return this;
    }

    public boolean isNeedPermission() {
        return needPermission;
    }

    public RoleFun setNeedPermission(boolean needPermission) {
        this.needPermission = needPermission;
        return this;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    public RoleFun setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
        return this;
    }

    public boolean isAdminPermission() {
        return adminPermission;
    }

    /**
     * Like every other setter it returns this, so a whole RoleFun can be built in one chained
     * expression.
     */
    public RoleFun setAdminPermission(boolean adminPermission) {
        this.adminPermission = adminPermission;
        return this;
    }
}
