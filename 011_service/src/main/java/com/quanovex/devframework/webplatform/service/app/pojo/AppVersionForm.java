/*
 * Holds the internal add-version form. The SDK layer fills it from its argument, and the DAO reads
 * it to build the insert. The setters return the instance so the calls can be chained.
 */
package com.quanovex.devframework.webplatform.service.app.pojo;

import com.quanovex.devframework.webplatform.sdk.common.pojo.Dictionary;

public class AppVersionForm {


    public static class Add {
        private String appOs;
        /**
         * Holds the whole dictionary entry, not an id. When it is null the DAO stores the default
         * type, otherwise it writes both getDicValue() and getDicName().
         */
        private Dictionary appType;
        /**
         * The newest-version lookup compares this value numerically with greater-than and sorts on
         * it, so a higher code means a newer release.
         */
        private Integer versionCode;
        private String versionName;
        private String downLoadUrl;
        private String des;
        /**
         * As a primitive it defaults to false when never set. The DAO writes it as 1 for true and
         * 0 for false.
         */
        private boolean force;

        public String getAppOs() {
            return appOs;
        }

        public Add setAppOs(String appOs) {
            this.appOs = appOs;
            return this;
        }

        public Dictionary getAppType() {
            return appType;
        }

        public Add setAppType(Dictionary appType) {
            this.appType = appType;
            return this;
        }

        public Integer getVersionCode() {
            return versionCode;
        }

        public Add setVersionCode(Integer versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public String getVersionName() {
            return versionName;
        }

        public Add setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public String getDownLoadUrl() {
            return downLoadUrl;
        }

        public Add setDownLoadUrl(String downLoadUrl) {
            this.downLoadUrl = downLoadUrl;
            return this;
        }

        public String getDes() {
            return des;
        }

        public Add setDes(String des) {
            this.des = des;
            return this;
        }

        public boolean isForce() {
            return force;
        }

        public Add setForce(boolean force) {
            this.force = force;
            return this;
        }
    }

}
