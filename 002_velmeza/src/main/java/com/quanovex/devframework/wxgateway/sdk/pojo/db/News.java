/*
 * One article of a news material: article fields such as title, cover image, author, digest,
 * content and link, comment switches, and upload state. Articles of a group are linked by the
 * String ids newsId and pNewsId, while mediaId is held apart from them. Every setter returns this,
 * so one article can be built in a single chain.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.db;

import java.util.Date;
import java.util.List;

/**
 * 图文素材中的一篇图文；同组的其他图文以 pNewsId 指向第一篇的 newsId
 */
public class News {
    private Long id;
    /**
     * 业务系统标识
     */
    private String bsId;
    /**
     * 公众号原始ID
     */
    private String wxId;
    private String newsId;
    /**
     * The accessors keep the field's lower-case p (getpNewsId); renaming them to getPNewsId would
     * change the property name that JavaBeans introspection derives, to PNewsId.
     */
    private String pNewsId;
    private String mediaId;
    /**
     * A primitive int, 0 when unset, so an unset position can't be told apart from an explicit 0.
     */
    private int position;
    /**
     * multiple is stored as set; nothing here ties it to whether others or pNewsId is filled.
     */
    private boolean multiple;
    private String title;
    private String imgUrl;
    private String author;
    private String digest;
    /**
     * showCoverPic, openComment, onlyFansCanComment and uploaded are primitive booleans, so a new
     * News reports all four as false until they are set.
     */
    private boolean showCoverPic;
    private String content;
    private String link;
    private boolean openComment;
    /**
     * Set apart from openComment; setting it true while openComment is false is not rejected here.
     */
    private boolean onlyFansCanComment;
    private boolean uploaded;
    private Date createTime;
    /**
     * 同组的其他图文（查询时 incOthers 为 true 才填充）
     */
    private List<News> others;

    public Long getId() {
        return id;
    }

    public News setId(Long id) {
        this.id = id;
        return this;
    }

    public String getBsId() {
        return bsId;
    }

    public News setBsId(String bsId) {
        this.bsId = bsId;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public News setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public String getNewsId() {
        return newsId;
    }

    public News setNewsId(String newsId) {
        this.newsId = newsId;
        return this;
    }

    public String getpNewsId() {
        return pNewsId;
    }

    public News setpNewsId(String pNewsId) {
        this.pNewsId = pNewsId;
        return this;
    }

    public String getMediaId() {
        return mediaId;
    }

    public News setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public News setPosition(int position) {
        this.position = position;
        return this;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public News setMultiple(boolean multiple) {
        this.multiple = multiple;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public News setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public News setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public News setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getDigest() {
        return digest;
    }

    public News setDigest(String digest) {
        this.digest = digest;
        return this;
    }

    public boolean isShowCoverPic() {
        return showCoverPic;
    }

    public News setShowCoverPic(boolean showCoverPic) {
        this.showCoverPic = showCoverPic;
        return this;
    }

    public String getContent() {
        return content;
    }

    public News setContent(String content) {
        this.content = content;
        return this;
    }

    public String getLink() {
        return link;
    }

    public News setLink(String link) {
        this.link = link;
        return this;
    }

    public boolean isOpenComment() {
        return openComment;
    }

    public News setOpenComment(boolean openComment) {
        this.openComment = openComment;
        return this;
    }

    public boolean isOnlyFansCanComment() {
        return onlyFansCanComment;
    }

    public News setOnlyFansCanComment(boolean onlyFansCanComment) {
        this.onlyFansCanComment = onlyFansCanComment;
        return this;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public News setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public News setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * Returns the stored list itself, so adding to it changes this News; it returns null when
     * others was never set.
     */
    public List<News> getOthers() {
        return others;
    }

    /**
     * Stores the given list by reference, without copying; its entries are News objects too, so
     * each one can carry its own others list.
     */
    public News setOthers(List<News> others) {
        this.others = others;
        return this;
    }
}
