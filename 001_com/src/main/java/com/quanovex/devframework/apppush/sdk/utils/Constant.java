/*
 * Holds the string codes used by the push SDK, grouped into nested holder classes for push
 * targets, device types and Android open actions. Each holder pairs its constants with a static
 * HashSet named data, which a static initializer fills with every constant of that holder. Callers
 * can then check an incoming code with data.contains. The check is case-sensitive, so "android" is
 * not a member while "ANDROID" is. Target and DeviceType both define ALL with the same string, so
 * "ALL" passes either check.
 */
package com.quanovex.devframework.apppush.sdk.utils;

import java.util.HashSet;
import java.util.Set;

public class Constant {

    public static class Target {
        /**
         * 自定义的唯一标识
         */
        public final static String DEVICE = "DEVICE";
        /**
         * 与自定义的唯一标识一一对应
         */
        public final static String ALIAS = "ALIAS";
        /**
         * 用户在应用内的帐号
         */
        public final static String ACCOUNT = "ACCOUNT";
        /**
         * 设备标签
         */
        public final static String TAG = "TAG";
        /**
         * 全部目标
         */
        public final static String ALL = "ALL";

        /**
         * Holds all five Target codes. The set is public and mutable, so an add or remove anywhere
         * changes validation for every caller.
         */
        public static final Set<String> data = new HashSet<>();

        static {
            data.add(DEVICE);
            data.add(ALIAS);
            data.add(ACCOUNT);
            data.add(TAG);
            data.add(ALL);
        }
    }

    public static class DeviceType {
        /**
         * android
         */
        public final static String ANDROID = "ANDROID";
        /**
         * ios
         */
        public final static String IOS = "IOS";
        /**
         * 全部类型
         */
        public final static String ALL = "ALL";

        /**
         * Holds the three DeviceType codes, including ALL, so a device-type check also accepts
         * "ALL".
         */
        public static final Set<String> data = new HashSet<>();

        static {
            data.add(ANDROID);
            data.add(IOS);
            data.add(ALL);
        }
    }

    public static class Android {
        public static class OpenType {
            /**
             * 启动（打开）应用
             */
            public final static String APPLICATION = "APPLICATION";
            /**
             * 打开Activity
             */
            public final static String ACTIVITY = "ACTIVITY";
            /**
             * 打开浏览器
             */
            public final static String URL = "URL";
            /**
             * 不打开
             */
            public final static String NONE = "NONE";

            /**
             * Holds the four open actions; NONE is a member, so "do not open" passes the check.
             */
            public static final Set<String> data = new HashSet<>();

            static {
                data.add(APPLICATION);
                data.add(ACTIVITY);
                data.add(URL);
                data.add(NONE);
            }
        }
    }

}
