/*
 * Describes one region: its code, names, pinyin forms, level, sort order and a few boolean flags.
 * Regions link to their parent by code rather than by a numeric id. Setters return this, so a
 * region can be filled in one chained expression.
 */
package com.quanovex.devframework.webplatform.sdk.common.pojo;

/**
 * 区域
 */
public class Area {
    /**
     * 区域编码
     */
    private String areaCode;

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * 区域简称
     */
    private String areaShortName;

    /**
     * 父区域编码
     */
    private String parentCode;

    /**
     * 层级
     */
    private int level;

    /**
     * 拼音
     */
    private String spelling;

    /**
     * 简拼
     */
    private String jianPin;

    /**
     * 是否直辖市
     */
    private boolean municipality;

    /**
     * 是否特别行政区
     */
    private boolean special;

    /**
     * 是否叶子节点
     */
    private boolean leaf;

    /**
     * 排序
     */
    private int sort;

    public String getAreaCode() {
        return areaCode;
    }

    public Area setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public String getAreaName() {
        return areaName;
    }

    public Area setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public String getAreaShortName() {
        return areaShortName;
    }

    public Area setAreaShortName(String areaShortName) {
        this.areaShortName = areaShortName;
        return this;
    }

    /**
     * Holds the parent's code as a string, which may be null; nothing here checks that it names an
     * existing region.
     */
    public String getParentCode() {
        return parentCode;
    }

    public Area setParentCode(String parentCode) {
        this.parentCode = parentCode;
        return this;
    }

    /**
     * This is a primitive int, so an unset level reads as 0.
     */
    public int getLevel() {
        return level;
    }

    public Area setLevel(int level) {
        this.level = level;
        return this;
    }

    public String getSpelling() {
        return spelling;
    }

    /**
     * spelling and jianPin are separate strings; neither is derived from areaName here.
     */
    public Area setSpelling(String spelling) {
        this.spelling = spelling;
        return this;
    }

    public String getJianPin() {
        return jianPin;
    }

    public Area setJianPin(String jianPin) {
        this.jianPin = jianPin;
        return this;
    }

    public boolean isMunicipality() {
        return municipality;
    }

    public Area setMunicipality(boolean municipality) {
        this.municipality = municipality;
        return this;
    }

    public boolean isSpecial() {
        return special;
    }

    public Area setSpecial(boolean special) {
        this.special = special;
        return this;
    }

    /**
     * This is a primitive boolean, so it reads false until set.
     */
    public boolean isLeaf() {
        return leaf;
    }

    public Area setLeaf(boolean leaf) {
        this.leaf = leaf;
        return this;
    }

    /**
     * An unset sort reads as 0, so it ties with any region whose sort was set to 0.
     */
    public int getSort() {
        return sort;
    }

    public Area setSort(int sort) {
        this.sort = sort;
        return this;
    }
}
