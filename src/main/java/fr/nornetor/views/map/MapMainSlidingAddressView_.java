/*
 * Wraps MapMainSlidingAddressView so that it inflates its own layout, binds the child views into
 * the inherited fields and runs selected superclass methods on the UI thread. Each constructor
 * registers the view with a private notifier. onFinishInflate inflates the layout once and fires
 * that notifier, which calls onViewChanged with this view. onViewChanged looks up every child by
 * id and attaches click handlers that forward to superclass actions. It calls init only after
 * that, so init sees the bound views. The overridden display methods and the two bus handlers
 * queue their superclass call with UiThreadExecutor instead of running it inline.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.geolocation.webservices.events.OnReverseGeocodingSuccessEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabAddressClickedEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingAddressView_
    extends MapMainSlidingAddressView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation if onFinishInflate runs again; without it the layout's
     * children would be added twice and the listeners bound again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier, so view-changed callbacks fired by this view reach only this view's
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingAddressView_(Context context) {
        super(context);
        // Registration happens after the superclass constructor has run, so the listener is in
        // place before onFinishInflate can fire for a view built from XML.
        init_();
    }

    public MapMainSlidingAddressView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingAddressView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_sliding_address, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs after inflation and binding, so it already sees the bound
        // fields.
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier used for registration is a static slot. It is swapped in, used to register
        // this listener, then the previous one is put back, which leaves an enclosing component's
        // notifier untouched when views are nested.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The notifier calls this with this view as hasViews. A missing id yields null, which is why
     * each click listener below is attached only when its view exists; the assigned fields may
     * then stay null.
     */
    public void onViewChanged(HasViews hasViews) {
        layReports = ((ViewGroup) hasViews.findViewById(R.id.layoutMapSlidingAddressReports));
        txtAddress = ((TextView) hasViews.findViewById(R.id.viewAddressTxtAddress));
        txtCity = ((TextView) hasViews.findViewById(R.id.viewAddressTxtCity));
        txtLoader = ((TextView) hasViews.findViewById(R.id.viewAddressTxtLoader));
        layActions = ((ViewGroup) hasViews.findViewById(R.id.viewAddressLayActions));
        imgFavorite = ((ImageView) hasViews.findViewById(R.id.viewAddressImgFavorite));
        btnEdit = hasViews.findViewById(R.id.viewAddressBtnEdit);
        btnSave = hasViews.findViewById(R.id.viewAddressBtnSave);
        View viewItineraryFromHere = hasViews.findViewById(R.id.viewAddressBtnItinerayFromHere);
        View viewShare = hasViews.findViewById(R.id.viewAddressBtnShare);
        View viewReport = hasViews.findViewById(R.id.mapSlidingMenuBtnReport);
        View viewReportFriendly = hasViews.findViewById(R.id.mapSlidingMenuBtnReportFriendly);
        View viewReportUnfriendly = hasViews.findViewById(R.id.mapSlidingMenuBtnReportUnfriendly);
        View viewNavigate = hasViews.findViewById(R.id.viewAddressBtnNavigate);
        if (viewItineraryFromHere != null) {
            viewItineraryFromHere.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingAddressView_.this.itineraryFromHere();
                }
            });
        }
        if (viewShare != null) {
            viewShare.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingAddressView_.this.share();
                }
            });
        }
        if (imgFavorite != null) {
            imgFavorite.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingAddressView_.this.updateFavorite();
                }
            });
        }
        if (btnEdit != null) {
            btnEdit.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    // The edit button calls updateFavoriteTitle, while the favorite image calls
                    // updateFavorite, so editing and toggling stay separate actions.
                    MapMainSlidingAddressView_.this.updateFavoriteTitle();
                }
            });
        }
        if (viewReport != null) {
            viewReport.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingAddressView_.this.reportCartographicIssue();
                }
            });
        }
        if (viewReportFriendly != null) {
            viewReportFriendly.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingAddressView_.this.reportFriendlyCyclability();
                }
            });
        }
        if (viewReportUnfriendly != null) {
            viewReportUnfriendly.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingAddressView_.this.reportUnfriendlyCyclability();
                }
            });
        }
        if (viewNavigate != null) {
            viewNavigate.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    // Calls the no-argument navigateToAddress, not the bus handler below that
                    // takes an OnFabAddressClickedEvent.
                    MapMainSlidingAddressView_.this.navigateToAddress();
                }
            });
        }
        // Runs last so the superclass init finds every field bound and every handler attached.
        init();
    }

    @Override
    public void init() {
        // The superclass init is queued on the UI thread rather than run inline, so code after a
        // call to init can run before init does.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingAddressView_.super.init();
            }
        }
        , 0);
    }

    @Override
    @Subscribe
    public void onReverseGeocodeAddress(final OnReverseGeocodingSuccessEvent event) {
        // The superclass handler is queued on the UI thread, so it runs after this bus delivery
        // returns rather than inside it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingAddressView_.super.onReverseGeocodeAddress(event);
            }
        }
        , 0);
    }

    @Override
    @Subscribe
    public void navigateToAddress(final OnFabAddressClickedEvent event) {
        // Same queuing as above for the floating button's address event.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingAddressView_.super.navigateToAddress(event);
            }
        }
        , 0);
    }

    @Override
    public void displayLoading() {
        // This and the three display methods below follow one pattern: the superclass call is
        // queued on the UI thread with no delay, so a call from any thread updates views there, in
        // the order the calls were queued.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingAddressView_.super.displayLoading();
            }
        }
        , 0);
    }

    @Override
    public void displayLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingAddressView_.super.displayLoader();
            }
        }
        , 0);
    }

    @Override
    public void displayError() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingAddressView_.super.displayError();
            }
        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingAddressView_.super.hideLoader();
            }
        }
        , 0);
    }

}
