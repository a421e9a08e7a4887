/*
 * Subclass of StatsContributionsView that inflates its layout, binds its two text views and runs
 * init and the loader methods on the UI thread. The constructors register the instance on a
 * per-instance notifier. onFinishInflate inflates the layout and fires that notifier, whose
 * onViewChanged callback looks up the views and then calls init. Code-created views use build,
 * which performs that finishing step directly.
 */
package fr.nornetor.views.acounts.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatsContributionsView_ extends StatsContributionsView
    implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public StatsContributionsView_(Context context) {
        super(context);
        registerListener();
    }

    public StatsContributionsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public StatsContributionsView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListener();
    }

    /**
     * Without an inflater no one calls onFinishInflate, so build calls it to inflate and bind the
     * views before returning.
     */
    public static StatsContributionsView build(Context context) {
        StatsContributionsView_ builtView = new StatsContributionsView_(context);
        builtView.onFinishInflate();
        return builtView;
    }

    @Override
    public void onFinishInflate() {
        // Guarded by the flag so a second onFinishInflate call neither inflates again nor repeats
        // init.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), 2130968781, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListener() {
        // The static registration targets whichever notifier is current, so this one is swapped in
        // briefly and the previous one put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtContributionsNbSent = (TextView) hasViews.findViewById(fr.nornetor.routing.R.id.stat_txtContributionsNbSent);
        txtContributionsNbSentText = (TextView) hasViews.findViewById(fr.nornetor.routing.R.id.stat_txtContributionsNbSentText);
        init();
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatsContributionsView_.super.showLoader();
            }
        }, 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatsContributionsView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void init() {
        // Hands the superclass init to the UI thread with zero delay, so the text views are
        // written there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatsContributionsView_.super.init();
            }
        }, 0L);
    }

}
