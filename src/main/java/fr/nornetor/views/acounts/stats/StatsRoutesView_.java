/*
 * Subclass of StatsRoutesView that inflates its layout, binds its six text views and runs init and
 * the loader methods on the UI thread. Every constructor registers the instance on its own
 * notifier. Inflation inside onFinishInflate fires that notifier, and its onViewChanged callback
 * assigns the view fields and then calls init. Views made in code are created through build, which
 * runs onFinishInflate itself since no inflater will.
 */
package fr.nornetor.views.acounts.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatsRoutesView_ extends StatsRoutesView
    implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public StatsRoutesView_(Context context) {
        super(context);
        registerListener();
    }

    public StatsRoutesView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public StatsRoutesView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListener();
    }

    /**
     * Calls onFinishInflate directly so the returned view already has its layout inflated and its
     * fields bound.
     */
    public static StatsRoutesView build(Context context) {
        StatsRoutesView_ builtView = new StatsRoutesView_(context);
        builtView.onFinishInflate();
        return builtView;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice and init from being triggered twice
        // if onFinishInflate is called again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), 2130968782, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListener() {
        // Registration goes to the current static notifier, so this view's notifier is swapped in
        // for the call and the earlier one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtRoutesNbCalculated = (TextView) hasViews.findViewById(fr.nornetor.routing.R.id.stat_txtRoutesNbCalculated);
        txtRoutesNbCalculatedText = (TextView) hasViews.findViewById(fr.nornetor.routing.R.id.stat_txtRoutesNbCalculatedText);
        txtRoutesNbMetersCalculated = (TextView) hasViews.findViewById(fr.nornetor.routing.R.id.stat_txtRoutesNbMetersCalculated);
        txtRoutesNbMetersCalculatedText = (TextView) hasViews.findViewById(fr.nornetor.routing.R.id.stat_txtRoutesNbMetersCalculatedText);
        txtRoutesNbRidden = (TextView) hasViews.findViewById(fr.nornetor.routing.R.id.stat_txtRoutesNbRidden);
        txtRoutesNbRiddenText = (TextView) hasViews.findViewById(fr.nornetor.routing.R.id.stat_txtRoutesNbRiddenText);
        // Called last because init writes into all six fields assigned above.
        init();
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatsRoutesView_.super.showLoader();
            }
        }, 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatsRoutesView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void init() {
        // Posts the superclass init to the UI thread with no delay, keeping the text view updates
        // on that thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatsRoutesView_.super.init();
            }
        }, 0L);
    }

}
