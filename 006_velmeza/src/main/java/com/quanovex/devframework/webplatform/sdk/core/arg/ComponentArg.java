/*
 * Request argument holders for component operations: replacing the component list, fetching one,
 * modifying, searching and listing classifications. Each nested class only stores values, every
 * setter returns the same instance for chaining, and constraints take effect only when a Bean
 * Validation validator checks the instance.
 */
package com.quanovex.devframework.webplatform.sdk.core.arg;

import com.quanovex.devframework.webplatform.sdk.core.pojo.Component;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

/**
 * Holds no state of its own; it only groups the nested argument classes.
 */
public class ComponentArg {

    /**
     * 替换列表
     */
    public static class Replace {

        /**
         * 组件列表
         */
        @NotEmpty(message = "组件不能为空")
        private List<Component> componentList;

        /**
         * 是否全部覆盖
         */
        private boolean allCover;

        public List<Component> getComponentList() {
            return componentList;
        }

        public Replace setComponentList(List<Component> componentList) {
            this.componentList = componentList;
            return this;
        }

        public boolean isAllCover() {
            return allCover;
        }

        /**
         * allCover is a primitive boolean, so it is false unless set to true.
         */
        public Replace setAllCover(boolean allCover) {
            this.allCover = allCover;
            return this;
        }
    }

    /**
     * 获取组件
     */
    public static class Get {

        /***
         * 组件ID
         */
        private String id;

        /**
         * Get.id has no constraint, so null or blank ids pass validation.
         */
        public String getId() {
            return id;
        }

        public Get setId(String id) {
            this.id = id;
            return this;
        }
    }

    /***
     * 修改组件
     */
    public static class Modify {

        /**
         * 组件ID
         */
        @NotBlank(message = "组件ID不能为空")
        private String id;

        /**
         * 启动加载
         */
        private Boolean webPathInit;

        public String getId() {
            return id;
        }

        public Modify setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * webPathInit is boxed, so null stays distinct from an explicit false.
         */
        public Boolean getWebPathInit() {
            return webPathInit;
        }

        public Modify setWebPathInit(Boolean webPathInit) {
            this.webPathInit = webPathInit;
            return this;
        }
    }


    /**
     * 搜索组件
     */
    public static class Search {

        /**
         * id in Search has no constraint and may be null, like every other Search filter.
         */
        private String id;

        /**
         * 模块
         */
        private String module;

        /**
         * 分类
         */
        private String classifyName;

        /**
         * 分类层级
         */
        private List<String> classifyNameLevel;

        /**
         * 关键字模糊查询
         */
        private String key;

        public String getId() {
            return id;
        }

        public Search setId(String id) {
            this.id = id;
            return this;
        }

        public String getModule() {
            return module;
        }

        public Search setModule(String module) {
            this.module = module;
            return this;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public Search setClassifyName(String classifyName) {
            this.classifyName = classifyName;
            return this;
        }

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * The level list is stored by reference, not copied.
         */
        public List<String> getClassifyNameLevel() {
            return classifyNameLevel;
        }

        public Search setClassifyNameLevel(List<String> classifyNameLevel) {
            this.classifyNameLevel = classifyNameLevel;
            return this;
        }
    }

    /**
     * Classify declares no constraints; sortToTree defaults to false as a primitive boolean.
     */
    public static class Classify {
        /**
         * 模块
         */
        private String module;

        /**
         * 树形结构
         */
        private boolean sortToTree;

        public boolean isSortToTree() {
            return sortToTree;
        }

        public Classify setSortToTree(boolean sortToTree) {
            this.sortToTree = sortToTree;
            return this;
        }

        public String getModule() {
            return module;
        }

        public Classify setModule(String module) {
            this.module = module;
            return this;
        }
    }
}
