/*
 * Holds request data for funs in three nested classes with private fields and setters that return
 * this. Add and Modify declare the same six fields, including the id itself. Replace carries a
 * list of string entries together with lists of Add and Modify objects, so one object can hold a
 * whole batch.
 */
package com.quanovex.devframework.webplatform.service.core.pojo;

import java.util.List;

public class FunForm {
    /**
     * Unlike ComponentForm.Add, this holder has its own id field, which the caller supplies.
     */
    public static class Add{
        private String id;
        private String module;
        private String classifyLevel;
        private String name;
        private String url;
        /**
         * Boxed Boolean, so an unset needPermission reads null rather than false, and readers must
         * handle all three states.
         */
        private Boolean needPermission;

        public String getId() {
            return id;
        }

        public Add setId(String id) {
            this.id = id;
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

        public String getName() {
            return name;
        }

        public Add setName(String name) {
            this.name = name;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Add setUrl(String url) {
            this.url = url;
            return this;
        }

        public Boolean getNeedPermission() {
            return needPermission;
        }

        /**
         * Returns this Add, so the six setters can be chained in any order.
         */
        public Add setNeedPermission(Boolean needPermission) {
            this.needPermission = needPermission;
            return this;
        }
    }
    /**
     * Has exactly the same fields as Add. The two remain separate types, so one cannot be passed
     * where the other is expected.
     */
    public static class Modify{
        private String id;
        private String module;
        private String classifyLevel;
        private String name;
        private String url;
        private Boolean needPermission;

        public String getId() {
            return id;
        }

        public Modify setId(String id) {
            this.id = id;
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

        public String getName() {
            return name;
        }

        public Modify setName(String name) {
            this.name = name;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Modify setUrl(String url) {
            this.url = url;
            return this;
        }

        public Boolean getNeedPermission() {
            return needPermission;
        }

        /**
         * Stores the Boolean as given, including null.
         */
        public Modify setNeedPermission(Boolean needPermission) {
            this.needPermission = needPermission;
            return this;
        }
    }
    /**
     * Add and Modify here resolve to FunForm's own nested classes, so this Replace cannot hold
     * ComponentForm entries even though it has the same shape.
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
         * Keeps the caller's list and its elements by reference, without copying them.
         */
        public Replace setAddList(List<Add> addList) {
            this.addList = addList;
            return this;
        }

        public List<Modify> getModifyList() {
            return modifyList;
        }

        /**
         * Stores the list as given; a null list stays null and is not replaced with an empty one.
         */
        public Replace setModifyList(List<Modify> modifyList) {
            this.modifyList = modifyList;
            return this;
        }
    }
}
