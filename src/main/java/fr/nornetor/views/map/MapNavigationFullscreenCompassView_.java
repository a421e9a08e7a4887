/*
 * Extends MapNavigationFullscreenCompassView to inflate view_map_navigation_fullscreen_compass
 * into itself and bind its four child views. Each constructor registers this view with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and fires the notifier, which
 * runs onViewChanged to set the fields and then call init. showLoader, hideLoader and the bus
 * handler onNavigationStateUpdated post the parent's version to the main thread through
 * UiThreadExecutor, so any thread may call them.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.views.compass.CompassOrientationView;
import fr.nornetor.views.compass.CompassTargetsView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationFullscreenCompassView_ extends MapNavigationFullscreenCompassView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures that a second onFinishInflate does not inflate the layout again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MapNavigationFullscreenCompassView_(Context context) {
        super(context);
        registerNotifier();
    }

    public MapNavigationFullscreenCompassView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_map_navigation_fullscreen_compass, this);
            // Must come after inflate, since onViewChanged looks up the children that inflate
            // adds.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Makes this instance's notifier current only long enough to register the listener, then
        // restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtDistance = (TextView) hasViews.findViewById(R.id.txtDistance);
        txtDestination = (TextView) hasViews.findViewById(R.id.txtDestination);
        // These two fields must be set before setVisibility or onDetachedFromWindow runs outside
        // edit mode, because the parent calls start and stop on them directly.
        viewCompassOrientation = (CompassOrientationView) hasViews.findViewById(R.id.viewCompassOrientation);
        viewCompassTargets = (CompassTargetsView) hasViews.findViewById(R.id.viewCompassTargets);
        init();
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenCompassView_.super.showLoader();
            }
        }, 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenCompassView_.super.hideLoader();
            }
        }, 0);
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final NavigationStateUpdatedEvent event) {
        // Otto calls this on the posting thread. The parent's update, which sets the text and the
        // compass target, is re-posted to the main thread, where views may be changed.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenCompassView_.super.onNavigationStateUpdated(event);
            }
        }, 0);
    }
}
