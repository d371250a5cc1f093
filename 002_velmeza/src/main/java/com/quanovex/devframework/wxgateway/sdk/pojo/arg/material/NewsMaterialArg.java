/*
 * Defines the argument objects for news material calls: Get, Create, Search, Edit, Material,
 * Upload, UploadSingle, SyncSingle, Sync and Del. It also defines Info, the single article that
 * Create and Upload carry in a list and that Edit and UploadSingle carry one at a time. Every
 * class except Info extends BaseArg, and every setter returns its own instance so arguments can be
 * built by chaining. Some fields carry javax.validation constraints, which only take effect when a
 * validator is run on the object. Primitive boolean flags default to false, while the Boolean,
 * Integer and Date fields start as null.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.material;

import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public class NewsMaterialArg {

    /**
     * Looks up by newsId. Since incOthers and incContent are primitive booleans, a caller that
     * sets neither leaves both false.
     */
    public static class Get extends BaseArg {
        private String newsId;
        private boolean incOthers;
        private boolean incContent;

        public String getNewsId() {
            return newsId;
        }

        public Get setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public boolean isIncOthers() {
            return incOthers;
        }

        public Get setIncOthers(boolean incOthers) {
            this.incOthers = incOthers;
            return this;
        }

        public boolean isIncContent() {
            return incContent;
        }

        public Get setIncContent(boolean incContent) {
            this.incContent = incContent;
            return this;
        }


    }

    public static class Create extends BaseArg {
        private String newsId;

        /**
         * Stores the list reference exactly as given, with no copy and no size or null check here,
         * so later changes the caller makes to that list are visible through getNewsList.
         */
        private List<Info> newsList;

        /**
         * Defaults to false when setAutoUpload is never called.
         */
        private boolean autoUpload;

        public String getNewsId() {
            return newsId;
        }

        public Create setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public List<Info> getNewsList() {
            return newsList;
        }

        public Create setNewsList(List<Info> newsList) {
            this.newsList = newsList;
            return this;
        }

        public boolean isAutoUpload() {
            return autoUpload;
        }

        public Create setAutoUpload(boolean autoUpload) {
            this.autoUpload = autoUpload;
            return this;
        }
    }

    /**
     * Most filters use wrapper types so that each can be left null. This keeps an unset multiple
     * or uploaded distinct from false, and an unset position distinct from 0. Only incOthers is
     * primitive, so it always holds true or false.
     */
    public static class Search extends BaseArg {
        private String key;
        private Boolean multiple;
        private String pNewsId;
        private String mediaId;
        private Integer position;
        private Boolean openComment;
        private Boolean onlyFansCanComment;
        private Boolean uploaded;
        /**
         * Both bounds are mutable java.util.Date objects stored by reference, and nothing here
         * checks that beginTime precedes endTime.
         */
        private Date beginTime;
        private Date endTime;

        private boolean incOthers;

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        public Boolean getMultiple() {
            return multiple;
        }

        public Search setMultiple(Boolean multiple) {
            this.multiple = multiple;
            return this;
        }

        /**
         * The lowercase p matters under JavaBeans decapitalization: getpNewsId maps to the
         * property pNewsId, whereas getPNewsId would map to PNewsId because the name would start
         * with two capitals.
         */
        public String getpNewsId() {
            return pNewsId;
        }

        public Search setpNewsId(String pNewsId) {
            this.pNewsId = pNewsId;
            return this;
        }

        public String getMediaId() {
            return mediaId;
        }

        public Search setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Integer getPosition() {
            return position;
        }

        public Search setPosition(Integer position) {
            this.position = position;
            return this;
        }

        public Boolean getOpenComment() {
            return openComment;
        }

        public Search setOpenComment(Boolean openComment) {
            this.openComment = openComment;
            return this;
        }

        public Boolean getOnlyFansCanComment() {
            return onlyFansCanComment;
        }

        public Search setOnlyFansCanComment(Boolean onlyFansCanComment) {
            this.onlyFansCanComment = onlyFansCanComment;
            return this;
        }

        public Boolean getUploaded() {
            return uploaded;
        }

        public Search setUploaded(Boolean uploaded) {
            this.uploaded = uploaded;
            return this;
        }

        public Date getBeginTime() {
            return beginTime;
        }

        public Search setBeginTime(Date beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public Date getEndTime() {
            return endTime;
        }

        public Search setEndTime(Date endTime) {
            this.endTime = endTime;
            return this;
        }

        public boolean isIncOthers() {
            return incOthers;
        }

        public Search setIncOthers(boolean incOthers) {
            this.incOthers = incOthers;
            return this;
        }
    }


    /**
     * Targets one position inside the news item newsId and supplies the Info for that position. Of
     * its fields, newsId, position and news are constrained and autoUpload is not.
     */
    public static class Edit extends BaseArg {
        @NotBlank(message = "请传入newsId")
        private String newsId;

        @NotNull(message = "图文位置信息不能为空")
        @Min(value = 0, message = "图文位置错误,只能在0到9之前")
        @Max(value = 9, message = "图文位置错误,只能在0到9之前")
        private Integer position;

        @NotNull(message = "图文信息不能为空")
        private Info news;

        private boolean autoUpload;

        public String getNewsId() {
            return newsId;
        }

        public Edit setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public Integer getPosition() {
            return position;
        }

        public Edit setPosition(Integer position) {
            this.position = position;
            return this;
        }

        public Info getNews() {
            return news;
        }

        public Edit setNews(Info news) {
            this.news = news;
            return this;
        }

        public boolean isAutoUpload() {
            return autoUpload;
        }

        public Edit setAutoUpload(boolean autoUpload) {
            this.autoUpload = autoUpload;
            return this;
        }
    }

    /**
     * Carries a url and nothing else beyond what BaseArg holds.
     */
    public static class Material extends BaseArg {
        private String url;

        public String getUrl() {
            return url;
        }

        public Material setUrl(String url) {
            this.url = url;
            return this;
        }
    }


    /**
     * Has the same newsId and newsList shape as Create, but no autoUpload flag and no constraints.
     */
    public static class Upload extends BaseArg {
        private String newsId;

        private List<Info> newsList;

        public String getNewsId() {
            return newsId;
        }

        public Upload setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public List<Info> getNewsList() {
            return newsList;
        }

        public Upload setNewsList(List<Info> newsList) {
            this.newsList = newsList;
            return this;
        }
    }

    /**
     * Applies the same newsId and position rules as Edit, but news carries no constraint here and
     * may be null.
     */
    public static class UploadSingle extends BaseArg {
        @NotBlank(message = "请传入newsId")
        private String newsId;

        @NotNull(message = "请传入图文位置信息")
        @Min(value = 0, message = "图文位置错误,只能在0到9之前")
        @Max(value = 9, message = "图文位置错误,只能在0到9之前")
        private Integer position;

        private Info news;

        public String getNewsId() {
            return newsId;
        }

        public UploadSingle setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public Integer getPosition() {
            return position;
        }

        public UploadSingle setPosition(Integer position) {
            this.position = position;
            return this;
        }

        public Info getNews() {
            return news;
        }

        public UploadSingle setNews(Info news) {
            this.news = news;
            return this;
        }
    }

    public static class SyncSingle extends BaseArg {
        @NotBlank(message = "请传入新闻ID")
        private String newsId;
        private boolean autoUpload;

        public String getNewsId() {
            return newsId;
        }

        public SyncSingle setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public boolean isAutoUpload() {
            return autoUpload;
        }

        public SyncSingle setAutoUpload(boolean autoUpload) {
            this.autoUpload = autoUpload;
            return this;
        }
    }

    /**
     * Declares no fields of its own, so an instance carries only what BaseArg holds.
     */
    public static class Sync extends BaseArg {

    }

    /**
     * Needs only a non-blank newsId once validated.
     */
    public static class Del extends BaseArg {
        @NotBlank(message = "请传入新闻ID")
        private String newsId;

        public String getNewsId() {
            return newsId;
        }

        public Del setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }
    }


    /**
     * Is not a BaseArg subclass; it only appears nested inside the other arguments, as a list
     * element of Create and Upload or as the single news of Edit and UploadSingle.
     */
    public static class Info {

        @NotBlank(message = "标题不能为空")
        private String title;

        @NotBlank(message = "请传入图文封面")
        private String imgUrl;
        private String author;
        private String digest;
        /**
         * Like openComment and onlyFansCanComment below, this flag is primitive, so an Info built
         * without calling its setter holds false.
         */
        private boolean showCoverPic;

        @NotBlank(message = "请传入正文内容")
        private String content;

        @NotBlank(message = "请传入图文详情地址")
        private String link;
        /**
         * Search declares the same two comment flags as nullable Booleans, whereas here they
         * always hold true or false.
         */
        private boolean openComment;
        private boolean onlyFansCanComment;

        public String getTitle() {
            return title;
        }

        public Info setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public Info setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public String getAuthor() {
            return author;
        }

        public Info setAuthor(String author) {
            this.author = author;
            return this;
        }

        public String getDigest() {
            return digest;
        }

        public Info setDigest(String digest) {
            this.digest = digest;
            return this;
        }

        public boolean isShowCoverPic() {
            return showCoverPic;
        }

        public Info setShowCoverPic(boolean showCoverPic) {
            this.showCoverPic = showCoverPic;
            return this;
        }

        public String getContent() {
            return content;
        }

        public Info setContent(String content) {
            this.content = content;
            return this;
        }

        public String getLink() {
            return link;
        }

        public Info setLink(String link) {
            this.link = link;
            return this;
        }

        public boolean isOpenComment() {
            return openComment;
        }

        public Info setOpenComment(boolean openComment) {
            this.openComment = openComment;
            return this;
        }

        public boolean isOnlyFansCanComment() {
            return onlyFansCanComment;
        }

        public Info setOnlyFansCanComment(boolean onlyFansCanComment) {
            this.onlyFansCanComment = onlyFansCanComment;
            return this;
        }
    }
}
