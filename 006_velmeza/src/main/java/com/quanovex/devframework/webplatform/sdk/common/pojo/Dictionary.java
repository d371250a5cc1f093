/*
 * Describes one data dictionary entry that belongs to a platform and links to its parent by
 * numeric id. It carries name, code and value text, extra argument text, an int status, edit and
 * leaf flags and a sort order. Setters return this for chaining.
 */
package com.quanovex.devframework.webplatform.sdk.common.pojo;

/**
 * 数据字典
 */
public class Dictionary {
    /**
     * 数据字典ID
     */
    private long id;

    /**
     * 平台
     */
    private String platform;

    /**
     * 平台名称
     */
    private String platformName;

    /**
     * 父数据字典ID
     */
    private long parentId;

    /**
     * 字典名称
     */
    private String dicName;

    /**
     * 字典Code
     */
    private String dicCode;

    /**
     * 字典值
     */
    private String dicValue;

    /**
     * 描述
     */
    private String des;

    /**
     * 扩展参数
     */
    private String extArg;

    /**
     * 状态
     */
    private int status;

    /**
     * 是否可编辑
     */
    private boolean canEdit;

    /**
     * 排序
     */
    private int sort;

    /**
     * 是否叶子节点
     */
    private boolean leaf;

    public long getId() {
        return id;
    }

    /**
     * The id is a primitive long and reads 0 until set.
     */
    public Dictionary setId(long id) {
        this.id = id;
        return this;
    }

    public String getPlatform() {
        return platform;
    }

    public Dictionary setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public String getPlatformName() {
        return platformName;
    }

    public Dictionary setPlatformName(String platformName) {
        this.platformName = platformName;
        return this;
    }

    /**
     * parentId is a primitive long, so it is never null and an entry with no parent set reads as
     * 0, unlike the nullable Long parentId in SmsTemplateClassify.
     */
    public long getParentId() {
        return parentId;
    }

    public Dictionary setParentId(long parentId) {
        this.parentId = parentId;
        return this;
    }

    public String getDicName() {
        return dicName;
    }

    public Dictionary setDicName(String dicName) {
        this.dicName = dicName;
        return this;
    }

    public String getDicCode() {
        return dicCode;
    }

    public Dictionary setDicCode(String dicCode) {
        this.dicCode = dicCode;
        return this;
    }

    public String getDicValue() {
        return dicValue;
    }

    public Dictionary setDicValue(String dicValue) {
        this.dicValue = dicValue;
        return this;
    }

    public String getDes() {
        return des;
    }

    public Dictionary setDes(String des) {
        this.des = des;
        return this;
    }

    public String getExtArg() {
        return extArg;
    }

    /**
     * This is kept as raw text; nothing here parses it.
     */
    public Dictionary setExtArg(String extArg) {
        this.extArg = extArg;
        return this;
    }

    /**
     * The status is an int whose values are not defined in this class; it reads 0 when unset.
     */
    public int getStatus() {
        return status;
    }

    public Dictionary setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * The getter uses the is prefix for booleans, giving isCanEdit, and it reads false until set.
     */
    public boolean isCanEdit() {
        return canEdit;
    }

    public Dictionary setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        return this;
    }

    /**
     * An unset sort reads as 0, like the other int fields.
     */
    public int getSort() {
        return sort;
    }

    public Dictionary setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public Dictionary setLeaf(boolean leaf) {
        this.leaf = leaf;
        return this;
    }
}
