/*
 * Extends MapMainFragment with what it needs at run time. It supplies or inflates the content
 * view, binds the layout's views and the options menu item to fields, and reads an optional
 * GeoAddress argument. It also moves many base methods onto other threads. Lifecycle order
 * matters: onCreate injects arguments and registers for view-change callbacks, onCreateView stores
 * the root view, and onViewCreated fires onViewChanged, which binds the view fields and then calls
 * baseAfterView and init; onDestroyView drops those references again. Bus handlers, display
 * methods and panel methods are re-posted to the main thread, some after a fixed delay, while
 * refresh, in-bounds and navigation-preparation methods run on a background executor.
 * FragmentBuilder_ creates instances together with their argument bundle.
 */
package fr.nornetor.views.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.melnykov.fab.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionQuestionEvent;
import fr.nornetor.core.navigation.events.NavigationStateTooFarEvent;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculatingEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.navigation.events.RecalculateNavigationEvent;
import fr.nornetor.core.navigation.events.StartNavigationEvent;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.views.events.ShowRidesOnMapEvent;
import fr.nornetor.views.map.events.BackPressedEvent;
import fr.nornetor.views.map.events.CancelItineraryEvent;
import fr.nornetor.views.map.events.CenterToCurrentLocationEvent;
import fr.nornetor.views.map.events.CollapseSlidingPanelEvent;
import fr.nornetor.views.map.events.ForceRefreshUserPlacesEvent;
import fr.nornetor.views.map.events.MapCenterToPositionEvent;
import fr.nornetor.views.map.events.MapInvalidateEvent;
import fr.nornetor.views.map.events.MapZoomToAreaEvent;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;
import fr.nornetor.views.map.events.OnMapLayersUpdatedEvent;
import fr.nornetor.views.map.events.OnMapSingleTapEvent;
import fr.nornetor.views.map.events.OnNothingSelectedEvent;
import fr.nornetor.views.map.events.OnParkingSelectedEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.map.events.OnUserPlaceSelectedEvent;
import fr.nornetor.views.map.events.OnZoomEvent;
import fr.nornetor.views.map.events.SearchAddressForMapResultEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.nornetor.views.map.events.ShowItinerariesSelectionEvent;
import fr.nornetor.views.map.events.ShowItineraryInstructionEvent;
import fr.nornetor.views.map.events.ShowNavigationFullscreenEvent;
import fr.nornetor.views.map.events.ZoomOnMapEvent;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that is the instance actually created, as FragmentBuilder_.build shows. The base
 * class's view fields, its itinerary menu item and extraGeoAddress are filled in here, so base
 * code can rely on each of them only after the lifecycle step below that assigns it.
 */
