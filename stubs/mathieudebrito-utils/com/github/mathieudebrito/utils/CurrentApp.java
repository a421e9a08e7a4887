// Stand-in for com.github.mathieudebrito.utils (not served): facts about the running app.
package com.github.mathieudebrito.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CurrentApp {

    /**
     * The versionName of the context's package, or null when the package manager does not know it.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
