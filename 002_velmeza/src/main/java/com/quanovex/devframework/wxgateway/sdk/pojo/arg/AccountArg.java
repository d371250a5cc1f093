/*
 * Three nested argument holders for account calls: Search carries filter fields, Get carries only
 * the bsId and wxId pair that picks one account, and Info carries a full account record. Unlike
 * the form classes built on BaseArg, each nested class declares bsId and wxId itself, so every
 * setter returns its own nested type and a whole chain compiles, for example new
 * Get().setBsId(b).setWxId(w). No field has a default or a check, so anything not set stays null.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg;

public class AccountArg {

    /**
     * Filter input with four independent string fields; any left unset stay null, and this class
     * decides nothing about how they are matched.
     */
    public static class Search {
        private String bsId;
        private String wxId;
        private String key;
        private String type;

        public String getBsId() {
            return bsId;
        }

        public Search setBsId(String bsId) {
            this.bsId = bsId;
            return this;
        }

        public String getWxId() {
            return wxId;
        }

        public Search setWxId(String wxId) {
            this.wxId = wxId;
            return this;
        }

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        public String getType() {
            return type;
        }

        public Search setType(String type) {
            this.type = type;
            return this;
        }
    }

    /**
     * Carries just bsId and wxId; it has no other field, so any further lookup key must travel in
     * Search or Info.
     */
    public static class Get {
        private String bsId;
        private String wxId;

        public String getBsId() {
            return bsId;
        }

        public Get setBsId(String bsId) {
            this.bsId = bsId;
            return this;
        }

        public String getWxId() {
            return wxId;
        }

        public Get setWxId(String wxId) {
            this.wxId = wxId;
            return this;
        }
    }

    /**
     * Full account record; token, encodingKey, appId and appSecret are stored and returned as the
     * same String references the caller passed, with no trimming, length check or encoding.
     */
    public static class Info {
        private String bsId;
        private String wxId;
        private String name;
        private String type;
        private String token;
        private String encodingKey;
        private String appId;
        private String appSecret;

        public String getBsId() {
            return bsId;
        }

        public Info setBsId(String bsId) {
            this.bsId = bsId;
            return this;
        }

        public String getWxId() {
            return wxId;
        }

        public Info setWxId(String wxId) {
            this.wxId = wxId;
            return this;
        }

        public String getName() {
            return name;
        }

        public Info setName(String name) {
            this.name = name;
            return this;
        }

        public String getType() {
            return type;
        }

        public Info setType(String type) {
            this.type = type;
            return this;
        }

        public String getToken() {
            return token;
        }

        public Info setToken(String token) {
            this.token = token;
            return this;
        }

        public String getEncodingKey() {
            return encodingKey;
        }

        public Info setEncodingKey(String encodingKey) {
            this.encodingKey = encodingKey;
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public Info setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public Info setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }
    }

}
