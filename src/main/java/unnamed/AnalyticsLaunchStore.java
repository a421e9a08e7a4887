/*
 * Records in the "settings" preference store whether analytics has been launched, as the boolean
 * key "analytics_launched". The create factory builds that store, and the package constructor lets
 * a caller pass its own.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import io.fabric.sdk.android.services.persistence.PreferenceStore;
import io.fabric.sdk.android.services.persistence.PreferenceStoreImpl;

class AnalyticsLaunchStore {

    private final PreferenceStore preferenceStore;

    public static AnalyticsLaunchStore create(Context context) {
        final PreferenceStore preferenceStore = new PreferenceStoreImpl(context, "settings");
        return new AnalyticsLaunchStore(preferenceStore);
    }

    AnalyticsLaunchStore(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    @SuppressLint("CommitPrefEdits")
    public void markLaunched() {
        // Sets the flag to true through an edit that the store then saves. No shown code sets it
        // back to false.
        preferenceStore.save(preferenceStore.edit().putBoolean("analytics_launched", true));
    }

    @SuppressLint("CommitPrefEdits")
    public boolean isLaunched() {
        // Returns false if the flag has never been saved.
        return preferenceStore.get().getBoolean("analytics_launched", false);
    }
}
