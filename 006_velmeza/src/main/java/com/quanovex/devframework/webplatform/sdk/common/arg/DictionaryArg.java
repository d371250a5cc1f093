/*
 * Holds the request arguments for data dictionary operations, one nested class per operation:
 * Search, Get, Add, Edit, Status, Sort, Move and Del. Each is a plain mutable bean whose setters
 * return the same instance, so a caller can build one in a single chain such as new
 * Add().setDicName("x").setSort(1). The validation annotations do nothing by themselves; they are
 * checked only when a Bean Validation validator is run on the object. Every nested class has an
 * unconstrained platform field, and Search and Get have no constraints at all.
 */
package com.quanovex.devframework.webplatform.sdk.common.arg;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * 数据字典入参实体
 */
public class DictionaryArg {

    /**
     * Filter for listing entries; every field is optional and unconstrained, so an unset field
     * stays null and the code that reads it decides what null means.
     */
    public static class Search {
        private String platform;
        private String parentCode;
        private Long parentId;
        private Integer status;

        public String getParentCode() {
            return parentCode;
        }

        public Search setParentCode(String parentCode) {
            this.parentCode = parentCode;
            return this;
        }

        public Long getParentId() {
            return parentId;
        }

        public Search setParentId(Long parentId) {
            this.parentId = parentId;
            return this;
        }

        public Integer getStatus() {
            return status;
        }

        public Search setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Search setPlatform(String platform) {
            this.platform = platform;
            return this;
        }
    }

    /**
     * Identifies one entry; id, dicCode and parentId are all optional here, so nothing in this
     * class forces a caller to set any of them.
     */
    public static class Get {
        private Long id;
        private String platform;
        private String dicCode;
        private Long parentId;

        public Long getId() {
            return id;
        }

        public Get setId(Long id) {
            this.id = id;
            return this;
        }

        public String getDicCode() {
            return dicCode;
        }

        public Get setDicCode(String dicCode) {
            this.dicCode = dicCode;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Get setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Long getParentId() {
            return parentId;
        }

        public Get setParentId(Long parentId) {
            this.parentId = parentId;
            return this;
        }
    }

    public static class Add {
        @NotBlank(message = "字典名称不能为空")
        @Length(max = 25, message = "字典名称不能超过25个字符")
        private String dicName;
        @Length(max = 25, message = "字典Code不能超过25个字符")
        private String dicCode;
        @Length(max = 25, message = "字典值不能超过25个字符")
        private String dicValue;
        /**
         * The description allows twice the 25-character cap used for the name, code and value
         * fields.
         */
        @Length(max = 50, message = "描述不能超过50个字符")
        private String des;
        /**
         * The extension argument is capped at 100 characters, the largest limit in this class.
         */
        @Length(max = 100, message = "扩展参数不能超过100个字符")
        private String extArg;
        /**
         * platform, parentId, parentCode and sort have no constraints, so a null parent or sort
         * passes validation.
         */
        private String platform;
        private Long parentId;
        private String parentCode;
        private Integer sort;

        public String getDicName() {
            return dicName;
        }

        public Add setDicName(String dicName) {
            this.dicName = dicName;
            return this;
        }

        public String getDicCode() {
            return dicCode;
        }

        public Add setDicCode(String dicCode) {
            this.dicCode = dicCode;
            return this;
        }

        public String getDicValue() {
            return dicValue;
        }

        public Add setDicValue(String dicValue) {
            this.dicValue = dicValue;
            return this;
        }

        public String getDes() {
            return des;
        }

        public Add setDes(String des) {
            this.des = des;
            return this;
        }

        public String getExtArg() {
            return extArg;
        }

        public Add setExtArg(String extArg) {
            this.extArg = extArg;
            return this;
        }

        public Long getParentId() {
            return parentId;
        }

        public Add setParentId(Long parentId) {
            this.parentId = parentId;
            return this;
        }

        public String getParentCode() {
            return parentCode;
        }

