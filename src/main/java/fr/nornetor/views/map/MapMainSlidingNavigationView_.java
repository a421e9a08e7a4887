/*
 * Adds view binding and UI-thread dispatch to MapMainSlidingNavigationView. Each constructor
 * registers the instance with its own OnViewChangedNotifier. onFinishInflate then inflates the
 * navigation layout into the view once and fires that notifier. The notifier calls onViewChanged,
 * which looks up the layouts, text fields and list, attaches click handlers to the four buttons
 * and finally calls init(). The bus subscribers and updateState do no work themselves: each wraps
 * the superclass call in a Runnable handed to UiThreadExecutor, so the view is only changed on the
 * UI thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.navigation.NavigationState;
import fr.nornetor.core.navigation.events.NavigationStateForceUpdatedEvent;
import fr.nornetor.core.navigation.events.NavigationStateTooFarEvent;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The MapMainSlidingNavigationView with different layouts.<br/>
 * <li>navigation state</li>
 * <li>navigation state when user is too far</li>
 * <li>navigation state when user reached destination</li>
 * 
 */
public final class MapMainSlidingNavigationView_
    extends MapMainSlidingNavigationView
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; init_ registers the view on it, so notifyViewChanged in
     * onFinishInflate reaches this view's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards onFinishInflate so the layout is inflated and the views bound at most once, even if
     * it is called again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Every constructor calls init_ right after the superclass constructor, so the listener is
     * registered before inflation can finish.
     */
    public MapMainSlidingNavigationView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public MapMainSlidingNavigationView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingNavigationView_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as root attaches the layout's children to this view, which the
            // id lookups in onViewChanged rely on.
            inflate(getContext(), R.layout.map_sliding_navigation_layout, this);
            // Runs onViewChanged, including its init() call, before the superclass
            // onFinishInflate.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier makes this instance's notifier the static current one and returns the
        // one it displaced. Restoring that one after registering keeps this view out of any other
        // view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * findViewById returns null for an id absent from the layout. Only the four buttons are
     * null-checked, so a missing layout or text view simply leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        layNavigationState = ((ViewGroup) hasViews.findViewById(R.id.lay_navigation_state));
        layNavigationStateTooFar = ((ViewGroup) hasViews.findViewById(R.id.lay_navigation_state_too_far));
        layNavigationReachedDestination = ((ViewGroup) hasViews.findViewById(R.id.lay_navigation_reached_destination));
        layNavigationEnding = ((ViewGroup) hasViews.findViewById(R.id.lay_navigation_ending));
        txtDistance = ((TextView) hasViews.findViewById(R.id.txt_navigation_distance));
        txtTime = ((TextView) hasViews.findViewById(R.id.txt_navigation_eta));
        txtEta = ((TextView) hasViews.findViewById(R.id.txt_navigation_eta_layout));
        txtAverageSpeedSinceStart = ((TextView) hasViews.findViewById(R.id.txt_average_speed_since_start));
        txtDistanceSinceStart = ((TextView) hasViews.findViewById(R.id.txt_distance_since_start));
        txtDurationSinceStart = ((TextView) hasViews.findViewById(R.id.txt_duration_since_start));
        lstSteps = ((ListView) hasViews.findViewById(R.id.lst_directions));
        View view_18 = hasViews.findViewById(R.id.btn_settings);
        View view_19 = hasViews.findViewById(R.id.btn_stop_navigation);
        View view_20 = hasViews.findViewById(R.id.btn_share);
        View view_21 = hasViews.findViewById(R.id.btn_feedback);
        // Each listener forwards to a superclass action; only the settings handler also receives
        // the clicked view.
        if (view_18!= null) {
            view_18.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapMainSlidingNavigationView_.this.displayNavigationSettings(view);
                }

            }
            );
        }
        if (view_19!= null) {
            view_19.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapMainSlidingNavigationView_.this.stopNavigation();
                }

            }
            );
        }
        if (view_20 != null ) {
            view_20.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapMainSlidingNavigationView_.this.shareItinerary();
                }

            }
            );
        }
        if (view_21 != null ) {
            view_21.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapMainSlidingNavigationView_.this.sendItineraryFeedback();
                }

            }
            );
        }
        // Called last so the superclass sees every bound field and listener.
        init();
    }

    /**
     * Notify the view that the user went too far.
     * 
     * @param event
     *            the event triggered by the otto event bus.
     */
    @Override
    @Subscribe
    public void navigationStateTooFar(final NavigationStateTooFarEvent event) {
        // Otto delivers the event on the posting thread; this override only queues the superclass
        // handler on the UI thread with no delay and returns, so the view changes after this
        // method ends.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingNavigationView_.super.navigationStateTooFar(event);
            }

        }
        , 0);
    }

    /**
     * Event received when the NavigationState is updated.
     * 
     * @param event
     *            the event containing the new NavigationState.
     */
    @Override
    @Subscribe
    public void onNavigationStateUpdated(final NavigationStateUpdatedEvent event) {
        // Same hand-off as navigationStateTooFar; the event is captured as final for the Runnable.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingNavigationView_.super.onNavigationStateUpdated(event);
            }

        }
        , 0);
    }

    /**
     * Event received when the NavigationState is force updated.
     * 
     * @param event
     *            the event containing the new NavigationState.
     */
    @Override
    @Subscribe
    public void onNavigationStateForceUpdated(final NavigationStateForceUpdatedEvent event) {
        // Forced updates take the same queued path as ordinary ones.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingNavigationView_.super.onNavigationStateForceUpdated(event);
            }

        }
        , 0);
    }

    /**
     * Resumption is also deferred to the UI thread, with the event passed through unchanged.
     */
    @Override
    @Subscribe
    public void onNavigationResumed(final OnNavigationResumedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingNavigationView_.super.onNavigationResumed(event);
            }

        }
        , 0);
    }

    /**
     * Update the view according to the provided {@link NavigationState}.
     * 
     * @param newNavigationState
     *            the new navigation state.
     */
    @Override
    public void updateState(final NavigationState newNavigationState, final boolean mCenterOnLocation) {
        // Not a bus subscriber, yet still deferred: whatever thread calls it, the superclass
        // receives both arguments later on the UI thread, so the view is not yet updated when this
        // returns.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingNavigationView_ .super.updateState(newNavigationState,mCenterOnLocation);
            }

        }
        , 0);
    }

}
