/*
 * Session attribute names shared by the interceptor and the SSO classes.
 */
package com.quanovex.devframework.webplatform.webapp.utils;

public class Fields {
    
    public static final String loginUserSessionKey = "WEB_APP_LOGIN_USER_INFO";
    
    public static final String useWebAppLogin = "USE_WEB_APP_LOGIN";
    
}
