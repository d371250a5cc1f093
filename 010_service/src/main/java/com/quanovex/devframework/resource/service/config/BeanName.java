/*
 * Builds the Spring bean names of the resource service controllers by joining a shared module
 * prefix, a resource word and a controller suffix, e.g.
 * DEV_FRAMEWORK_RESOURCE_SERVICE_TEXT_CONTROLLER.
 */
package com.quanovex.devframework.resource.service.config;

public class BeanName {

    private static final String module = "DEV_FRAMEWORK_RESOURCE_SERVICE_";

    private static final String CONTROLLER = "_CONTROLLER";

    public static final String TEXT_CONTROLLER = module + "TEXT" + CONTROLLER;

    public static final String ATTACHMENT_CONTROLLER = module + "ATTACHMENT" + CONTROLLER;

    public static final String IMAGE_CONTROLLER = module + "IMAGE" + CONTROLLER;

    public static final String USER_PHOTO_CONTROLLER = module + "USER_PHOTO" + CONTROLLER;

}
