/*
 * Describes one function entry with an id, grouping fields, a url and a permission flag, as a
 * mutable bean whose setters all return this for chaining. Its nested Module and Classify mirror
 * those inside Component but are separate static types.
 */
package com.quanovex.devframework.webplatform.sdk.core.pojo;

import java.util.List;

public class Fun {
    private String id;
    private String module;
    private String classifyLevel;
    private String name;
    private String url;
    /**
     * Primitive boolean, so a Fun built without setNeedPermission(true) reports that no permission
     * is needed.
     */
    private boolean needPermission;

    public String getId() {
        return id;
    }

    public Fun setId(String id) {
        this.id = id;
        return this;
    }

    public String getModule() {
        return module;
    }

    public Fun setModule(String module) {
        this.module = module;
        return this;
    }

    public String getClassifyLevel() {
        return classifyLevel;
    }

    public Fun setClassifyLevel(String classifyLevel) {
        this.classifyLevel = classifyLevel;
        return this;
    }

    public String getName() {
        return name;
    }

    public Fun setName(String name) {
        this.name = name;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Fun setUrl(String url) {
        this.url = url;
        return this;
    }

    public boolean isNeedPermission() {
        return needPermission;
    }

    /**
     * Returns this, so new Fun().setUrl(u).setNeedPermission(true) configures one object in a
     * single expression.
     */
    public Fun setNeedPermission(boolean needPermission) {
        this.needPermission = needPermission;
        return this;
    }
    
	/**
	 * Unrelated to Component.Module; code that uses the simple name Module must import or qualify
	 * the one it means.
	 */
	public static class Module {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public Module setId(String id) {
            this.id = id;
            return this;
        }

        public String getName() {
            return name;
        }

        public Module setName(String name) {
            this.name = name;
            return this;
        }


    }
    /**
     * Self-referencing tree node: setChildren keeps the list exactly as passed, with no copy or
     * null check, and nothing links a child's parentId to its parent.
     */
    public static class Classify {
        private String id;
        private String name;
        private String parentId;
        private List<Classify> children;

        public String getId() {
            return id;
        }

        public Classify setId(String id) {
            this.id = id;
            return this;
        }

        public String getName() {
            return name;
        }

        public Classify setName(String name) {
            this.name = name;
            return this;
        }

        public String getParentId() {
            return parentId;
        }

        public Classify setParentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        public List<Classify> getChildren() {
            return children;
        }

        public Classify setChildren(List<Classify> children) {
            this.children = children;
            return this;
        }
    }
}
