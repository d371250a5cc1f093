/*
 * Defines the Spring bean names for the app-version SDK, service and DAO beans. Each name joins a
 * shared module prefix, the entity part APP_VERSION and a layer suffix.
 */
package com.quanovex.devframework.webplatform.service.app.config;

public class BeanName {
    private static final String module = "DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_APP";
    private static final String SDK = "_SDK";
    private static final String SERVICE = "_SERVICE";
    private static final String DAO = "_DAO";

    public static final String APP_VERSION_SDK = module + "APP_VERSION" + SDK;
    public static final String APP_VERSION_SERVICE = module + "APP_VERSION" + SERVICE;
    public static final String APP_VERSION_DAO = module + "APP_VERSION" + DAO;
}
