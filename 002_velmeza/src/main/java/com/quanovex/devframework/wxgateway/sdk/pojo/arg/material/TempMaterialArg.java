/*
 * Gathers the argument objects for temporary material calls: Get, Search, Upload, Url and Media.
 * Each is a BaseArg subclass whose setters return the instance for chaining. No field carries a
 * constraint, so every reference field may be null. The only primitive field is Upload's reUp,
 * which defaults to false.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.material;

import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;

public class TempMaterialArg {

    /**
     * Has three optional identifiers (id, mediaId and url) plus type and expired. Because expired
     * is a Boolean, an unset value stays null rather than false.
     */
    public static class Get extends BaseArg {
        private Long id;
        private String mediaId;
        private String url;

        private String type;
        private Boolean expired;

        public Long getId() {
            return id;
        }

        public Get setId(Long id) {
            this.id = id;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Get setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getMediaId() {
            return mediaId;
        }

        public Get setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Boolean getExpired() {
            return expired;
        }

        public Get setExpired(Boolean expired) {
            this.expired = expired;
            return this;
        }

        public String getType() {
            return type;
        }

        public Get setType(String type) {
            this.type = type;
            return this;
        }


    }

    /**
     * Has the same filters as Get, with a free-text key in place of the numeric id.
     */
    public static class Search extends BaseArg {
        private String key;
        private String url;
        private String type;
        private String mediaId;
        private Boolean expired;

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Search setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getType() {
            return type;
        }

        public Search setType(String type) {
            this.type = type;
            return this;
        }

        public String getMediaId() {
            return mediaId;
        }

        public Search setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Boolean getExpired() {
            return expired;
        }

        public Search setExpired(Boolean expired) {
            this.expired = expired;
            return this;
        }
    }

    /**
     * Names its location field uri rather than url as the other classes here do, so callers must
     * use setUri.
     */
    public static class Upload extends BaseArg {
        private String uri;
        private boolean reUp;

        public Upload() {
        }

        /**
         * Assigns the inherited bsId and the uri. reUp keeps its default of false until
         * setReUp(true) is called.
         */
        public Upload(String bsId, String uri) {
            this.bsId = bsId;
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }

        public Upload setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public boolean isReUp() {
            return reUp;
        }

        public Upload setReUp(boolean reUp) {
            this.reUp = reUp;
            return this;
        }
    }

    /**
     * Pairs a url with a mediaId; neither is required.
     */
    public static class Url extends BaseArg {
        private String url;
        private String mediaId;

        public String getUrl() {
            return url;
        }

        public Url setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getMediaId() {
            return mediaId;
        }

        public Url setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }
    }

    /**
     * Carries only a type and a mediaId, with no url or numeric id.
     */
    public static class Media extends BaseArg {

        private String type;
        private String mediaId;

        public String getType() {
            return type;
        }

        public Media setType(String type) {
            this.type = type;
            return this;
        }

        public String getMediaId() {
            return mediaId;
        }

        public Media setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }
    }
}
