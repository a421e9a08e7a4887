// Stand-in for the crash-reporting service (not served): the keys and the non-fatal exceptions the app
// reports are written to the log; nothing leaves the device.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static final String TAG = "Crashlytics";

    public static void setBool(String key, boolean value) {
        Log.i(TAG, key + " = " + value);
    }

    public static void setString(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal exception", throwable);
    }
}
