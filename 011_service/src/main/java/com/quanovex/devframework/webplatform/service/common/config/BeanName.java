/*
 * String constants that name the common module's Spring beans. Each is built from the module
 * prefix, a topic word and a layer suffix, and the two DAO implementations register under the DAO
 * names.
 */
package com.quanovex.devframework.webplatform.service.common.config;

/**
 * bean 名称常量
 *
 */
public class BeanName {
    private static final String module = "DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COMMON";

    private static final String SDK = "_SDK";
    private static final String SERVICE = "_SERVICE";
    private static final String DAO = "_DAO";

    //地区信息
    public static final String AREA_SDK = module + "AREA" + SDK;
    /**
     * Nothing separates the prefix from the topic, so this evaluates to
     * "DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COMMONAREA_SERVICE".
     */
    public static final String AREA_SERVICE = module + "AREA" + SERVICE;
    public static final String AREA_DAO = module + "AREA" + DAO;

    //数据字典
    public static final String DICTIONARY_SDK = module + "DICTIONARY" + SDK;
    public static final String DICTIONARY_SERVICE = module + "DICTIONARY" + SERVICE;
    public static final String DICTIONARY_DAO = module + "DICTIONARY" + DAO;
}
