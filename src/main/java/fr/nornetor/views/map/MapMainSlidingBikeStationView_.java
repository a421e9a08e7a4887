/*
 * Extends the bike station sliding panel with view inflation, view lookup, click wiring and
 * main-thread dispatch. Each constructor calls init_, which registers this view with its own
 * OnViewChangedNotifier and loads the rotation animation. When inflation finishes, onFinishInflate
 * inflates the layout into this view once and fires the notifier, which calls onViewChanged to
 * fill the parent's view fields, attach click listeners and then run init(). The overridden
 * display, refresh and Otto event methods queue the parent's method on the main thread instead of
 * running it on the calling thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationAvailabilitySuccessEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabBssClickedEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingBikeStationView_ extends MapMainSlidingBikeStationView
    implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and the views are bound only on the first
     * call, even if the framework calls it again.
     */
    private boolean viewInflated_ = false;

    /**
     * Belongs to this instance alone; init_ registers the listener on it and onFinishInflate fires
     * it, so the two must use the same object.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingBikeStationView_(Context context) {
        super(context);
        init_();
    }

    public MapMainSlidingBikeStationView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingBikeStationView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated_) {
            viewInflated_ = true;
            // layout resource of the sliding bike station view
            inflate(getContext(), 2130968770, this);
            // Firing the notifier here calls onViewChanged, so the fields are bound only after the
            // child views exist.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs after binding and init(), so it can already use the
        // bound fields.
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped for this instance's own, so the listener registration
        // below lands on it and not on a notifier shared with a view being built at the same time.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // rotation animation resource
        animRotation = AnimationUtils.loadAnimation(getContext(), 2131034139);
        // Restoring the previous notifier keeps an enclosing construction's registrations working
        // after this constructor returns.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null; the lookups cast without checking.
        layAddress = ((ViewGroup) hasViews.findViewById(R.id.layAddress));
        viewVlsChart = ((PieChart) hasViews.findViewById(R.id.vlsChart));
        txtCapacity = ((TextView) hasViews.findViewById(R.id.txtCapacity));
        txtFreeBikes = ((TextView) hasViews.findViewById(R.id.txtFreeBikes));
        txtFreeSlots = ((TextView) hasViews.findViewById(R.id.txtFreeSlots));
        txtName = ((TextView) hasViews.findViewById(R.id.txtName));
        txtAddress = ((TextView) hasViews.findViewById(R.id.txtAddress_));
        txtProvider = ((TextView) hasViews.findViewById(R.id.txtProvider));
        imgFavorite = ((ImageView) hasViews.findViewById(R.id.imgFavorite));
        imgRefresh = ((ImageView) hasViews.findViewById(R.id.imgRefresh));
        imgBonus = ((ImageView) hasViews.findViewById(R.id.imgBonus));
        txtAvailabilitiesLastRefresh = ((TextView) hasViews.findViewById(R.id.txtAvailabilitiesLastRefresh));
        // These views are only click targets, so they are kept as locals rather than in fields.
        View view_itineraryFromHere = hasViews.findViewById(R.id.view_itineraryFromHere);
        View view_refresh = hasViews.findViewById(R.id.view_refresh);
        View view_listStations = hasViews.findViewById(R.id.view_listStations);
        View view_goToStation = hasViews.findViewById(R.id.view_goToStation);
        View view_updateFavorite = hasViews.findViewById(R.id.view_updateFavorite);
        {
            View view_ = view_itineraryFromHere;
            // The listener is attached only if the layout holds this view; otherwise the click
            // action is never wired.
            if (view_ != null) {
                view_.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MapMainSlidingBikeStationView_.this.itineraryFromHere();
                    }
                });
            }
        }
        {
            View view_ = view_refresh;
            if (view_ != null) {
                view_.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MapMainSlidingBikeStationView_.this.refresh();
                    }
                });
            }
        }
        {
            View view_ = view_listStations;
            if (view_ != null) {
                view_.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MapMainSlidingBikeStationView_.this.listStations();
                    }
                });
            }
        }
        {
            View view_ = view_goToStation;
            if (view_ != null) {
                view_.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MapMainSlidingBikeStationView_.this.goToStation();
                    }
                });
            }
        }
        {
            View view_ = view_updateFavorite;
            if (view_ != null) {
                view_.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // updateFavorite is overridden below, so a tap queues the parent's update
                        // on the main thread instead of running it right away.
                        MapMainSlidingBikeStationView_.this.updateFavorite();
                    }
                });
            }
        }
        {
            // Unlike the views just above, imgBonus is a field, so the bonus click works through
            // the same reference the parent uses.
            View view_ = imgBonus;
            if (view_ != null) {
                view_.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MapMainSlidingBikeStationView_.this.showBonus();
                    }
                });
            }
        }
        // init() runs last, after every field and listener is set, so it can rely on them.
        init();
    }

    @Override
    public void loadAvailabilities() {
        // runTask posts the parent's method to the main-thread handler with no delay; the caller
        // returns at once, and the work runs on a later turn of the main looper, even when the
        // caller is already on that thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingBikeStationView_.super.loadAvailabilities();
            }
        }, 0);
    }

    @Override
    public void displayLoading() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingBikeStationView_.super.displayLoading();
            }
        }, 0);
    }

    /**
     * Otto may deliver this event on the thread that posted it; queueing it keeps the parent's UI
     * updates on the main thread.
     */
    @Subscribe
    @Override
    public void onAvailabilitiesUpdated(final GetBikeStationAvailabilitySuccessEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingBikeStationView_.super.onAvailabilitiesUpdated(event);
            }
        }, 0);
    }

    @Subscribe
    @Override
    public void goToStation(final OnFabBssClickedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingBikeStationView_.super.goToStation(event);
            }
        }, 0);
    }

    @Override
    public void updateFavorite() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingBikeStationView_.super.updateFavorite();
            }
        }, 0);
    }

    @Override
    public void displayLoader() {
        // displayLoader and hideLoader are each queued in order of call, so a show followed by a
        // hide on the same thread runs in that order.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingBikeStationView_.super.displayLoader();
            }
        }, 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingBikeStationView_.super.hideLoader();
            }
        }, 0);
    }
}
