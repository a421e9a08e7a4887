/*
 * Subclass of StatsAddressesView that inflates its layout, binds its text views and runs init and
 * the loader methods on the UI thread. Each constructor registers the instance on its own
 * notifier. Inflation in onFinishInflate then fires that notifier, whose callback onViewChanged
 * looks up the views and calls init. Views created in code go through build, which calls
 * onFinishInflate itself.
 */
package fr.nornetor.views.acounts.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatsAddressesView_ extends StatsAddressesView
    implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public StatsAddressesView_(Context context) {
        super(context);
        registerListener();
    }

    public StatsAddressesView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public StatsAddressesView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListener();
    }

    /**
     * A view constructed in code is never finished by a layout inflater, so build triggers
     * onFinishInflate to inflate and bind before returning.
     */
    public static StatsAddressesView build(Context context) {
        StatsAddressesView_ builtView = new StatsAddressesView_(context);
        builtView.onFinishInflate();
        return builtView;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation and the init callback to one run, even if onFinishInflate is
        // called again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), 2130968780, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListener() {
        // Swapping in this view's notifier makes the static registration land on it, and restoring
        // the previous one leaves any notifier already in place as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtAddressesNbSearched = (TextView) hasViews.findViewById(fr.nornetor.routing.R.id.stat_txtAddressesNbSearched);
        txtAddressesNbSearchedText = (TextView) hasViews.findViewById(fr.nornetor.routing.R.id.stat_txtAddressesNbSearchedText);
        txtAddressesNbSaved = (TextView) hasViews.findViewById(fr.nornetor.routing.R.id.stat_txtAddressesNbSaved);
        txtAddressesNbSavedText = (TextView) hasViews.findViewById(fr.nornetor.routing.R.id.stat_txtAddressesNbSavedText);
        // Runs only after all four fields are assigned, since init writes into them.
        init();
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatsAddressesView_.super.showLoader();
            }
        }, 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatsAddressesView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void init() {
        // Posts the superclass init to the UI thread with no delay, so the text updates run there
        // whichever thread calls init.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatsAddressesView_.super.init();
            }
        }, 0L);
    }

}