        public Add setParentCode(String parentCode) {
            this.parentCode = parentCode;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Add setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Integer getSort() {
            return sort;
        }

        public Add setSort(Integer sort) {
            this.sort = sort;
            return this;
        }
    }

    public static class Edit {
        @NotNull(message = "数据字典ID不能为空")
        @Min(value = 1, message = "数据字典ID错误")
        private Long id;
        @Length(max = 25, message = "字典Code不能超过25个字符")
        private String dicCode;
        @Length(max = 25, message = "字典名称不能超过25个字符")
        private String dicName;
        @Length(max = 25, message = "字典值不能超过25个字符")
        private String dicValue;
        @Length(max = 50, message = "描述不能超过50个字符")
        private String des;
        @Length(max = 100, message = "扩展参数不能超过100个字符")
        private String extArg;
        /**
         * platform and sort are unconstrained, as in Add.
         */
        private String platform;
        private Integer sort;

        public Long getId() {
            return id;
        }

        public Edit setId(Long id) {
            this.id = id;
            return this;
        }

        public String getDicCode() {
            return dicCode;
        }

        public Edit setDicCode(String dicCode) {
            this.dicCode = dicCode;
            return this;
        }

        public String getDicName() {
            return dicName;
        }

        public Edit setDicName(String dicName) {
            this.dicName = dicName;
            return this;
        }

        public String getDicValue() {
            return dicValue;
        }

        public Edit setDicValue(String dicValue) {
            this.dicValue = dicValue;
            return this;
        }

        public String getDes() {
            return des;
        }

        public Edit setDes(String des) {
            this.des = des;
            return this;
        }

        public String getExtArg() {
            return extArg;
        }

        public Edit setExtArg(String extArg) {
            this.extArg = extArg;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Edit setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Integer getSort() {
            return sort;
        }

        public Edit setSort(Integer sort) {
            this.sort = sort;
            return this;
        }
    }

    /**
     * Input for switching the status of one entry, identified by an id that follows the same rule
     * as in Edit.
     */
    public static class Status {
        @NotNull(message = "数据字典ID不能为空")
        @Min(value = 1, message = "数据字典ID错误")
        private Long id;
        @NotNull(message = "状态错误")
        @Min(value = 0, message = "状态错误")
        @Max(value = 1, message = "状态错误")
        private Integer status;
        private String platform;

        public Long getId() {
            return id;
        }

        public Status setId(Long id) {
            this.id = id;
            return this;
        }

        public Integer getStatus() {
            return status;
        }

        public Status setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Status setPlatform(String platform) {
            this.platform = platform;
            return this;
        }
    }

    /**
     * Input for reordering entries by a list of ids.
     */
    public static class Sort {
        @NotEmpty(message = "数据字典ID不能为空")
        private List<Long> ids;
        private String platform;

        public List<Long> getIds() {
            return ids;
        }

        public Sort setIds(List<Long> ids) {
            this.ids = ids;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Sort setPlatform(String platform) {
            this.platform = platform;
            return this;
        }
    }

    /**
     * Input for giving an entry a new parent.
     */
    public static class Move {
        @NotNull(message = "数据字典ID错误")
        private Long id;
        @NotNull(message = "父数据字典ID错误")
        private Long parentId;
        private String platform;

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

        public Move setParentId(Long parentId) {
            this.parentId = parentId;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Move setPlatform(String platform) {
            this.platform = platform;
            return this;
        }
    }

    /**
     * Input for deleting one entry; its id must be present and at least 1, as in Edit and Status.
     */
    public static class Del {
        @NotNull(message = "数据字典ID不能为空")
        @Min(value = 1, message = "数据字典ID错误")
        private Long id;
        private String platform;

        public Long getId() {
            return id;
        }

        public Del setId(Long id) {
            this.id = id;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Del setPlatform(String platform) {
            this.platform = platform;
            return this;
        }
    }
}
