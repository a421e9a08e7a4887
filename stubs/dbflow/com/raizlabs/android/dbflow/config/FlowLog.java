// Stand-in for DBFlow (not served): the library's log, written through android.util.Log above a minimum level.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

public class FlowLog {

    private static final String TAG = "FlowLog";

    public enum Level {
        /**
         * WTF logs through Log.println at ASSERT priority here, where DBFlow calls Log.wtf.
         */
        V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR), WTF(Log.ASSERT);

        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    private static Level minimumLevel = Level.E;

    public static void setMinimumLoggingLevel(Level level) {
        minimumLevel = level;
    }

    public static void log(Level level, String message, Throwable throwable) {
        if (level.ordinal() >= minimumLevel.ordinal()) {
            Log.println(level.priority, TAG, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
        }
    }
}
