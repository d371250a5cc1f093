/*
 * String constants for SMS platform names and send statuses, each group paired with a set that a
 * static initializer fills with the group's constants so a value can be checked for membership in
 * one lookup.
 */
package com.quanovex.devframework.smsgateway.sdk.utils;

import java.util.HashSet;
import java.util.Set;

public class Constant {

    public static class SmsPlatform {
        public static final String TENCENT = "tencent";
        public static final String ALIYUN = "aliyun";

        public static final Set<String> data = new HashSet<>();

        static {
            data.add(TENCENT);
            data.add(ALIYUN);
        }
    }

    public static class SmsSend {
        public static class Status {
            public static final String FAILED = "failed";
            public static final String WAIT = "wait";
            public static final String SUBMIT = "submit";
            public static final String FINISH = "finish";

            /**
             * Holds the four status values; a new status constant also needs its own add call
             * below, or membership checks will not see it.
             */
            public static final Set<String> data = new HashSet<>();

            static {
                data.add(FAILED);
                data.add(WAIT);
                data.add(SUBMIT);
                data.add(FINISH);
            }
        }
    }
}
