/*
 * Groups the request arguments for the area operations as static nested classes: Search, Get, Add,
 * Edit, Del and Sort. Every type that names an area addresses it by a string areaCode rather than
 * a numeric id. Setters return the same instance for chaining. The validation annotations only
 * apply when a validator processes the object, and Search and Get have none, so their fields may
 * arrive null.
 */
package com.quanovex.devframework.webplatform.sdk.common.arg;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import org.hibernate.validator.constraints.Length;

public class  AreaArg {

    /**
     * All filters are wrappers, so any of them may be null. level is an Integer with no range
     * bound here.
     */
    public static class Search{

        /**
         * 关键词
         */
        private String key;
        /**
         * 地区码
         */
        private String areaCode;
        /**
         * 父地区码
         */
        private String parentCode;
        /**
         * 地区级别
         */
        private Integer level;
        /**
         * 是否直辖市
         */
        private Boolean municipality;
        /**
         * 是否特别行政区
         */
        private Boolean special;

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public Search setAreaCode(String areaCode) {
            this.areaCode = areaCode;
            return this;
        }

        public String getParentCode() {
            return parentCode;
        }

        public Search setParentCode(String parentCode) {
            this.parentCode = parentCode;
            return this;
        }

        public Integer getLevel() {
            return level;
        }

        public Search setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public Boolean getMunicipality() {
            return municipality;
        }

        public Search setMunicipality(Boolean municipality) {
            this.municipality = municipality;
            return this;
        }

        public Boolean getSpecial() {
            return special;
        }

        public Search setSpecial(Boolean special) {
            this.special = special;
            return this;
        }
    }

    /**
     * The single lookup key. areaCode is not annotated, so a null or blank code is not rejected at
     * this level.
     */
    public static class Get {

        private String areaCode;

        public String getAreaCode() {
            return areaCode;
        }

        public Get setAreaCode(String areaCode) {
            this.areaCode = areaCode;
            return this;
        }
    }

    public static class Add {

        @NotBlank(message = "地区编码不能为空")
        @Length(max = 20, message = "地区编码不能超过20个字符")
        private String areaCode;
        @NotBlank(message ="地区名称不能为空")
        @Length(max = 25, message = "地区名称不能超过25个字符")
        private String areaName;
        @Length(max = 25, message = "地区简称不能超过25个字符")
        private String areaShortName;
        /**
         * No annotation: a null or blank parent code, or one that matches no area, is not caught
         * by validation.
         */
        private String parentCode;
        @Length(max = 100, message = "地区全拼不能超过100个字符")
        private String spelling;
        @Length(max = 50, message = "地区简拼不能超过50个字符")
        private String jianPin;
        private Boolean municipality;
        private Boolean special;

        public String getAreaCode() {
            return areaCode;
        }

        public Add setAreaCode(String areaCode) {
            this.areaCode = areaCode;
            return this;
        }

        public String getAreaName() {
            return areaName;
        }

        public Add setAreaName(String areaName) {
            this.areaName = areaName;
            return this;
        }

        public String getAreaShortName() {
            return areaShortName;
        }

        public Add setAreaShortName(String areaShortName) {
            this.areaShortName = areaShortName;
            return this;
        }

        public String getParentCode() {
            return parentCode;
        }

        public Add setParentCode(String parentCode) {
            this.parentCode = parentCode;
            return this;
        }

        public String getSpelling() {
            return spelling;
        }

        public Add setSpelling(String spelling) {
            this.spelling = spelling;
            return this;
        }

        public String getJianPin() {
            return jianPin;
        }

        public Add setJianPin(String jianPin) {
            this.jianPin = jianPin;
            return this;
        }

        public Boolean getMunicipality() {
            return municipality;
        }

        public Add setMunicipality(Boolean municipality) {
            this.municipality = municipality;
            return this;
        }

        public Boolean getSpecial() {
            return special;
        }

        public Add setSpecial(Boolean special) {
            this.special = special;
            return this;
        }
    }

    /**
     * Identifies the area by areaCode, which must not be blank but has no length cap here, while
     * Add limits it to 20 characters. Edit has no parentCode field, so it carries no change of
     * parent. municipality and special are Booleans and may be null.
     */
    public static class Edit {

        @NotBlank(message = "地区编码错误")
        private String areaCode;
        @NotBlank(message ="地区名称不能为空")
        @Length(max = 25, message = "地区名称不能超过25个字符")
        private String areaName;
        @Length(max = 25, message = "地区简称不能超过25个字符")
        private String areaShortName;
        @Length(max = 100, message = "地区全拼不能超过100个字符")
        private String spelling;
        @Length(max = 50, message = "地区简拼不能超过50个字符")
        private String jianPin;
        private Boolean municipality;
        private Boolean special;

        public String getAreaCode() {
            return areaCode;
        }

        public Edit setAreaCode(String areaCode) {
            this.areaCode = areaCode;
            return this;
        }

        public String getAreaName() {
            return areaName;
        }

        public Edit setAreaName(String areaName) {
            this.areaName = areaName;
            return this;
        }

        public String getAreaShortName() {
            return areaShortName;
        }

        public Edit setAreaShortName(String areaShortName) {
            this.areaShortName = areaShortName;
            return this;
        }

        public String getSpelling() {
            return spelling;
        }

        public Edit setSpelling(String spelling) {
            this.spelling = spelling;
            return this;
        }

        public String getJianPin() {
            return jianPin;
        }

        public Edit setJianPin(String jianPin) {
            this.jianPin = jianPin;
            return this;
        }

        public Boolean getMunicipality() {
            return municipality;
        }

        public Edit setMunicipality(Boolean municipality) {
            this.municipality = municipality;
            return this;
        }

        public Boolean getSpecial() {
            return special;
        }

        public Edit setSpecial(Boolean special) {
            this.special = special;
            return this;
        }
    }

    public static class Del {

        @NotBlank(message = "地区编码错误")
        private String areaCode;

        public String getAreaCode() {
            return areaCode;
        }

        public Del setAreaCode(String areaCode) {
            this.areaCode = areaCode;
            return this;
        }
    }

    public static class Sort{

        @NotEmpty(message = "地区编码不能为空")
        private List<String> areaCodes;

        public List<String> getAreaCodes() {
            return areaCodes;
        }

        /**
         * Stores the caller's list reference, so later changes to that list show through
         * getAreaCodes.
         */
        public Sort setAreaCodes(List<String> areaCodes) {
            this.areaCodes = areaCodes;
            return this;
        }
    }
}
