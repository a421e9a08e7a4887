/*
 * Adds view binding and main-thread dispatch on top of MapNavigationRecalculateView. Each
 * constructor registers this object on its own OnViewChangedNotifier. On the first onFinishInflate
 * the layout is inflated into this view and the notifier fires onViewChanged, which binds
 * layNavigationRecalculate, wires its click to recalculateNavigation and then calls init. The
 * loader methods and the five navigation event handlers re-enter the base implementations through
 * UiThreadExecutor, so the base code runs on Android's main thread whatever thread the call or bus
 * event arrives on.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.NavigationStateTooFarEvent;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.StartNavigationEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationRecalculateView_
    extends MapNavigationRecalculateView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the views bound only once, even if the
     * framework calls it again.
     */
    private boolean initialized_ = false;
    /**
     * Per-instance notifier that holds the listener registered by init_ and later triggers
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationRecalculateView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationRecalculateView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationRecalculateView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The layout is inflated into this view itself before the notifier fires, so the child
        // views exist when onViewChanged looks them up. super.onFinishInflate runs after that
        // binding in both branches.
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), 2130968760, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this view's
        // notifier is swapped in just for the registration. The previous one is then put back,
        // leaving any enclosing view's registration context as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the inflated layout lacks that id; the click listener is
        // then skipped, but init still runs.
        layNavigationRecalculate = ((ViewGroup) hasViews.findViewById(2131755605));
        if (layNavigationRecalculate!= null) {
            layNavigationRecalculate.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationRecalculateView_.this.recalculateNavigation();
                }

            }
            );
        }
        // Called last so the base init sees the bound views.
        init();
    }

    @Override
    public void showLoader() {
        // Like every override below, this queues the base method on the main thread through
        // UiThreadExecutor instead of running it inline.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.hideLoader();
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void startNavigation(final StartNavigationEvent event) {
        // The event is captured as a final parameter so the queued task passes on the same
        // instance the bus delivered.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.startNavigation(event);
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void resumeNavigation(final OnNavigationResumedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.resumeNavigation(event);
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void pauseNavigation(final OnNavigationPausedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.pauseNavigation(event);
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final NavigationStateUpdatedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.onNavigationStateUpdated(event);
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void navigationStateTooFar(final NavigationStateTooFarEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.navigationStateTooFar(event);
            }

        }
        , 0);
    }

}
