/*
 * Holds the gateway settings read by WXOAuthSdkImpl: webUrl is the base of the redirect, urlKey
 * signs outgoing redirects with SHA-1, and oauthKey checks returned callbacks with MD5. The
 * setters return this for chaining.
 */
package com.quanovex.devframework.wxgateway.sdk.oauth;

public class OAuthConfig {

    private String webUrl;
    private String oauthKey;
    private String urlKey;

    public String getWebUrl() {
        return webUrl;
    }

    public OAuthConfig setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
    }

    public String getOauthKey() {
        return oauthKey;
    }

    public OAuthConfig setOauthKey(String oauthKey) {
        this.oauthKey = oauthKey;
        return this;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public OAuthConfig setUrlKey(String urlKey) {
        this.urlKey = urlKey;
        return this;
    }
}
