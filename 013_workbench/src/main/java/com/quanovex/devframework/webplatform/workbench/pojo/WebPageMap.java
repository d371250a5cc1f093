/*
 * Plain data holder describing one web page: its source file path and name, module and
 * classification, page id, title and description, the function point ids and relative paths tied
 * to it, and free-form string properties. Each setter stores its argument as given and returns
 * this, so an entry can be built in one chained expression; there is no validation and nothing is
 * derived from other fields.
 */
package com.quanovex.devframework.webplatform.workbench.pojo;

import java.util.Map;

public class WebPageMap {

    /**
     * 文件全路径
     */
    private String filePath;
    /**
     * 文件名称
     */
    private String fileName;
    /**
     * 模块
     */
    private String module;
    /**
     * 分类
     */
    private String classify;

    /**
     * 页面ID
     */
    private String id;

    /**
     * 页面标题
     */
    private String name;

    /**
     * 页面描述
     */
    private String des;
    /**
     * 功能点ID
     */
    private String webFunIds;

    /**
     * 页面相对路径
     */
    private String webPaths;

    /**
     * 属性信息
     */
    private Map<String, String> props;

    public String getFilePath() {
        return filePath;
    }

    public WebPageMap setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public WebPageMap setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getModule() {
        return module;
    }

    public WebPageMap setModule(String module) {
        this.module = module;
        return this;
    }

    public String getClassify() {
        return classify;
    }

    public WebPageMap setClassify(String classify) {
        this.classify = classify;
        return this;
    }

    public String getId() {
        return id;
    }

    public WebPageMap setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public WebPageMap setName(String name) {
        this.name = name;
        return this;
    }

    public String getDes() {
        return des;
    }

    public WebPageMap setDes(String des) {
        this.des = des;
        return this;
    }

    public String getWebFunIds() {
        return webFunIds;
    }

    /**
     * Held as a single String even though it names function ids; this class does no splitting or
     * parsing of it.
     */
    public WebPageMap setWebFunIds(String webFunIds) {
        this.webFunIds = webFunIds;
        return this;
    }

    public Map<String, String> getProps() {
        return props;
    }

    /**
     * The map reference is stored as passed, so later changes to that map are seen through
     * getProps.
     */
    public WebPageMap setProps(Map<String, String> props) {
        this.props = props;
        return this;
    }

    public String getWebPaths() {
        return webPaths;
    }

    /**
     * Like webFunIds, kept as one String with no parsing here.
     */
    public WebPageMap setWebPaths(String webPaths) {
        this.webPaths = webPaths;
        return this;
    }
}
