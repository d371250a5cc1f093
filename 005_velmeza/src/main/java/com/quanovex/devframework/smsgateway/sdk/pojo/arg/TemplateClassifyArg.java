/*
 * Groups the arguments for the template classification tree. These cover searching by id, id list,
 * parent or a LevelTreeQuery, fetching one node, adding a node under a parent, renaming, swapping
 * sibling order, moving a node under another parent, and deleting. Each class extends BaseArg.
 * Only the id fields and Add's name carry @NotNull, and it is enforced only when a validator runs.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo.arg;

import com.quanovex.devframework.common.pojo.LevelTreeQuery;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * @Description 短信模板分类参数类
 */
public class TemplateClassifyArg {

    /**
     * 搜索参数
     */
    public static class Search extends BaseArg {

        /**
         * ID
         */
        private Long id;

        /**
         * 批量分类ID
         */
        private List<Long> ids;

        /**
         * 父级分类ID
         */
        private Long parentId;

        /**
         * 级别搜索
         */
        private LevelTreeQuery levelSearch;

        public Long getId() {
            return id;
        }

        public Search setId(Long id) {
            this.id = id;
            return this;
        }

        public List<Long> getIds() {
            return ids;
        }

        /**
         * ids is kept alongside the single id. Both are optional, and nothing here checks whether
         * they overlap.
         */
        public Search setIds(List<Long> ids) {
            this.ids = ids;
            return this;
        }

        public Long getParentId() {
            return parentId;
        }

        public Search setParentId(Long parentId) {
            this.parentId = parentId;
            return this;
        }

        public LevelTreeQuery getLevelSearch() {
            return levelSearch;
        }

        /**
         * levelSearch is an optional LevelTreeQuery, separate from parentId.
         */
        public Search setLevelSearch(LevelTreeQuery levelSearch) {
            this.levelSearch = levelSearch;
            return this;
        }
    }

    /**
     * 查询单条分类参数
     */
    public static class Get extends BaseArg {

        /**
         * ID
         */
        private Long id;

        public Long getId() {
            return id;
        }

        /**
         * Get has no constraint, so a null id passes.
         */
        public Get setId(Long id) {
            this.id = id;
            return this;
        }
    }

    /**
     * 添加短信模板分类
     */
    public static class Add extends BaseArg {

        /**
         * 分类名称
         */
        @NotNull(message = "分类名称不能为空")
        private String name;

        /**
         * 父级分类ID
         */
        private Long parentId;

        public String getName() {
            return name;
        }

        public Add setName(String name) {
            this.name = name;
            return this;
        }

        public Long getParentId() {
            return parentId;
        }

        /**
         * parentId is optional, so a null parent passes validation.
         */
        public Add setParentId(Long parentId) {
            this.parentId = parentId;
            return this;
        }
    }

    /**
     * 修改短信模板分类
     */
    public static class Modify extends BaseArg {

        /**
         * 分类ID
         */
        @NotNull(message = "分类ID不能为空")
        private Long id;

        /**
         * 分类名称
         */
        private String name;

        public Long getId() {
            return id;
        }

        public Modify setId(Long id) {
            this.id = id;
            return this;
        }

        public String getName() {
            return name;
        }

        /**
         * name on Modify has no constraint and may be null.
         */
        public Modify setName(String name) {
            this.name = name;
            return this;
        }
    }

    /**
     * 交换同级别顺序
     */
    public static class Sort extends BaseArg {

        /**
         * 当前字段ID
         */
        @NotNull(message = "字段ID不能为空")
        private Long id;

        /**
         * 交换同级别字段ID
         */
        private Long siblingId;

        /**
         * 是否向上移动
         */
        private boolean up;

        public Long getId() {
            return id;
        }

        public Sort setId(Long id) {
            this.id = id;
            return this;
        }

        public Long getSiblingId() {
            return siblingId;
        }

        /**
         * Only id is required. siblingId is optional, and up is a primitive that defaults to false
         * when unset.
         */
        public Sort setSiblingId(Long siblingId) {
            this.siblingId = siblingId;
            return this;
        }

        public boolean isUp() {
            return up;
        }

        public Sort setUp(boolean up) {
            this.up = up;
            return this;
        }
    }

    /**
     * 移动到其他分类节点
     */
    public static class Move extends BaseArg {

        /**
         * 分类ID
         */
        @NotNull(message = "分类ID不能为空")
        private Long id;

        /**
         * 父级分类ID
         */
        private Long parentId;

        public Long getId() {
            return id;
        }

        public Move setId(Long id) {
            this.id = id;
            return this;
        }

        public Long getParentId() {
            return parentId;
        }

        /**
         * parentId is optional here, so a null value passes validation while id must still be
         * present.
         */
        public Move setParentId(Long parentId) {
            this.parentId = parentId;
            return this;
        }
    }

    /**
     * 删除模板分类
     */
    public static class Del extends BaseArg {

        /**
         * 分类ID
         */
        @NotNull(message = "分类ID不能为空")
        private Long id;

        public Long getId() {
            return id;
        }

        /**
         * Del needs only a non-null id.
         */
        public Del setId(Long id) {
            this.id = id;
            return this;
        }
    }

}
