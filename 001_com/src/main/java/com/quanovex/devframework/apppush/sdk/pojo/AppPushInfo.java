/*
 * Mutable record of one push: sysId, what was sent (type, title, body, submitArg), the
 * deviceTarget and deviceType strings, an overall status, and for each of Android and iOS a
 * separate status, message id, error text and update time. Every setter returns this, so a record
 * can be filled in one chained expression.
 */
package com.quanovex.devframework.apppush.sdk.pojo;

import java.util.Date;

public class AppPushInfo {
    /**
     * Primitive long, so an unset id reads as 0, not null, and an id never set cannot be told
     * apart from id 0.
     */
    private long id;
    private long sysId;
    private String type;
    private String title;
    private String body;
    private String deviceTarget;
    private String deviceType;
    /**
     * Held as one String; any structure inside it is not parsed or checked here.
     */
    private String submitArg;
    /**
     * status, androidStatus and iosStatus are plain ints that default to 0, and nothing in this
     * class ties the overall status to the two per-platform values, so keeping them consistent is
     * up to the code that sets them.
     */
    private int status;
    private int androidStatus;
    /**
     * The four android fields match the four ios fields one for one, and each platform's group can
     * be set without touching the other.
     */
    private String androidMessageId;
    private String androidErrorInfo;
    /**
     * Date fields are stored and returned by reference, not copied, so changing a Date after
     * passing it in also changes this record.
     */
    private Date androidUpdateTime;
    private int iosStatus;
    private String iosMessageId;
    private String iosErrorInfo;
    private Date iosUpdateTime;
    private Date createTime;

    public long getId() {
        return id;
    }

    /**
     * Chaining example: new AppPushInfo().setId(5).setStatus(1) yields one record with id 5 and
     * status 1, since each setter returns the same object.
     */
    public AppPushInfo setId(long id) {
        this.id = id;
        return this;
    }

    public long getSysId() {
        return sysId;
    }

    public AppPushInfo setSysId(long sysId) {
        this.sysId = sysId;
        return this;
    }

    public String getType() {
        return type;
    }

    public AppPushInfo setType(String type) {
        this.type = type;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public AppPushInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getBody() {
        return body;
    }

    public AppPushInfo setBody(String body) {
        this.body = body;
        return this;
    }

    public String getDeviceTarget() {
        return deviceTarget;
    }

    public AppPushInfo setDeviceTarget(String deviceTarget) {
        this.deviceTarget = deviceTarget;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public AppPushInfo setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getSubmitArg() {
        return submitArg;
    }

    public AppPushInfo setSubmitArg(String submitArg) {
        this.submitArg = submitArg;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public AppPushInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getAndroidStatus() {
        return androidStatus;
    }

    public AppPushInfo setAndroidStatus(int androidStatus) {
        this.androidStatus = androidStatus;
        return this;
    }

    public String getAndroidMessageId() {
        return androidMessageId;
    }

    public AppPushInfo setAndroidMessageId(String androidMessageId) {
        this.androidMessageId = androidMessageId;
        return this;
    }

    public String getAndroidErrorInfo() {
        return androidErrorInfo;
    }

    public AppPushInfo setAndroidErrorInfo(String androidErrorInfo) {
        this.androidErrorInfo = androidErrorInfo;
        return this;
    }

    public Date getAndroidUpdateTime() {
        return androidUpdateTime;
    }

    public AppPushInfo setAndroidUpdateTime(Date androidUpdateTime) {
        this.androidUpdateTime = androidUpdateTime;
        return this;
    }

    public int getIosStatus() {
        return iosStatus;
    }

    public AppPushInfo setIosStatus(int iosStatus) {
        this.iosStatus = iosStatus;
        return this;
    }

    public String getIosMessageId() {
        return iosMessageId;
    }

    public AppPushInfo setIosMessageId(String iosMessageId) {
        this.iosMessageId = iosMessageId;
        return this;
    }

    public String getIosErrorInfo() {
        return iosErrorInfo;
    }

    public AppPushInfo setIosErrorInfo(String iosErrorInfo) {
        this.iosErrorInfo = iosErrorInfo;
        return this;
    }

    public Date getIosUpdateTime() {
        return iosUpdateTime;
    }

    public AppPushInfo setIosUpdateTime(Date iosUpdateTime) {
        this.iosUpdateTime = iosUpdateTime;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Like every other setter here, this one has no guard, so createTime can be overwritten after
     * it is first set.
     */
    public AppPushInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }
}
