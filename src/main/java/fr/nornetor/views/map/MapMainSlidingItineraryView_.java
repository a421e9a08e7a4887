/*
 * Subclass that inflates the itinerary panel layout, binds its pager and no-results text, and
 * forwards the floating-button handler to the UI thread. Each constructor registers the view with
 * its own change notifier. onFinishInflate inflates the layout once and fires that notifier.
 * onViewChanged then looks up the two child views and runs init, so the panel draws as soon as its
 * children exist.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.views.events.floatingactionbutton.OnFabItineraryClickedEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingItineraryView_ extends MapMainSlidingItineraryView implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingItineraryView_(Context context) {
        super(context);
        init_();
    }

    public MapMainSlidingItineraryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingItineraryView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if(!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_main_sliding_menu_itinerary, this);
            // Fired only after inflation, so the findViewById calls in onViewChanged find the new
            // children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes through a static current notifier, so this view's notifier is swapped
        // in just long enough to register the view, and the previous one is restored so other
        // views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        vpgItineraries =(ViewPager) hasViews.findViewById(R.id.vpgItineraries);
        txtNoResults = (TextView) hasViews.findViewById(R.id.txtNoResults);
        // At this point itineraries holds whatever setItineraries last stored. If it is still
        // null, init shows the no-results text.
        init();
    }

    @Override
    @Subscribe
    public void navigateToCurrentItinerary(final OnFabItineraryClickedEvent event) {
        // Bus events may arrive off the main thread, so the parent handler is queued on the UI
        // thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingItineraryView_.super.navigateToCurrentItinerary(event);
            }
        }, 0);
    }
}
