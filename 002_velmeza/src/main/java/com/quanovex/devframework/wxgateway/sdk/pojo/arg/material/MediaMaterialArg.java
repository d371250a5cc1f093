/*
 * Holds the argument objects for media material calls as the static nested classes Del, Download,
 * Get, Search and Upload. Each one extends BaseArg and adds only plain fields. Every setter
 * returns the same instance, so a caller can build an argument in one chained expression, e.g. new
 * Get().setMediaId(m).setUploaded(true). No field carries a validation constraint, so any field
 * may stay null, and any check on which fields are filled in must happen where these objects are
 * consumed.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.material;

import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;

public class MediaMaterialArg {
    /**
     * Identifies one item by any of three fields: mediaId, url or the numeric id. All three start
     * as null and the class requires none of them, so the caller decides which to fill.
     */
    public static class Del extends BaseArg{
        private String mediaId;
        private String url;
        private Long id;

        public Long getId() {
            return id;
        }

        public Del setId(Long id) {
            this.id = id;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Del setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getMediaId() {
            return mediaId;
        }

        public Del setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }
    }

    /**
     * Has the same three optional identifiers as Del but is a distinct type, so a method declared
     * to take a Download will not accept a Del.
     */
    public static class Download extends BaseArg{
        private String mediaId;
        private String url;
        private Long id;

        public Long getId() {
            return id;
        }

        public Download setId(Long id) {
            this.id = id;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Download setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getMediaId() {
            return mediaId;
        }

        public Download setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }
    }

    /**
     * Adds type and uploaded to the identifiers that Del has. Because uploaded is a Boolean rather
     * than a boolean, an unset value stays null and remains distinct from false.
     */
    public static class Get extends BaseArg{
        private String mediaId;
        private String url;
        private Long id;
        private String type;
        private Boolean uploaded;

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

        public String getType() {
            return type;
        }

        public Get setType(String type) {
            this.type = type;
            return this;
        }

        public Boolean getUploaded() {
            return uploaded;
        }

        public Get setUploaded(Boolean uploaded) {
            this.uploaded = uploaded;
            return this;
        }


    }

    /**
     * Unlike Get, has no numeric id and adds a free-text key. Every field is an object type, so
     * each one left unset is null.
     */
    public static class Search extends BaseArg{
        private String key;
        private String url;
        private String type;
        private String mediaId;
        private Boolean uploaded;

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

        public Boolean getUploaded() {
            return uploaded;
        }

        public Search setUploaded(Boolean uploaded) {
            this.uploaded = uploaded;
            return this;
        }

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }
    }

    /**
     * Combines title, des and url with bsId inherited from BaseArg, which the constructors below
     * assign directly.
     */
    public static class Upload extends BaseArg{
        private String title;
        private String des;
        private String url;

        public Upload() {
        }

        /**
         * Sets only bsId and url; title and des stay null until their setters are called, e.g. new
         * Upload(b, u).setTitle(t).
         */
        public Upload(String bsId, String url) {
            this.bsId = bsId;
            this.url = url;
        }

        /**
         * Takes its values in the order bsId, url, title, des; all four are Strings, so swapping
         * two of them still compiles and stores each value in the wrong field.
         */
        public Upload(String bsId, String url, String title, String des) {
            this.bsId = bsId;
            this.url = url;
            this.title = title;
            this.des = des;
        }

        public String getTitle() {
            return title;
        }

        public Upload setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getDes() {
            return des;
        }

        public Upload setDes(String des) {
            this.des = des;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Upload setUrl(String url) {
            this.url = url;
            return this;
        }
    }

}
