/*
 * Builds the Spring bean names for the core service module by joining a module prefix, an entity
 * word and a kind suffix, with no separator between prefix and word. For example PLATFORM_SERVICE
 * is "DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_CORE" + "PLATFORM" + "_SERVICE", giving
 * DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPLATFORM_SERVICE, the same pattern AreaService uses for
 * its own name.
 */
package com.quanovex.devframework.webplatform.service.core.config;

public class BeanName {
    // MODULE
    private static final String module = "DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_CORE";

    // BEAN NAME
    private static final String SDK = "_SDK";
    /**
     * Each entity below gets an _SDK, a _SERVICE and a _DAO name; a bean looked up through one of
     * these constants has to be registered under the joined string.
     */
    private static final String SERVICE = "_SERVICE";
    private static final String DAO = "_DAO";

    // INIT
    public static final String INIT_SERVICE = module + "INIT" + SERVICE;

    // PLATFORM SDK SERVICE DAO
    public static final String PLATFORM_SDK = module + "PLATFORM" + SDK;
    /**
     * INIT has only a service name, while each entity from here on has all three kinds.
     */
    public static final String PLATFORM_SERVICE = module + "PLATFORM" + SERVICE;
    public static final String PLATFORM_DAO = module + "PLATFORM" + DAO;

    // ACCOUNT SDK SERVICE DAO
    public static final String ACCOUNT_SDK = module + "ACCOUNT" + SDK;
    public static final String ACCOUNT_SERVICE = module + "ACCOUNT" + SERVICE;
    public static final String ACCOUNT_DAO = module + "ACCOUNT" + DAO;

    // PERMISSION SDK SERVICE DAO
    public static final String PERMISSION_SDK = module + "PERMISSION" + SDK;
    public static final String PERMISSION_SERVICE = module + "PERMISSION" + SERVICE;
    public static final String PERMISSION_DAO = module + "PERMISSION" + DAO;

    // COMPONENT SDK SERVICE DAO
    public static final String COMPONENT_SDK = module + "COMPONENT" + SDK;
    public static final String COMPONENT_SERVICE = module + "COMPONENT" + SERVICE;
    public static final String COMPONENT_DAO = module + "COMPONENT" + DAO;

    // FUN SDK SERVICE DAO
    public static final String FUN_SDK = module + "FUN" + SDK;
    public static final String FUN_SERVICE = module + "FUN" + SERVICE;
    public static final String FUN_DAO = module + "FUN" + DAO;

    // MENU SDK SERVICE DAO
    public static final String MENU_SDK = module + "MENU" + SDK;
    public static final String MENU_SERVICE = module + "MENU" + SERVICE;
    public static final String MENU_DAO = module + "MENU" + DAO;

    // USER SDK SERVICE DAO
    public static final String USER_SDK = module + "USER" + SDK;
    public static final String USER_SERVICE = module + "USER" + SERVICE;
    public static final String USER_DAO = module + "USER" + DAO;
}