public final class MapMainFragment_
    extends MapMainFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate installs it as the static current notifier just long enough
     * for init_ to register on it, and onViewCreated later fires it so that onViewChanged binds
     * the views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view kept from onCreateView. It is null before that call and again after onDestroyView,
     * which is why findViewById yields null outside the view's lifetime.
     */
    private View contentView_;

    /**
     * Creates a fragment with arguments. For example, builder().extraGeoAddress(address).build()
     * yields a MapMainFragment_ whose argument bundle holds the address under the key read in
     * injectFragmentArguments_.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier and keeps the old one so it can be restored.
        // Registration done during init_ is recorded on whichever notifier is current at that
        // moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so extraGeoAddress and the options-menu flag are already set
        // when the base class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier, so registrations made later by other objects are not
        // attached to this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through the stored root, not the activity. Until onCreateView stores it, or
        // after onDestroyView clears it, every lookup yields null, including the ones in
        // onViewChanged.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes precedence; the fixed inflation below is used
        // only when the base class returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself; passing true would make it try to add the view a second time.
            contentView_ = inflater.inflate(2130968652, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Super runs first, so the base class can still reach its views while tearing down; the
        // references are dropped only afterwards.
        super.onDestroyView();
        // Clearing the root and every bound view lets the destroyed hierarchy be collected while
        // the fragment object itself may live on, for example on the back stack. A later
        // onCreateView and onViewCreated pass rebinds all of them.
        contentView_ = null;
        laySlider = null;
        layMap = null;
        fabSlider = null;
        laySliding = null;
        laySlidingContent = null;
        viewMapLayers = null;
        viewSlidingAddress = null;
        viewSlidingPoi = null;
        viewSlidingVls = null;
        viewSlidingParking = null;
        viewSlidingRide = null;
        viewSlidingRideSet = null;
        viewNavigationFullscreen = null;
        viewMapNavigationFullscreenSwitch = null;
        viewMapNavigationVoiceGuide = null;
        viewSlidingItinerary = null;
        viewSlidingNavigation = null;
        viewNavigationInstructions = null;
        viewItinerarySummary = null;
        viewNavigationResume = null;
        viewNavigationRecalculate = null;
        viewNavigationNextInstructionView = null;
        viewNavigationSpeed = null;
        viewBssTooFarToDisplay = null;
        viewCenterToPosition = null;
        viewZoneDownloadApp = null;
        viewCompass = null;
        viewWeather = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier that onCreate installed, so notifyViewChanged in onViewCreated
        // calls back into onViewChanged on this same fragment.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Without this flag the framework would not call onCreateOptionsMenu or
        // onOptionsItemSelected below for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, by which time contentView_ has been set. The lookups in
        // onViewChanged therefore resolve against the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type. An id absent from the layout leaves its field
        // null, while a view of another type throws ClassCastException here.
        laySlider = ((SlidingUpPanelLayout) hasViews.findViewById(R.id.laySlider));
        layMap = ((ViewGroup) hasViews.findViewById(R.id.layMap));
        fabSlider = ((FloatingActionButton) hasViews.findViewById(R.id.fabSlider));
        laySliding = ((ViewGroup) hasViews.findViewById(R.id.laySliding));
        laySlidingContent = ((ViewGroup) hasViews.findViewById(R.id.laySlidingContent));
        viewMapLayers = ((MapLayersView) hasViews.findViewById(R.id.viewMapLayers));
        viewSlidingAddress = ((MapMainSlidingAddressView) hasViews.findViewById(R.id.viewSlidingAddress));
        viewSlidingPoi = ((MapMainSlidingPoiView) hasViews.findViewById(R.id.viewSlidingPoi));
        viewSlidingVls = ((MapMainSlidingBikeStationView) hasViews.findViewById(R.id.viewSlidingVls));
        viewSlidingParking = ((MapMainSlidingParkingView) hasViews.findViewById(R.id.viewSlidingParking));
        viewSlidingRide = ((MapMainSlidingRideView) hasViews.findViewById(R.id.viewSlidingRide));
        viewSlidingRideSet = ((MapMainSlidingRideSetView) hasViews.findViewById(R.id.viewSlidingRideSet));
        // The field name and the id differ here, and also for the compass and weather views below.
        // Renaming one of these layout ids means editing its lookup, not just matching a field
        // name.
        viewNavigationFullscreen = ((MapNavigationFullscreenView) hasViews.findViewById(R.id.viewMapNavigationFullscreen));
        viewMapNavigationFullscreenSwitch = ((MapNavigationFullscreenSwitchView) hasViews.findViewById(R.id.viewMapNavigationFullscreenSwitch));
        viewMapNavigationVoiceGuide = ((MapNavigationVoiceGuideView) hasViews.findViewById(R.id.viewMapNavigationVoiceGuide));
        viewSlidingItinerary = ((MapMainSlidingItineraryView) hasViews.findViewById(R.id.viewSlidingItinerary));
        viewSlidingNavigation = ((MapMainSlidingNavigationView) hasViews.findViewById(R.id.viewSlidingNavigation));
        viewNavigationInstructions = ((MapNavigationInstructionsView) hasViews.findViewById(R.id.viewNavigationInstructions));
        viewItinerarySummary = ((MapItinerarySummaryView) hasViews.findViewById(R.id.viewItinerarySummary));
        viewNavigationResume = ((MapNavigationResumeView) hasViews.findViewById(R.id.viewNavigationResume));
        viewNavigationRecalculate = ((MapNavigationRecalculateView) hasViews.findViewById(R.id.viewNavigationRecalculate));
        viewNavigationNextInstructionView = ((MapNavigationNextInstructionView) hasViews.findViewById(R.id.viewNavigationNextInstructionView));
        viewNavigationSpeed = ((MapNavigationSpeedView) hasViews.findViewById(R.id.viewNavigationSpeed));
        viewBssTooFarToDisplay = ((MapBssTooFarToDisplayView) hasViews.findViewById(R.id.viewBssTooFarToDisplay));
        viewCenterToPosition = ((MapCenterToPositionView) hasViews.findViewById(R.id.viewCenterToPosition));
        viewZoneDownloadApp = ((MapZoneDownloadAppView) hasViews.findViewById(R.id.viewZoneDownloadApp));
        viewCompass = ((MapCompassView) hasViews.findViewById(R.id.viewMapCompass));
        viewWeather = ((MapWeatherView) hasViews.findViewById(R.id.viewMapWeather));
        // The listener is attached only when the button exists, so a layout without it simply gets
        // no click handling instead of failing.
        if (fabSlider != null) {
            fabSlider.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The qualified call reaches the outer fragment's onFabClicked from inside the
                    // anonymous listener.
                    MapMainFragment_.this.onFabClicked();
                }

            }
            );
        }
        // Both hooks run only after every field above has been assigned, baseAfterView first and
        // then init, so either may use the views directly. Moving them earlier would expose stale
        // or null fields.
        baseAfterView();
        init();
    }

    private void injectFragmentArguments_() {
        final Bundle args = getArguments();
        // If there are no arguments or the key is missing, extraGeoAddress keeps whatever value it
        // already holds. The key string must match the one used by
        // FragmentBuilder_.extraGeoAddress.
        if (args!= null) {
            if (args.containsKey("extraGeoAddress")) {
                // A value of another type stored under this key would throw ClassCastException at
                // this cast.
                extraGeoAddress = ((GeoAddress) args.getSerializable("extraGeoAddress"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates a fixed menu resource into the supplied menu before calling super, so the base
        // class sees these items when its own onCreateOptionsMenu runs.
        inflater.inflate(2131820547, menu);
        // Keeps a handle on the itinerary item for the base class. findItem returns null if the
        // inflated menu lacks that id.
        itmMapItinerary = menu.findItem(R.id.mnuItemMapItinerary);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true, so the two known ids report the selection as consumed; any other id
        // returns the base class's answer.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.mnuItemMapItinerary:
                showItinerary();
                break;
            case R.id.mnuItemMapSearch:
                showSearch();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first, then only request code 2011 gets extra routing, and it passes just the
        // result code while ignoring the Intent. All other codes get nothing beyond super.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2011:
                onTtsAvailabilityResult(resultCode);
                break;
        }
    }

    @Override
    public void showWaiter() {
        // This and every other UiThreadExecutor wrapper below posts the base call to the main
        // thread as a task instead of running it inline, even when already on that thread. The
        // last argument is the delay in milliseconds (0 here), so callers on any thread return
        // before the base method runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call reaches the base implementation from inside the
                // Runnable. An unqualified showWaiter() would re-enter this wrapper and keep
                // posting itself.
                MapMainFragment_.super.showWaiter();
            }

        }
        , 0L);
    }

    @Override
    public void hideWaiter() {
        // Posted with the same zero delay as showWaiter, so a show followed by a hide from one
        // thread runs in that order on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.hideWaiter();
            }

        }
        , 0L);
    }

    @Override
    protected void hideKeyboard() {
        // The base hideKeyboard runs on the main thread 100 ms after this call, not at once.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.hideKeyboard();
            }

        }
        , 100L);
    }

    @Override
    public void alert(final int _resId) {
        // _resId is final so the posted Runnable can capture it; the base alert receives the same
        // id when the main thread runs the task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.alert(_resId);
            }

        }
        , 0L);
    }

    @Override
    public void inform(final int _resId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.inform(_resId);
            }

        }
        , 0L);
    }

    @Override
    public void refreshActionBar() {
        // Deferred by 500 ms. Each call posts its own task, so two quick calls produce two base
        // calls about 500 ms after each one.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.refreshActionBar();
            }

        }
        , 500L);
    }

    @Subscribe
    @Override
    public void onBackPressedEvent(final BackPressedEvent event) {
        // Bus handler. The event may arrive on whatever thread posted it and is handed to the base
        // handler on the main thread. Because handling is deferred, the poster sees no effect when
        // its post returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onBackPressedEvent(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onMapLayersUpdated(final OnMapLayersUpdatedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onMapLayersUpdated(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onScroll(final OnScrollEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onScroll(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onZoom(final OnZoomEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onZoom(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onMapSingleTap(final OnMapSingleTapEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onMapSingleTap(event);
            }

        }
        , 0L);
    }

    @Override
    public void refreshWeather() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.refreshWeather();
            }

        }
        , 0L);
    }

    @Override
    public void refreshCompass() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.refreshCompass();
            }

        }
        , 0L);
    }

    @Override
    public void clearPois() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.clearPois();
            }

        }
        , 0L);
    }

    @Override
    public void displayPois(final List<Poi> pois) {
        // The list reference is captured, not copied, by this wrapper. Changes made to the same
        // list after this call but before the task runs are visible to the base method.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.displayPois(pois);
            }

        }
        , 0L);
    }

    @Override
    public void clearRides() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.clearRides();
            }

        }
        , 0L);
    }

    @Override
    public void displayRides(final List<Ride> rides) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.displayRides(rides);
            }

        }
        , 0L);
    }

    @Override
    public void clearParkings() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.clearParkings();
            }

        }
        , 0L);
    }

    @Override
    public void displayParkings(final List<BikeParking> parkings) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.displayParkings(parkings);
            }

        }
        , 0L);
    }

    @Override
    public void clearUserPlaces() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.clearUserPlaces();
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void forceDisplayUserPlaces(final ForceRefreshUserPlacesEvent event) {
        // Reached through the bus and always finishing on the main thread, unlike
        // refreshUserPlaces below, which runs on the background executor.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.forceDisplayUserPlaces(event);
            }

        }
        , 0L);
    }

    @Override
    public void displayUserPlaces(final List<UserPlace> userPlaces) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.displayUserPlaces(userPlaces);
            }

        }
        , 0L);
    }

    @Override
    public void refreshReports() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.refreshReports();
            }

        }
        , 0L);
    }

    @Override
    public void clearBss() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.clearBss();
            }

        }
        , 0L);
    }

    @Override
    public void displayBss(final List<BikeStation> bikeStations) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.displayBss(bikeStations);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onnothingSelected(final OnNothingSelectedEvent event) {
        // Overrides the base method of exactly this spelling. Renaming it here alone would stop it
        // overriding, and @Override would then fail compilation.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onnothingSelected(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onPoiSelected(final OnPoiSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onPoiSelected(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onRideSelected(final OnRideSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onRideSelected(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onRideSetSelected(final OnRideSetSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onRideSetSelected(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onBssStationSelected(final OnBikeStationSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onBssStationSelected(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onParkingSelected(final OnParkingSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onParkingSelected(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onUserPlaceSelected(final OnUserPlaceSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onUserPlaceSelected(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onAddressSelected(final OnAddressSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onAddressSelected(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onSearchAddressForMapResult(final SearchAddressForMapResultEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onSearchAddressForMapResult(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void startNavigation(final StartNavigationEvent event) {
        // A start coming from the bus runs on the main thread with no delay, whereas
        // startPreparedNavigation below waits 1000 ms.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.startNavigation(event);
            }

        }
        , 0L);
    }

    @Override
    public void startPreparedNavigation(final Itinerary itinerary) {
        // Posted with a 1000 ms delay. The itinerary captured now is the one the base method
        // receives a second later, even if the caller has moved on.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.startPreparedNavigation(itinerary);
            }

        }
        , 1000L);
    }

    @Override
    public void reLayoutPanel() {
        // Both reLayoutPanel and collapsePanel wait 200 ms before the base call. Calling them one
        // after the other posts them with equal delays in sequence, so they run in call order.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.reLayoutPanel();
            }

        }
        , 200L);
    }

    @Override
    public void collapsePanel() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.collapsePanel();
            }

        }
        , 200L);
    }

    @Override
    public void reSetAnchor() {
        // Delayed 1000 ms, so it runs after a 200 ms panel task that was posted at the same
        // moment.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.reSetAnchor();
            }

        }
        , 1000L);
    }

    @Subscribe
    @Override
    public void onNavigationResumed(final OnNavigationResumedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onNavigationResumed(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onNavigationPaused(final OnNavigationPausedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onNavigationPaused(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void navigationStateTooFar(final NavigationStateTooFarEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.navigationStateTooFar(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void continueNavigationUsingNextSectionQuestion(final ContinueNavigationUsingNextSectionQuestionEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.continueNavigationUsingNextSectionQuestion(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onNavigationStateUpdated(final NavigationStateUpdatedEvent event) {
        // Each state update posts its own zero-delay task, so updates posted from one thread reach
        // the base handler in posting order.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onNavigationStateUpdated(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void OnNavigationRecalculating(final OnNavigationRecalculatingEvent event) {
        // Name kept exactly as the base method spells it, for the same override reason as
        // onnothingSelected above.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.OnNavigationRecalculating(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onRecalculateNavigation(final RecalculateNavigationEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.onRecalculateNavigation(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void stopNavigation(final OnNavigationStoppedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.stopNavigation(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void showCurrentLocation(final CenterToCurrentLocationEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.showCurrentLocation(event);
            }

        }
        , 0L);
    }

    @Override
    public void showInitialLocation() {
        // Also delayed 1000 ms, whereas showCurrentLocation above, driven by the bus, runs without
        // delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.showInitialLocation();
            }

        }
        , 1000L);
    }

    @Subscribe
    @Override
    public void centerToPosition(final MapCenterToPositionEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.centerToPosition(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void collapseSlidingPanel(final CollapseSlidingPanelEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.collapseSlidingPanel(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void zoomToArea(final MapZoomToAreaEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.zoomToArea(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void zoomOnMap(final ZoomOnMapEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.zoomOnMap(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void showRidesOnMap(final ShowRidesOnMapEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.showRidesOnMap(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void showItineraryInstruction(final ShowItineraryInstructionEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.showItineraryInstruction(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void showItineraries(final ShowItinerariesEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.showItineraries(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void showItinerariesSelection(final ShowItinerariesSelectionEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.showItinerariesSelection(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void invalidateMap(final MapInvalidateEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.invalidateMap(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void showNavigationFullscreen(final ShowNavigationFullscreenEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.showNavigationFullscreen(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void cancelItineraries(final CancelItineraryEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.cancelItineraries(event);
            }

        }
        , 0L);
    }

    @Override
    public void updateFabVisibility() {
        // Called directly rather than through the bus, but still deferred to the main thread like
        // the handlers above.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.updateFabVisibility();
            }

        }
        , 0L);
    }

    @Override
    public void delayOnAddressSelected() {
        // Runs the base method on the background executor after a 500 ms delay, not on the main
        // thread. Any view work it does must reach the main thread, for example through the
        // wrappers above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 500L, "") {


            @Override
            public void execute() {
                // Every failure, including Errors, is caught and passed to the process's default
                // uncaught-exception handler together with the executor thread. A background
                // failure is therefore reported like an uncaught one, not lost inside the
                // executor.
                try {
                    MapMainFragment_.super.delayOnAddressSelected();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void refreshPois() {
        // Runs off the main thread with no delay. displayPois, which the base class can call from
        // here, is itself a main-thread wrapper, so results can be shown from this background
        // context.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainFragment_.super.refreshPois();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void displayPoisInBounds(final Bounds bounds) {
        // The Bounds object is captured as passed. The base method reads it on the executor thread
        // after this method has returned.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainFragment_.super.displayPoisInBounds(bounds);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Rides, parkings, user places and bike stations follow the same split. Each refresh method
     * and each in-bounds method runs on the background executor, while the matching clear and
     * list-display methods above run on the main thread.
     */
    @Override
    public void refreshRides() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainFragment_.super.refreshRides();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void displayRidesInBounds(final Bounds bounds) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainFragment_.super.displayRidesInBounds(bounds);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void refreshParkings() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainFragment_.super.refreshParkings();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void displayParkingInBounds(final Bounds bounds) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainFragment_.super.displayParkingInBounds(bounds);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void refreshUserPlaces() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainFragment_.super.refreshUserPlaces();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void displayUserPlacesInBounds(final Bounds bounds) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainFragment_.super.displayUserPlacesInBounds(bounds);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void refreshBikeStations() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainFragment_.super.refreshBikeStations();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void displayBssInBounds(final Bounds bounds) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainFragment_.super.displayBssInBounds(bounds);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void prepareNavigation(final Itinerary itinerary, final boolean displayPanel) {
        // Preparation starts on the background executor at once. Both parameters are final so the
        // task can capture them, and displayPanel is passed through unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainFragment_.super.prepareNavigation(itinerary, displayPanel);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fluent builder on top of the library's FragmentBuilder, whose args bundle collects the
     * values set here until build is called.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MapMainFragment>
    {


        @Override
        public MapMainFragment build() {
            // Instantiates this subclass rather than MapMainFragment, so the threading wrappers
            // and argument injection apply. The declared return type stays the base type.
            MapMainFragment_ fragment_ = new MapMainFragment_();
            // The bundle becomes the fragment's arguments, which injectFragmentArguments_ reads
            // back during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ extraGeoAddress(GeoAddress extraGeoAddress) {
            // Uses the same key that injectFragmentArguments_ reads. Passing null still stores the
            // key, so on read the key is found and extraGeoAddress is set to null.
            args.putSerializable("extraGeoAddress", extraGeoAddress);
            return this;
        }

    }

}
