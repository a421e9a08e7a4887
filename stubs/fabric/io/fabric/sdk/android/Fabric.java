// Stand-in for the crash-reporting service's start-up (not served): starting it only writes to the log;
// nothing leaves the device.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static void with(Context context, Crashlytics crashlytics) {
        Log.i(Crashlytics.TAG, "crash reporting started for " + context.getPackageName() + " (written to the log only)");
    }
}
