/*
 * Stored record of a parametrised QR code: its name and scene string, its lifetime in
 * expireSeconds, the ticket and url kept for it, and the creation time. It is scoped by
 * business-system id and account original id, with setters that return this.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.db;

import java.util.Date;

/**
 * 带参数二维码；expireSeconds 为0表示永久二维码
 */
public class QRCode {
    private Long id;
    /**
     * 业务系统标识
     */
    private String bsId;
    /**
     * 公众号原始ID
     */
    private String wxId;
    private String name;
    private String sceneStr;
    /**
     * A primitive int, so a QRCode never given a lifetime holds 0 and falls in the permanent case;
     * a null from QRCodeAddForm has to become 0 before it is set here, since unboxing null throws
     * NullPointerException.
     */
    private int expireSeconds;
    /**
     * ticket and url are plain Strings, null until set; nothing here derives one from the other.
     */
    private String ticket;
    private String url;
    /**
     * The Date is stored by reference, not copied.
     */
    private Date createTime;

    public Long getId() {
        return id;
    }

    public QRCode setId(Long id) {
        this.id = id;
        return this;
    }

    public String getBsId() {
        return bsId;
    }

    public QRCode setBsId(String bsId) {
        this.bsId = bsId;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public QRCode setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public String getName() {
        return name;
    }

    public QRCode setName(String name) {
        this.name = name;
        return this;
    }

    public String getSceneStr() {
        return sceneStr;
    }

    public QRCode setSceneStr(String sceneStr) {
        this.sceneStr = sceneStr;
        return this;
    }

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public QRCode setExpireSeconds(int expireSeconds) {
        this.expireSeconds = expireSeconds;
        return this;
    }

    public String getTicket() {
        return ticket;
    }

    public QRCode setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public QRCode setUrl(String url) {
        this.url = url;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public QRCode setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }
}
