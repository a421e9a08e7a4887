/*
 * Binds the speed panel's views and moves MapNavigationSpeedView's work onto the main thread.
 * Construction registers this view on its own OnViewChangedNotifier. The first onFinishInflate
 * inflates the layout and fires onViewChanged, which fills layNavigationSpeed and txtSpeed before
 * calling init. Every overridden method, the bus handlers and updateSpeed included, queues its
 * base implementation through UiThreadExecutor, so those views are only touched on the main
 * thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.NavigationState;
import fr.nornetor.core.navigation.events.NavigationStateForceUpdatedEvent;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationSpeedView_
    extends MapNavigationSpeedView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and the views looked up once per instance.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationSpeedView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationSpeedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationSpeedView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), 2130968763, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this view's notifier is put in
        // place for the call and the previous one restored straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are assigned before init, so the base handlers, which use them without a null
        // check, find them set.
        layNavigationSpeed = ((ViewGroup) hasViews.findViewById(2131755609));
        txtSpeed = ((TextView) hasViews.findViewById(2131755610));
        init();
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationSpeedView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationSpeedView_.super.hideLoader();
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void onNavigationResumed(final OnNavigationResumedEvent navigationResumedEvent) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The base handler calls updateSpeed, which resolves to this class's override and
                // queues a second task. On resume the panel therefore turns visible first, and the
                // speed text is written on a later main-thread pass.
                MapNavigationSpeedView_.super.onNavigationResumed(navigationResumedEvent);
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void onNavigationPaused(final OnNavigationPausedEvent navigationPausedEvent) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationSpeedView_.super.onNavigationPaused(navigationPausedEvent);
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final NavigationStateUpdatedEvent navigationStateUpdatedEvent) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Here too the base handler reaches the override of updateSpeed, so the text
                // change takes two queued hops after the bus event.
                MapNavigationSpeedView_.super.onNavigationStateUpdated(navigationStateUpdatedEvent);
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void onNavigationStateForceUpdated(final NavigationStateForceUpdatedEvent navigationStateForceUpdatedEvent) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationSpeedView_.super.onNavigationStateForceUpdated(navigationStateForceUpdatedEvent);
            }

        }
        , 0);
    }

    @Override
    public void updateSpeed(final NavigationState newState) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationSpeedView_.super.updateSpeed(newState);
            }

        }
        , 0);
    }

}
