/*
 * Holds one shared session attribute key for the gateway user.
 */
package com.quanovex.devframework.wxgateway.sdk.utils;

public class Fields {
    public static final String SESSION_WEI_XIN_USER ="WX_GATEWAY_CLIENT_SESSION_WEI_XIN_USER";
}
