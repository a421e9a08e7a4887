/*
 * Subclass that inflates the itinerary settings layout into this view once. It then binds three
 * text views and the clicks of three rows, and calls init. Each constructor registers the view on
 * its own notifier, and onFinishInflate fires that notifier after inflating. init and
 * displaySettings post their work to the UI thread with no delay. Each Runnable holds an InitTask
 * or DisplaySettingsTask, which calls a static accessor that reaches the superclass method through
 * a private method.
 */
package fr.nornetor.views.itinerary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import fr.nornetor.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the settings rows, binds the three text views and their clicks, then runs init. init and
 * displaySettings run on the UI thread through the holders InitTask and DisplaySettingsTask and the
 * static accessors.
 */
public final class ItinerarySettingsView_ extends ItinerarySettingsView
    implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated and bound a second time if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItinerarySettingsView_(Context context) {
        super(context);
        init_();
    }

    public ItinerarySettingsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ItinerarySettingsView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout's children are added directly to this view.
            inflate(getContext(), R.layout.view_itinerary_settings, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass runs after the children exist and are bound.
        super.onFinishInflate();
    }

    private void init_() {
        // The swap sends the registration to this view's own notifier. Restoring the previous
        // notifier leaves the current one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The task classes cannot call super.init() on another object, so they go through this
     * accessor and the private superInit.
     */
    static void runSuperInit(ItinerarySettingsView_ view) {
        view.superInit();
    }

    static void runSuperDisplaySettings(ItinerarySettingsView_ view) {
        view.superDisplaySettings();
    }

    private void superInit() {
        super.init();
    }

    private void superDisplaySettings() {
        super.displaySettings();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id is cast to TextView; an id missing from the layout leaves its field null.
        txtBikeType = ((TextView) hasViews.findViewById(R.id.txtBikeType));
        txtProfile = ((TextView) hasViews.findViewById(R.id.txtProfile));
        txtAverageSpeed = ((TextView) hasViews.findViewById(R.id.txtAverageSpeed));
        {
            // A row missing from the layout gets no click handler, and the rest of the binding
            // still runs.
            View view = hasViews.findViewById(R.id.layAverageSpeed);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ItinerarySettingsView_.this.updateAverageSpeed();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.layProfile);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ItinerarySettingsView_.this.updateProfile();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.layBikeType);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ItinerarySettingsView_.this.updateBikeType();
                    }

                });
            }
        }
        // Runs after the fields are bound, so the superclass init sees them. The init override
        // posts it to the UI thread instead of running it here.
        init();
    }

    @Override
    public void init() {
        // The task holds this view until the posted Runnable runs.
        final InitTask action = new InitTask(this);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.forwardToOuter();
            }

        }, 0L);
    }

    @Override
    public void displaySettings() {
        // Like init, the superclass logic runs later on the UI thread, not within this call.
        final DisplaySettingsTask action = new DisplaySettingsTask(this);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.forwardToOuter();
            }

        }, 0L);
    }

    /**
     * Holds the outer view and forwards one call to a static accessor on it.
     */
    private static class InitTask {
        final ItinerarySettingsView_ outer;

        InitTask(ItinerarySettingsView_ outer) {
            this.outer = outer;
        }

        public void forwardToOuter() {
            ItinerarySettingsView_.runSuperInit(this.outer);
        }
    }

    /**
     * Holds the outer view and forwards one call to a static accessor on it.
     */
    private static class DisplaySettingsTask {
        final ItinerarySettingsView_ outer;

        DisplaySettingsTask(ItinerarySettingsView_ outer) {
            this.outer = outer;
        }

        public void forwardToOuter() {
            ItinerarySettingsView_.runSuperDisplaySettings(this.outer);
        }
    }

}
