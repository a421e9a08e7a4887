/*
 * Turns Android activity lifecycle callbacks into analytics events. Start, resume, pause and stop
 * each send the matching LifecycleEventType to SessionAnalyticsManager. Create, save-state and
 * destroy are ignored. Resume and pause also call the BackgroundManager.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.crashlytics.android.answers.BackgroundManager;

import io.fabric.sdk.android.ActivityLifecycleManager;

class AnswersActivityLifecycleCallbacks extends ActivityLifecycleManager.Callbacks {

    private final SessionAnalyticsManager analyticsManager;
    private final BackgroundManager backgroundManager;

    public AnswersActivityLifecycleCallbacks(SessionAnalyticsManager analyticsManager,
                                             BackgroundManager backgroundManager) {
        this.analyticsManager = analyticsManager;
        this.backgroundManager = backgroundManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // no-op
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Each forwarding call passes the activity itself, so the analytics manager can tell which
        // screen the event belongs to.
        analyticsManager.onLifecycle(activity, SessionEvent.LifecycleEventType.START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        analyticsManager.onLifecycle(activity, SessionEvent.LifecycleEventType.RESUME);
        // Runs only after the RESUME event has been handed to the analytics manager, so the event
        // is recorded before the background manager is called.
        backgroundManager.a();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        analyticsManager.onLifecycle(activity, SessionEvent.LifecycleEventType.PAUSE);
        // Uses the same order as resume: the PAUSE event is reported first.
        backgroundManager.b();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        analyticsManager.onLifecycle(activity, SessionEvent.LifecycleEventType.STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // no-op
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // no-op
    }
}
