/*
 * Named integer constants for two error codes returned by the gateway.
 */
package com.quanovex.devframework.wxgateway.sdk.utils;

public class WeiXinCode {
    public static final int INVALID_MEDIA_ID=40007;
    public static final int INVALID_INDEX_VALUE=40114;
}
