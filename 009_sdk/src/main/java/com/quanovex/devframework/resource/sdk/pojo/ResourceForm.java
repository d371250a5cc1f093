/*
 * Holds mutable request objects for content-resource calls, and the ResourceSdk interface takes
 * them as parameters: text, image, file and user-photo uploads, plus user-photo lookups. Each
 * nested static class only stores fields and does no validation, so deciding which fields must be
 * filled is left to whatever reads them. Setters return the same instance, so a request can be
 * built in one chained expression.
 */
package com.quanovex.devframework.resource.sdk.pojo;

import java.io.File;

/**
 * 内容管理表单
 */
public class ResourceForm {

    /**
     * 上传文本pojo
     */
    public static class UploadText {
        private String  type;//不带点后缀文件类型
        private String savePath;//指定文件存储路径
        private String content;//文本内容

        public String getType() {
            return type;
        }

        /**
         * Returning this lets a caller write new UploadText().setType("txt").setContent("hi") and
         * pass the result straight to uploadText.
         */
        public UploadText setType(String type) {
            this.type = type;
            return this;
        }

        public String getSavePath() {
            return savePath;
        }

        public UploadText setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public String getContent() {
            return content;
        }

        /**
         * Stores the reference as given; null or an empty string is accepted here and kept
         * unchanged.
         */
        public UploadText setContent(String content) {
            this.content = content;
            return this;
        }
    }

    /**
     * 上传图片
     */
    public static class UploadImage {
        /**
         * The file, path and url fields are independent alternative sources for the same image,
         * and setting one does not clear the others.
         */
        private File file;
        private String path;
        private String url;
        private String savePath;

        public File getFile() {
            return file;
        }

        /**
         * Overwrites any earlier value without checks, so calling it twice keeps only the last
         * File.
         */
        public UploadImage setFile(File file) {
            this.file = file;
            return this;
        }

        public String getPath() {
            return path;
        }

        public UploadImage setPath(String path) {
            this.path = path;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public UploadImage setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getSavePath() {
            return savePath;
        }

        public UploadImage setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }
    }

    /**
     * 上传文件
     */
    public static class UploadFile {
        /**
         * The same three alternative sources as UploadImage, plus a separate fileType field for
         * the suffix.
         */
        private File file;
        private String path;//文件路径
        private String url;//远程文件链接
        private String fileType;//文件后缀类型（不用带.）
        private String savePath;//存储位置，文件路径

        public File getFile() {
            return file;
        }

        public UploadFile setFile(File file) {
            this.file = file;
            return this;
        }

        public String getPath() {
            return path;
        }

        public UploadFile setPath(String path) {
            this.path = path;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public UploadFile setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getFileType() {
            return fileType;
        }

        /**
         * Accepts any string; nothing here strips a leading dot if a caller passes ".pdf" instead
         * of "pdf".
         */
        public UploadFile setFileType(String fileType) {
            this.fileType = fileType;
            return this;
        }

        public String getSavePath() {
            return savePath;
        }

        public UploadFile setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }
    }

    /**
     * 上传用户头像
     */
    public static class UploadUserPhoto {
        /**
         * userId is kept apart from the photo source, which can be a local File or a url; unlike
         * UploadImage, this class has no path field.
         */
        private String userId;
        private File file;
        private String url;

        public String getUserId() {
            return userId;
        }

        public UploadUserPhoto setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public File getFile() {
            return file;
        }

        public UploadUserPhoto setFile(File file) {
            this.file = file;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public UploadUserPhoto setUrl(String url) {
            this.url = url;
            return this;
        }
    }

    /**
     * 获取用户头像
     */
    public static class GetUserPhoto {
        private String userId;
        /**
         * scale is held as an unparsed String, so its format is checked only by the code that
         * consumes it.
         */
        private String scale;

        public String getUserId() {
            return userId;
        }

        public GetUserPhoto setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public String getScale() {
            return scale;
        }

        /**
         * Chainable like the other setters, for example new
         * GetUserPhoto().setUserId(id).setScale(s).
         */
        public GetUserPhoto setScale(String scale) {
            this.scale = scale;
            return this;
        }
    }

}
