/*
 * Holds component request data in nested classes with private fields and setters that return this
 * for chaining. Add and Modify describe one component each: Add is keyed by classId, while Modify
 * is keyed by id and also has webPathInit. Replace groups three lists (plain string entries, Add
 * objects and Modify objects) so that one object can carry a batch of all three. AddFun and DelFun
 * pair a componentId with a list of fun ids or with one fun id.
 */
package com.quanovex.devframework.webplatform.service.core.pojo;

import java.util.List;

public class ComponentForm {
    /**
     * Has no id field, only classId. Modify, by contrast, has id and no classId.
     */
    public static class Add{
        private String classId;
        private String name;
        private String module;
        private String classifyLevel;
        private String des;
        private String props;
        private String webPath;
        /**
         * Held as a List of strings. AddFun uses the same element type in funIdList.
         */
        private List<String> webFunIds;

        public String getClassId() {
            return classId;
        }

        public Add setClassId(String classId) {
            this.classId = classId;
            return this;
        }

        public String getName() {
            return name;
        }

        public Add setName(String name) {
            this.name = name;
            return this;
        }

        public String getModule() {
            return module;
        }

        public Add setModule(String module) {
            this.module = module;
            return this;
        }

        public String getClassifyLevel() {
            return classifyLevel;
        }

        public Add setClassifyLevel(String classifyLevel) {
            this.classifyLevel = classifyLevel;
            return this;
        }

        public String getDes() {
            return des;
        }

        public Add setDes(String des) {
            this.des = des;
            return this;
        }

        public String getProps() {
            return props;
        }

        public Add setProps(String props) {
            this.props = props;
            return this;
        }

        public List<String> getWebFunIds() {
            return webFunIds;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        public Add setWebFunIds(List<String> webFunIds) {
            this.webFunIds = webFunIds;
            return this;
        }

        public String getWebPath() {
            return webPath;
        }

        public Add setWebPath(String webPath) {
            this.webPath = webPath;
            return this;
        }
    }
    /**
     * Shares name, module, classifyLevel, des, props, webPath and webFunIds with Add. It adds the
     * boxed webPathInit, which reads null when never set.
     */
    public static class Modify{
        private String id;
        private String name;
        private String module;
        private String classifyLevel;
        private String des;
        private String props;
        private String webPath;
        private Boolean webPathInit;
        private List<String> webFunIds;

        public String getId() {
            return id;
        }

        public Modify setId(String id) {
            this.id = id;
            return this;
        }

        public String getName() {
            return name;
        }

        public Modify setName(String name) {
            this.name = name;
            return this;
        }

        public String getModule() {
            return module;
        }

        public Modify setModule(String module) {
            this.module = module;
            return this;
        }

        public String getClassifyLevel() {
            return classifyLevel;
        }

        public Modify setClassifyLevel(String classifyLevel) {
            this.classifyLevel = classifyLevel;
            return this;
        }

        public String getDes() {
            return des;
        }

        public Modify setDes(String des) {
            this.des = des;
            return this;
        }

        public String getProps() {
            return props;
        }

        public Modify setProps(String props) {
            this.props = props;
            return this;
        }

        public List<String> getWebFunIds() {
            return webFunIds;
        }

        public Modify setWebFunIds(List<String> webFunIds) {
            this.webFunIds = webFunIds;
            return this;
        }

        public String getWebPath() {
            return webPath;
        }

        public Modify setWebPath(String webPath) {
            this.webPath = webPath;
            return this;
        }

        public Boolean getWebPathInit() {
            return webPathInit;
        }

        /**
         * Because webPathInit is a Boolean, code reading it must handle null as well as true and
         * false.
         */
        public Modify setWebPathInit(Boolean webPathInit) {
            this.webPathInit = webPathInit;
            return this;
        }
    }
    /**
     * Inside this class, the names Add and Modify resolve to ComponentForm.Add and
     * ComponentForm.Modify, not to the same-named classes in FunForm. Any of the three lists may
     * be left null.
     */
    public static class Replace{
        private List<String> delList;
        private List<Add> addList;
        private List<Modify> modifyList;

        public List<String> getDelList() {
            return delList;
        }

        public Replace setDelList(List<String> delList) {
            this.delList = delList;
            return this;
        }

        public List<Add> getAddList() {
            return addList;
        }

        /**
         * Keeps the given list and its Add instances by reference; nothing is copied.
         */
        public Replace setAddList(List<Add> addList) {
            this.addList = addList;
            return this;
        }

        public List<Modify> getModifyList() {
            return modifyList;
        }

        public Replace setModifyList(List<Modify> modifyList) {
            this.modifyList = modifyList;
            return this;
        }
    }
    /**
     * Carries a list of fun ids for one componentId, while DelFun carries a single funId.
     */
    public static class AddFun{
        private String componentId;
        private List<String> funIdList;

        public String getComponentId() {
            return componentId;
        }

        public AddFun setComponentId(String componentId) {
            this.componentId = componentId;
            return this;
        }

        public List<String> getFunIdList() {
            return funIdList;
        }

        /**
         * Stores the list as given, so null, empty and duplicate entries all pass through
         * unchanged.
         */
        public AddFun setFunIdList(List<String> funIdList) {
            this.funIdList = funIdList;
            return this;
        }
    }
    /**
     * Takes one funId rather than a list, so removing several needs one DelFun per id.
     */
    public static class DelFun{
        private String componentId;
        private String funId;

        public String getComponentId() {
            return componentId;
        }

        public DelFun setComponentId(String componentId) {
            this.componentId = componentId;
            return this;
        }

        public String getFunId() {
            return funId;
        }

        /**
         * Returns this DelFun for chaining with setComponentId.
         */
        public DelFun setFunId(String funId) {
            this.funId = funId;
            return this;
        }
    }
}
