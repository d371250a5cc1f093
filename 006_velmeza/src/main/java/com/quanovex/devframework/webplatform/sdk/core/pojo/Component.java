/*
 * Holds one component's descriptive data together with the functions tied to it, as a plain
 * mutable bean with no logic of its own. Every setter assigns its field and returns this, so calls
 * chain: new Component().setId("c1").setName("Grid") yields one object with both fields set. The
 * nested Module and Classify types are static and belong to no Component instance, and Classify
 * can form a tree through children and parentId. No field is checked or filled in here, so unset
 * references stay null.
 */
package com.quanovex.devframework.webplatform.sdk.core.pojo;

import java.util.List;

public class Component {
    private String id;
    private String classId;
    private String name;
    private String module;
    private String classifyLevel;
    private String des;
    private String props;
    private String webPath;
    /**
     * webFunIdList and webFunList are set separately and nothing keeps them in step, so one may
     * hold ids the other lacks.
     */
    private List<String> webFunIdList;
    private List<Fun> webFunList;

    public String getId() {
        return id;
    }

    public Component setId(String id) {
        this.id = id;
        return this;
    }

    public String getClassId() {
        return classId;
    }

    public Component setClassId(String classId) {
        this.classId = classId;
        return this;
    }

    public String getName() {
        return name;
    }

    public Component setName(String name) {
        this.name = name;
        return this;
    }

    public String getModule() {
        return module;
    }

    public Component setModule(String module) {
        this.module = module;
        return this;
    }

    public String getClassifyLevel() {
        return classifyLevel;
    }

    public Component setClassifyLevel(String classifyLevel) {
        this.classifyLevel = classifyLevel;
        return this;
    }

    public String getDes() {
        return des;
    }

    public Component setDes(String des) {
        this.des = des;
        return this;
    }

    public String getProps() {
        return props;
    }

    public Component setProps(String props) {
        this.props = props;
        return this;
    }

    public List<String> getWebFunIdList() {
        return webFunIdList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getWebFunIdList; setWebFunList works the same way.
     */
    public Component setWebFunIdList(List<String> webFunIdList) {
        this.webFunIdList = webFunIdList;
        return this;
    }

    public List<Fun> getWebFunList() {
        return webFunList;
    }

    public Component setWebFunList(List<Fun> webFunList) {
        this.webFunList = webFunList;
        return this;
    }
    
	/**
	 * Distinct from Fun.Module despite the same name and fields, so one cannot stand in for the
	 * other.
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
     * parentId and children both describe the tree but are set independently; nothing here keeps a
     * child's parentId equal to its parent's id.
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

	public String getWebPath() {
		return webPath;
	}

	public Component setWebPath(String webPath) {
		this.webPath = webPath;
		return this;
	}
}
