/*
 * Holds string constants for task run types and run ways. Each nested class also gathers its
 * constants into a data set, filled by a static initializer, so a caller can test a value with
 * data.contains.
 */
package com.quanovex.devframework.taskscheduler.sdk.utils;

import java.util.HashSet;
import java.util.Set;

public class Constant {

    public static class TaskRun{
        public static class Type {
            public final static Set<String> data = new HashSet<>();

            public final static String CYCLE = "cycle";

            public final static String TEMP = "temp";

            static {
                data.add(CYCLE);
                data.add(TEMP);
            }
        }

        public static class RunWay{
            public final static Set<String> data = new HashSet<>();

            public final static String AUTO = "auto";

            public final static String MANUAL = "manual";

            static {
                data.add(AUTO);
                data.add(MANUAL);
            }
        }
    }
}
