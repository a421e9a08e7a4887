// Stand-in for com.github.mathieudebrito.utils (not served): log lines through android.util.Log, tagged with
// the caller's class name, written only while the log is enabled.
package com.github.mathieudebrito.utils;

import android.util.Log;

public class Logs {

    private static boolean enabled = true;
    private static boolean printOnReleaseBuild = false;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    /**
     * Lets a release build print too. This replacement knows no build type and treats every build as a debug
     * one, so the setting is only kept.
     */
    public static void enablePrintOnReleaseBuild() {
        printOnReleaseBuild = true;
    }

    public static void verbose(Object caller, String message) {
        print(Log.VERBOSE, caller, message);
    }

    public static void debug(Object caller, String message) {
        print(Log.DEBUG, caller, message);
    }

    public static void info(Object caller, String message) {
        print(Log.INFO, caller, message);
    }

    public static void warn(Object caller, String message) {
        print(Log.WARN, caller, message);
    }

    public static void error(Object caller, String message) {
        print(Log.ERROR, caller, message);
    }

    /**
     * Logs the name of the calling method.
     */
    public static void method(Object caller) {
        printMethod(caller, null);
    }

    public static void method(Object caller, String message) {
        printMethod(caller, message);
    }

    private static void printMethod(Object caller, String message) {
        if (enabled) {
            // 0: getStackTrace, 1: printMethod, 2: method, 3: the method that called it.
            String method = Thread.currentThread().getStackTrace()[3].getMethodName();
            print(Log.DEBUG, caller, message == null ? method + "()" : method + "() " + message);
        }
    }

    private static void print(int priority, Object caller, String message) {
        if (enabled) {
            Log.println(priority, Objects.name(caller), String.valueOf(message));
        }
    }
}
