package fr.nornetor.core.utils;

import android.content.Context;

public class ShowCases {

    /**
     * The tutorial shows once: on the first launch after preferences were reset (Prefs writes
     * "is_first_time_launch"), after which the flag is cleared.
     */
    public static boolean shouldDisplayShowCase(Context context) {
        boolean firstTime = SharedPrefs.getBoolean(context, "is_first_time_launch");
        if (firstTime) {
            SharedPrefs.editBoolean(context, "is_first_time_launch", false);
        }
        return firstTime;
    }
}
