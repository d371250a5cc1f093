/*
 * Groups the arguments for SMS templates: single and list lookups, adding and changing a template
 * with its configuration list, moving templates between classifications in bulk, enabling or
 * disabling several at once, and deleting one. Every argument class extends BaseArg except the
 * nested Move.Where, which holds only selection criteria. Search can filter either by a
 * classification id or by a LevelTreeQuery on the classification tree. Add and Modify carry the
 * same list of TemplateConfArg.Info items. The constraints hold only when a validator checks the
 * object.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo.arg;

import com.quanovex.devframework.common.pojo.LevelTreeQuery;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * @Description 短信模板参数类
 */
public class TemplateArg {

    /**
     * 查询单条数据参数
     */
    public static class Get extends BaseArg {

        /**
         * ID
         */
        private Long id;

        /**
         * 短信模板编码
         */
        private String code;

        /**
         * 是否启用 false-禁用，true-启用，null-全部
         */
        private Boolean enabled;

        /**
         * 是否查询配置
         */
        private boolean incConf;

        public Long getId() {
            return id;
        }

        /**
         * Get has no constraint, so id, code, the enabled filter and incConf are all optional.
         */
        public Get setId(Long id) {
            this.id = id;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Get setCode(String code) {
            this.code = code;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Get setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public boolean isIncConf() {
            return incConf;
        }

        /**
         * incConf is a primitive boolean, so an unset value is false, whereas enabled may be null.
         */
        public Get setIncConf(boolean incConf) {
            this.incConf = incConf;
            return this;
        }
    }

    /**
     * 查询条件参数类
     */
    public static class Search extends BaseArg {

        /**
         * 搜索Key
         */
        private String key;

        /**
         * ID
         */
        private Long id;

        /**
         * 模板编码
         */
        private String code;

        /**
         * 分类ID
         */
        private String classifyId;

        /**
         * 分类等级搜索
         */
        private LevelTreeQuery classifyLevelSearch;

        /**
         * 启用状态
         */
        private Boolean enabled;

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        public String getClassifyId() {
            return classifyId;
        }

        /**
         * classifyId is typed String in Search but Long in Add, Move and Move.Where, so a numeric
         * id must be passed as text here.
         */
        public Search setClassifyId(String classifyId) {
            this.classifyId = classifyId;
            return this;
        }

        public LevelTreeQuery getClassifyLevelSearch() {
            return classifyLevelSearch;
        }

        /**
         * classifyLevelSearch holds a LevelTreeQuery and is independent of classifyId, so both may
         * be set at once.
         */
        public Search setClassifyLevelSearch(LevelTreeQuery classifyLevelSearch) {
            this.classifyLevelSearch = classifyLevelSearch;
            return this;
        }

        public Long getId() {
            return id;
        }

        public Search setId(Long id) {
            this.id = id;
            return this;
        }

        public String getCode() {
            return code;
        }

        /**
         * id and code are separate optional filters, and nothing here checks that they agree.
         */
        public Search setCode(String code) {
            this.code = code;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Search setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    /**
     * 添加短信模板参数类
     */
    public static class Add extends BaseArg {

        /**
         * 模板编码
         */
        @NotBlank(message = "模板code不能为空")
        @Length(max = 50, message = "模板code不能超过50个字符")
        private String code;

        /**
         * 模板名称
         */
        @NotBlank(message = "模板名称不能为空")
        @Length(max = 50, message = "模板名称不能超过50个字符")
        private String name;

        /**
         * 模板内容
         */
        @NotBlank(message = "模板内容不能为空")
        private String content;

        /**
         * 分类ID
         */
        private Long classifyId;

        /**
         * 启用/禁用
         */
        private Boolean enabled;

        /**
         * 短信模板配置
         */
        private List<TemplateConfArg.Info> confList;

        public String getCode() {
            return code;
        }

        public Add setCode(String code) {
            this.code = code;
            return this;
        }

        public String getName() {
            return name;
        }

        public Add setName(String name) {
            this.name = name;
            return this;
        }

        public String getContent() {
            return content;
        }

        /**
         * content must be non-blank, but it has no length limit here.
         */
        public Add setContent(String content) {
            this.content = content;
            return this;
        }

        public Long getClassifyId() {
            return classifyId;
        }

        /**
         * classifyId and enabled are optional on Add, so a null classifyId passes validation.
         */
        public Add setClassifyId(Long classifyId) {
            this.classifyId = classifyId;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Add setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public List<TemplateConfArg.Info> getConfList() {
            return confList;
        }

        public Add setConfList(List<TemplateConfArg.Info> confList) {
            this.confList = confList;
            return this;
        }
    }

    /**
     * 修改短信模板参数类
     */
    public static class Modify extends BaseArg {

        /**
         * 模板ID
         */
        @NotNull(message = "模板ID错误")
        private Long id;

        /**
         * 模板code
         */
        @Length(max = 50, message = "模板code不能超过50个字符")
        private String code;

        /**
         * 模板名称
         */
        @Length(max = 50, message = "模板名称不能超过50个字符")
        private String name;

        /**
         * 模板内容
         */
        private String content;

        /**
         * 启用状态
         */
        private Boolean enabled;

        /**
         * 短信的模板配置
         */
        private List<TemplateConfArg.Info> confList;

        public Long getId() {
            return id;
        }

        public Modify setId(Long id) {
            // Only id is required on Modify. code and name may be null because @Length accepts
            // null, but a non-null value over 50 characters fails.
            this.id = id;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Modify setCode(String code) {
            this.code = code;
            return this;
        }

        public String getName() {
            return name;
        }

        public Modify setName(String name) {
            this.name = name;
            return this;
        }

        public String getContent() {
            return content;
        }

        /**
         * content on Modify has no constraint, unlike in Add, so it may be null or blank.
         */
        public Modify setContent(String content) {
            this.content = content;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Modify setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public List<TemplateConfArg.Info> getConfList() {
            return confList;
        }

        /**
         * confList may be null, and this class treats a null list no differently from an empty
         * one.
         */
        public Modify setConfList(List<TemplateConfArg.Info> confList) {
            this.confList = confList;
            return this;
        }
    }

    /**
     * 批量移动
     */
    public static class Move extends BaseArg {

        /**
         * 查询条件
         */
        @NotNull(message = "请传入修改条件")
        private Where where;

        /**
         * 目标分类ID
         */
        private Long classifyId;

        /**
         * Where holds the selection for a bulk move: a classifyId and a list of template ids. It
         * does not extend BaseArg, and its fields carry no constraint.
         */
        public static class Where {

            /**
             * 分类ID
             */
            private Long classifyId;

            /**
             * 模板ID
             */
            private List<Long> ids;

            public Long getClassifyId() {
                return classifyId;
            }

            public Where setClassifyId(Long classifyId) {
                this.classifyId = classifyId;
                return this;
            }

            public List<Long> getIds() {
                return ids;
            }

            /**
             * ids is stored by reference, so later edits by the caller show through here.
             */
            public Where setIds(List<Long> ids) {
                this.ids = ids;
                return this;
            }
        }

        public Where getWhere() {
            return where;
        }

        public Move setWhere(Where where) {
            this.where = where;
            return this;
        }

        public Long getClassifyId() {
            return classifyId;
        }

        public Move setClassifyId(Long classifyId) {
            this.classifyId = classifyId;
            return this;
        }
    }

    /**
     * 短信模板启用/禁用
     */
    public static class Enabled extends BaseArg {

        /**
         * 模板ID
         */
        @NotEmpty(message = "请传入模板ID")
        private List<Long> ids;

        /**
         * 启用/禁用
         */
        private boolean enabled;

        public List<Long> getIds() {
            return ids;
        }

        public Enabled setIds(List<Long> ids) {
            this.ids = ids;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public Enabled setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    /**
     * 删除短信模板参数类
     */
    public static class Del extends BaseArg {

        /**
         * 模板ID
         */
        @NotNull(message = "模板ID错误")
        private Long id;

        public Long getId() {
            return id;
        }

        /**
         * Del requires a non-null id and carries no other field of its own.
         */
        public Del setId(Long id) {
            this.id = id;
            return this;
        }
    }
}
