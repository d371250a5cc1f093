/*
 * Holds one APP version as returned by the version SDK calls, with setters that return this so
 * values can be chained. id, versionCode, status and force are primitives, so an unset one reads
 * as 0 rather than null, unlike the Integer and Boolean fields of the argument classes. force in
 * particular is an int here but a boolean or Boolean on input.
 */
package com.quanovex.devframework.webplatform.sdk.app.pojo;

import java.util.Date;

public class AppVersion {

    private long id;
    private String appOs;
    private String appType;
    private String appTypeName;
    private int versionCode;
    private String versionName;
    private String downLoadUrl;
    private String des;
    /**
     * This is a plain int with no range check. The Status argument limits requested values to 0
     * and 1, but this setter accepts any int.
     */
    private int status;
    private int force;
    private Date updateTime;

    public long getId() {
        return id;
    }

    public AppVersion setId(long id) {
        this.id = id;
        return this;
    }

    public String getAppOs() {
        return appOs;
    }

    public AppVersion setAppOs(String appOs) {
        this.appOs = appOs;
        return this;
    }

    public String getAppType() {
        return appType;
    }

    public AppVersion setAppType(String appType) {
        this.appType = appType;
        return this;
    }

    public String getAppTypeName() {
        return appTypeName;
    }

    public AppVersion setAppTypeName(String appTypeName) {
        this.appTypeName = appTypeName;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public AppVersion setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public AppVersion setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public AppVersion setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
        return this;
    }

    public String getDes() {
        return des;
    }

    public AppVersion setDes(String des) {
        this.des = des;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public AppVersion setStatus(int status) {
        this.status = status;
        return this;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Stores the Date reference as given, and the getter returns that same object, so changing the
     * Date later also changes this record.
     */
    public AppVersion setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public int getForce() {
        return force;
    }

    public AppVersion setForce(int force) {
        this.force = force;
        return this;
    }
}
