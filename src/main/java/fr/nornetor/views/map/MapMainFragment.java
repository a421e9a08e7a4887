/*
 * Drives the main map screen: a map view, a sliding-up panel whose content depends on a mode kept
 * in a SlidingModeStack, and a set of overlay widgets. Bus events (selections, scroll and zoom,
 * itinerary and navigation lifecycle) push, pop or reset stack items and then call
 * refreshSlidingMode, which clears map layers, switches overlay and panel visibility and queues
 * the panel state. Layer refreshers read POIs, rides, parkings, user places, reports and bike
 * stations from repositories for a cached area and redraw only when the view leaves that area.
 * Starting navigation runs startNavigation, then prepareNavigation, then either a recalculation
 * request or startPreparedNavigation. init must run before any handler, because it creates the
 * stack every method reads.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.melnykov.fab.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.squareup.otto.Subscribe;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.map.MapZoomLevel;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionQuestionEvent;
import fr.nornetor.core.navigation.events.NavigationStateTooFarEvent;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculatingEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.navigation.events.RecalculateNavigationEvent;
import fr.nornetor.core.navigation.events.StartNavigationEvent;
import fr.nornetor.core.navigation.events.StopNavigationEvent;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.stats.Stat;
import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.core.user.ItineraryBikeType;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.services.NavigationGuideService;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.Iconable;
import fr.nornetor.views.events.ShowActionBarEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRidesOnMapEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabAddressClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabBssClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabItineraryClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabNavigationClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabParkingClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabPoiClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideClickedEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.map.events.BackPressedEvent;
import fr.nornetor.views.map.events.CancelItineraryEvent;
import fr.nornetor.views.map.events.CenterToCurrentLocationEvent;
import fr.nornetor.views.map.events.CollapseSlidingPanelEvent;
import fr.nornetor.views.map.events.ForceRefreshUserPlacesEvent;
import fr.nornetor.views.map.events.MapCenterToPositionEvent;
import fr.nornetor.views.map.events.MapInvalidateEvent;
import fr.nornetor.views.map.events.MapZoomToAreaEvent;
import fr.nornetor.views.map.events.NavigationSettingsUpdatedEvent;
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
import fr.nornetor.views.search.SearchGeoAddressFragment_;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@EFragment
public class MapMainFragment extends BaseFragment implements ActionBarOverlayed, Iconable {

    @Override
    public int getIcon() {
        return R.drawable.ic_action_place;
    }

    public enum SlidingMode {ADDRESS, ITINERARY, NONE, NAVIGATION, PARKING, POI, RIDE, RIDESET, VLS}

    /**
     * Injected fields stay protected so that the adapter in the same package can assign them. They
     * are null until injection runs, which has to happen before init.
     */
    @Inject
    protected NavigationGuideManager navigationGuideManager;
    @Inject
    protected GeocodingClient geocodingClient;
    @Inject
    protected NavigationFeedBackManager navigationFeedbackManager;
    @Inject
    protected GeoLocationManager geoLocationManager;
    @Inject
    protected ItineraryCalculatorClient itineraryCalculatorClient;
    /**
     * The map comes from injection, not from the layout. init gives it the activity and inserts
     * its view into layMap at index 0, so the overlay views declared in the layout draw on top of
     * it.
     */
    @Inject
    protected NornetorNavigationMapView mapView;
    @Inject
    protected BikeStationManager bssManager;
    @Inject
    protected BikeStationRepository bssRepository;
    @Inject
    protected BikeParkingRepository parkingRepository;
    @Inject
    protected BikeParkingManager parkingManager;
    @Inject
    protected PoiManager poiManager;
    @Inject
    protected PoiRepository poiRepository;
    @Inject
    protected PoiCategoryRepository poiCategoryRepository;
    @Inject
    protected ReportManager reportManager;
    @Inject
    protected ReportRepository reportRepository;
    @Inject
    protected StatsManager statsManager;
    @Inject
    protected RideManager rideManager;
    @Inject
    protected RideRepository rideRepository;
    @Inject
    protected Analytics analytics;
    @Inject
    protected UserPlaceManager userPlaceManager;
    @Inject
    protected UserPlaceRepository userPlaceRepository;

    /**
     * Holds the panel mode and its payload, such as the itinerary list, as a stack. Handlers treat
     * a false return from goBack as "nothing to return to" and reset to NONE. It is created in
     * init, so any use before that throws.
     */
    protected SlidingModeStack slidingModeStack;

    @ViewById(R.id.laySlider)
    protected SlidingUpPanelLayout laySlider;
    @ViewById(R.id.laySliderContent)
    protected ViewGroup laySliding;
    @ViewById
    protected ViewGroup laySlidingContent;
    @ViewById(R.id.layMap)
    protected ViewGroup layMap;
    @ViewById(R.id.viewMapCenterToPosition)
    protected MapCenterToPositionView viewCenterToPosition;
    @ViewById(R.id.viewBssTooFarToDisplay)
    protected MapBssTooFarToDisplayView viewBssTooFarToDisplay;
    @ViewById(R.id.viewCompass)
    protected MapCompassView viewCompass;
    @ViewById(R.id.viewWeather)
    protected MapWeatherView viewWeather;
    @ViewById(R.id.viewZoneDownloadApp)
    protected MapZoneDownloadAppView viewZoneDownloadApp;
    @ViewById(R.id.viewMapLayers)
    protected MapLayersView viewMapLayers;
    @ViewById(R.id.laySlidingAddress)
    protected MapMainSlidingAddressView viewSlidingAddress;
    @ViewById(R.id.laySlidingPoi)
    protected MapMainSlidingPoiView viewSlidingPoi;
    @ViewById(R.id.laySlidingRide)
    protected MapMainSlidingRideView viewSlidingRide;
    @ViewById(R.id.laySlidingRideSet)
    protected MapMainSlidingRideSetView viewSlidingRideSet;
    @ViewById(R.id.laySlidingVls)
    protected MapMainSlidingBikeStationView viewSlidingVls;
    @ViewById(R.id.laySlidingParking)
    protected MapMainSlidingParkingView viewSlidingParking;
    @ViewById(R.id.laySlidingItinerary)
    protected MapMainSlidingItineraryView viewSlidingItinerary;
    @ViewById(R.id.laySlidingItinerarySummary)
    protected MapItinerarySummaryView viewItinerarySummary;
    @ViewById(R.id.laySlidingNavigation)
    protected MapMainSlidingNavigationView viewSlidingNavigation;
    @ViewById(R.id.viewNavigationSpeed)
    protected MapNavigationSpeedView viewNavigationSpeed;
    @ViewById(R.id.viewNavigationInstructions)
    protected MapNavigationInstructionsView viewNavigationInstructions;
    @ViewById(R.id.viewNavigationResume)
    protected MapNavigationResumeView viewNavigationResume;
    @ViewById(R.id.viewFullscreenNavigation)
    protected MapNavigationFullscreenView viewNavigationFullscreen;
    @ViewById(R.id.viewNextInstruction)
    protected MapNavigationNextInstructionView viewNavigationNextInstructionView;
    @ViewById(R.id.viewMapNavigationVoiceGuide)
    protected MapNavigationVoiceGuideView viewMapNavigationVoiceGuide;
    @ViewById(R.id.viewMapNavigationFullscreenSwitch)
    protected MapNavigationFullscreenSwitchView viewMapNavigationFullscreenSwitch;
    @ViewById(R.id.viewNavigationRecalculate)
    protected MapNavigationRecalculateView viewNavigationRecalculate;

    @ViewById(R.id.fabSlider)
    protected FloatingActionButton fabSlider;
    /**
     * Menu item whose visibility follows NONE mode. updateItineraryMenuItem does nothing while it
     * is null.
     */
    protected MenuItem itmMapItinerary;

    /**
     * Address to select at startup. When it is set before init, init selects it in place of
     * showing the initial location, and delayOnAddressSelected then clears it.
     */
    protected GeoAddress extraGeoAddress = null;
    /**
     * Point of the last itinerary instruction shown. Together with the next one it gives the area
     * to zoom to. It is reset whenever a new itinerary list or selection is displayed, so the
     * first instruction only recenters.
     */
    protected GeoPoint previousInstruction = null;
    /**
     * Each layer's cached area: the expanded bounds its items were last loaded for. null means
     * nothing is cached, so the next refresh reloads. Each clear helper sets its own field back to
     * null.
     */
    protected Bounds currentPoisBounds = null;
    protected Bounds currentBssBounds = null;
    protected Bounds currentParkingsBounds = null;
    protected Bounds currentUserPlacesBounds = null;
    protected Bounds currentRidesBounds = null;
    /**
     * At most one loader dialog is tracked. Each new one cancels or replaces the previous so that
     * none is left showing.
     */
    private Dialog loadingDialog;
    /**
     * Set by onPause and cleared by onResume. Most selection, scroll and zoom handlers do nothing
     * while it is true.
     */
    private boolean paused = false;
    private boolean mapReady = true;
    /**
     * Remembers whether the action bar was last shown or hidden, so that refreshActionBar in
     * onResume can restore it.
     */
    private boolean actionBarVisible = true;
    /**
     * While true, onNavigationStateUpdated does not force the panel to anchored near arrival.
     */
    private boolean navigationPanelFixed = false;
    /**
     * wasPaused and lastBoundsCenter let showInitialLocation return to the last viewed map center
     * after a pause, instead of jumping to the user's location.
     */
    private boolean wasPaused = false;
    private GeoPoint lastBoundsCenter = null;

    /**
     * Runs once the views exist. The stack is created first because refreshSlidingMode and the
     * panel listener read it. The map gets its context before its view is fetched and added.
     * Starting in NONE mode hides the panel. Map setup then runs, and finally either the pending
     * address or the initial location is shown.
     */
    @AfterViews
    public void init() {
        Logs.method(this);
        slidingModeStack = new SlidingModeStack(bus);
        mapView.setContext(getActivity());
        layMap.addView(mapView.getView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slidingModeStack.setAsNone();
        refreshSlidingMode();
        viewSlidingItinerary.setLaySlider(laySlider);
        laySlider.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // In itinerary and navigation modes the action bar stays hidden and the slide is
                // ignored. Otherwise the bar fades across the top half of the slide: offset 0.75
                // gives alpha 1 - (0.25 / 0.5) = 0.5, and offset 1.0 gives alpha 0, which hides
                // it. showActionBar sets alpha 1 first, and the next call then overrides it with
                // the computed value.
                if (!slidingModeStack.currentIsItinerary() && !slidingModeStack.currentIsNavigation()) {
                    if (slideOffset > 0.5f) {
                        float alpha = 1f - ((slideOffset - 0.5f) / 0.5f) * 1f;
                        if (alpha == 0f)
                            hideActionBar();
                        else
                            showActionBar();
                        ((MainActivity_) getActivity()).setActionBarAlpha(alpha);
                    } else {
                        ((MainActivity_) getActivity()).showActionBar(null);
                        ((MainActivity_) getActivity()).setActionBarAlpha(1f);
                        // This branch calls the activity directly, not showActionBar, so the flag
                        // has to be set here for refreshActionBar to restore the right state.
                        actionBarVisible = true;
                    }
                }
            }

            @Override
            public void onPanelCollapsed(View panel) {
                Logs.debug(this, "onPanelCollapsed");
                // Each settled panel state recomputes the FAB, because the slider layout hides or
                // shows its button as the panel moves.
                updateFabVisibility();
            }

            @Override
            public void onPanelExpanded(View panel) {
                Logs.debug(this, "onPanelExpanded");
                // Logs one swipe per mode when the panel is fully expanded. Parking and ride-set
                // modes have no branch and log nothing.
                if (slidingModeStack.currentIsItinerary()) {
                    analytics.swipe("ItinerarySlideUp");
                } else if (slidingModeStack.currentIsNavigation()) {
                    analytics.swipe("NavigationSlideUp");
                } else if (slidingModeStack.currentIsAddress()) {
                    analytics.swipe("AddressSlideUp");
                } else if (slidingModeStack.currentIsRide()) {
                    analytics.swipe("RideSlideUp");
                } else if (slidingModeStack.currentIsPoi()) {
                    analytics.swipe("PoiSlideUp");
                } else if (slidingModeStack.currentIsBikeStation()) {
                    analytics.swipe("BssSlideUp");
                }
                updateFabVisibility();
            }

            @Override
            public void onPanelAnchored(View panel) {
                Logs.debug(this, "onPanelAnchored");
                updateFabVisibility();
            }

            @Override
            public void onPanelHidden(View panel) {
                Logs.debug(this, "onPanelHidden");
            }

            @Override
            public void onPanelHiddenExecuted(View panel, Interpolator animation, int duration) {
                Logs.debug(this, "onPanelHiddenExecuted");
                updateFabVisibility();
            }

            @Override
            public void onPanelShownExecuted(View panel, Interpolator animation, int duration) {
                Logs.debug(this, "onPanelShownExecuted");
                updateFabVisibility();
            }

            @Override
            public void onPanelExpandedStateY(View panel, boolean isShown) {
                Logs.debug(this, "onPanelExpandedStateY");
            }

            @Override
            public void onPanelCollapsedStateY(View panel, boolean isShown) {
                Logs.debug(this, "onPanelCollapsedStateY");
            }

            @Override
            public void onPanelLayout(View panel, SlidingUpPanelLayout.PanelState state) {
                Logs.debug(this, "onPanelLayout");
            }
        });
        // The map is configured after the panel wiring and before choosing where to center, so the
        // first move applies to a map that is already set up.
        setUpMapView();
        if (extraGeoAddress != null) {
            delayOnAddressSelected();
        } else {
            showInitialLocation();
        }
    }

    /**
     * Selects the startup address through the normal handler and then clears it, so that a later
     * init or resume does not select it again.
     */
    public void delayOnAddressSelected() {
        onAddressSelected(new OnAddressSelectedEvent(extraGeoAddress));
        extraGeoAddress = null;
    }

    /**
     * Sets the itinerary item's visibility from the current mode before the parent builds the
     * menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        updateItineraryMenuItem();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void updateItineraryMenuItem() {
        if (itmMapItinerary != null) {
            itmMapItinerary.setVisible(slidingModeStack.currentIsNone());
        }
    }

    /**
     * Clears paused, resumes the map and reattaches the centering view to it. It then restores the
     * mode-specific display, refreshes every layer and overlay for the current view, and puts the
     * action bar back as it was before the pause.
     */
    @Override
    public void onResume() {
        Logs.info(this, "onResume");
        super.onResume();
        paused = false;
        mapView.onResume();
        Logs.debug(this, "" + mapView.getCurrentCenter());
        viewCenterToPosition.onLocationManagerUpdate(null);
        viewCenterToPosition.setMapView(mapView);
        // The flag holds the "show_facilities" preference. When it is off, the bike-station layer
        // and its cached area are cleared, and the next refresh reloads the area if the manager
        // allows it.
        boolean clear = Prefs.getBoolean(context, "show_facilities");
        if (!clear) {
            clearBss();
        }
        analytics.view("Main");
        // In navigation the map recenters on the user. In itinerary mode the list stored in the
        // current stack item is shown again, so the results come back without a new request.
        if (slidingModeStack.currentIsNavigation()) {
            showCurrentLocation(null);
        } else if (slidingModeStack.currentIsItinerary()) {
            Logs.debug(context, "Back to itineraries :" + slidingModeStack.current().itineraries);
            bus.post(new ShowActionBarEvent());
            displayItineraries(slidingModeStack.current().itineraries);
        }
        refreshPois();
        refreshWeather();
        refreshCompass();
        refreshParkings();
        refreshUserPlaces();
        refreshReports();
        refreshBikeStations();
        mapView.invalidate();
        viewMapNavigationVoiceGuide.onResume();
        refreshActionBar();
    }

    public void refreshActionBar() {
        Logs.debug(this, "isActionBarVisible:" + actionBarVisible);
        if (!actionBarVisible) {
            hideActionBar();
        } else {
            showActionBar();
        }
    }

    /**
     * paused is set before the map pauses, so events that arrive meanwhile are ignored. wasPaused
     * lets showInitialLocation reuse lastBoundsCenter the next time it runs.
     */
    @Override
    public void onPause() {
        Logs.method(this);
        paused = true;
        mapView.onPause();
        wasPaused = true;
        super.onPause();
    }

    private void setUpMapView() {
        Logs.method(this);
        mapView.setUpMap();
        mapView.showUserLocation();
    }

    /**
     * Routes a back request from the bus through the same logic as the system back key.
     */
    @Subscribe
    public void onBackPressedEvent(BackPressedEvent event) {
        onBackPressed();
    }

    /**
     * An expanded or anchored panel is collapsed first, and that consumes the press. Otherwise the
     * mode decides. In navigation, an open fullscreen view closes, and if none is open the
     * navigation stops. In itinerary mode the itineraries are cancelled. In a detail mode a forced
     * tap pops the stack. In NONE the parent decides. The return value tells the caller whether
     * the press was handled.
     */
    @Override
    public boolean onBackPressed() {
        boolean managed = false;
        if (laySlider.getPanelState() != PanelState.EXPANDED && laySlider.getPanelState() != PanelState.ANCHORED) {
            if (slidingModeStack.currentIsNavigation()) {
                if (viewNavigationFullscreen.getVisibility() == View.VISIBLE) {
                    viewNavigationFullscreen.setVisibility(View.GONE);
                } else {
                    bus.post(new StopNavigationEvent());
                }
                managed = true;
            } else if (slidingModeStack.currentIsItinerary()) {
                cancelItineraries(null);
                managed = true;
            } else if (slidingModeStack.currentIsAddress() || slidingModeStack.currentIsBikeStation() || slidingModeStack.currentIsPoi() || slidingModeStack.currentIsRide() || slidingModeStack.currentIsRideSet() || slidingModeStack.currentIsParking()) {
                onMapSingleTap(new OnMapSingleTapEvent(true));
                managed = true;
            } else {
                managed = super.onBackPressed();
            }
        } else {
            // Posted to the slider's queue, so the collapse runs on a later turn of the UI loop,
            // not inside the key handling.
            laySlider.post(new Runnable() {

                @Override
                public void run() {
                    laySlider.setPanelState(PanelState.COLLAPSED);
                }
            });
            managed = true;
        }
        return managed;
    }

    /**
     * Re-reads the facilities preference and resumes the map so that the change takes effect.
     * currentPoisBounds is nulled so the POIs reload even when the view is still inside their
     * cached area. The other layers keep their cache unless their own checks force a reload.
     */
    @Subscribe
    public void onMapLayersUpdated(OnMapLayersUpdatedEvent event) {
        Logs.debug(this, "displayFacilities: " + Prefs.getBoolean(context, "show_facilities"));
        mapView.setShowFacilities(Prefs.getBoolean(context, "show_facilities"));
        mapView.onResume();
        currentPoisBounds = null;
        refreshPois();
        refreshBikeStations();
        refreshReports();
        refreshParkings();
        refreshUserPlaces();
        refreshWeather();
        refreshCompass();
        refreshRides();
    }

    public void showItinerary() {
        analytics.menuClick("MenuMainItinerary");
        // Opens the itinerary screen as a new fragment through the bus and records the menu click.
        bus.post(new ShowFragmentEvent(ItineraryFragment_.builder().build()));
    }

    public void showSearch() {
        analytics.menuClick("MapMainSearch");
        // isComingFromMap(true) marks the search as opened from the map. Its result is expected
        // back as SearchAddressForMapResultEvent.
        bus.post(new ShowFragmentEvent(SearchGeoAddressFragment_.builder().isComingFromMap(true).build()));
    }

    /**
     * Posts the FAB event for the current mode. Ride-set and NONE modes post nothing, and
     * updateFabVisibility hides the button in those modes anyway.
     */
    @Click(R.id.fabSlider)
    public void onFabClicked() {
        if (slidingModeStack.currentIsAddress()) {
            bus.post(new OnFabAddressClickedEvent());
        } else if (slidingModeStack.currentIsBikeStation()) {
            bus.post(new OnFabBssClickedEvent());
        } else if (slidingModeStack.currentIsParking()) {
            bus.post(new OnFabParkingClickedEvent());
        } else if (slidingModeStack.currentIsPoi()) {
            bus.post(new OnFabPoiClickedEvent());
        } else if (slidingModeStack.currentIsRide()) {
            bus.post(new OnFabRideClickedEvent());
        } else if (slidingModeStack.currentIsItinerary()) {
            bus.post(new OnFabItineraryClickedEvent());
        } else if (slidingModeStack.currentIsNavigation()) {
            bus.post(new OnFabNavigationClickedEvent());
        }
    }

    /**
     * Redraws the whole screen for the current stack mode. The handlers here call it after push
     * and setAsNone. It also updates the itinerary menu item, because that item is only visible in
     * NONE mode.
     */
    public void refreshSlidingMode() {
        Logs.info(this, "mode: " + slidingModeStack.currentMode());
        updateItineraryMenuItem();
        mapView.clearItineraries();
        mapView.clearItineraryInstruction();
        mapView.clearItineraryMarkers();
        mapView.clearMarkers();
        mapView.clearRideSets();
        // Mode changes always wipe itinerary lines, instruction, markers and ride sets. In
        // itinerary, navigation and NONE modes the POI, ride, parking, report and station layers
        // are cleared too. The clear helpers run on the UI thread after this pass and reset the
        // cached bounds; in NONE mode the layers are then redrawn for the current view, queued
        // after the clears.
        if (slidingModeStack.currentIsItinerary() || slidingModeStack.currentIsNavigation() || slidingModeStack.currentIsNone()) {
            clearParkings();
            clearPois();
            clearRides();
            mapView.clearReports();
            clearBss();
        }
        // onScroll(null) is fine because onScroll never reads its event. It reloads the layers
        // that were just cleared for the current view, unless the fragment is paused.
        if (slidingModeStack.currentIsNone()) {
            onScroll(null);
            refreshReports();
        }
        if (slidingModeStack.currentIsItinerary() || slidingModeStack.currentIsNavigation()) {
            hideActionBar();
        } else {
            showActionBar();
        }
        // Weather and compass are shown only in NONE mode when their preference is on. The zone
        // and too-far views keep whatever visibility other code gave them in NONE mode and are
        // hidden in every other mode.
        viewWeather.setVisibility(slidingModeStack.currentIsNone() && Prefs.getBoolean(context, "show_weather_on_map") ? View.VISIBLE : View.GONE);
        viewCompass.setVisibility(slidingModeStack.currentIsNone() && Prefs.getBoolean(context, "show_compass_on_map") ? View.VISIBLE : View.GONE);
        viewZoneDownloadApp.setVisibility(slidingModeStack.currentIsNone() ? viewZoneDownloadApp.getVisibility() : View.GONE);
        viewBssTooFarToDisplay.setVisibility(slidingModeStack.currentIsNone() ? viewBssTooFarToDisplay.getVisibility() : View.GONE);
        viewCenterToPosition.setVisibility(!slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);
        viewSlidingParking.setVisibility(slidingModeStack.currentIsParking() ? View.VISIBLE : View.GONE);
        viewSlidingAddress.setVisibility(slidingModeStack.currentIsAddress() ? View.VISIBLE : View.GONE);
        viewSlidingPoi.setVisibility(slidingModeStack.currentIsPoi() ? View.VISIBLE : View.GONE);
        viewSlidingRide.setVisibility(slidingModeStack.currentIsRide() ? View.VISIBLE : View.GONE);
        viewSlidingRideSet.setVisibility(slidingModeStack.currentIsRideSet() ? View.VISIBLE : View.GONE);
        viewSlidingVls.setVisibility(slidingModeStack.currentIsBikeStation() ? View.VISIBLE : View.GONE);
        viewSlidingItinerary.setVisibility(slidingModeStack.currentIsItinerary() ? View.VISIBLE : View.GONE);
        viewItinerarySummary.setVisibility(slidingModeStack.currentIsItinerary() ? viewItinerarySummary.getVisibility() : View.GONE);
        viewSlidingNavigation.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);
        viewNavigationNextInstructionView.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);
        viewNavigationSpeed.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);
        viewNavigationInstructions.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);
        // The resume button shows only when in navigation mode while the guide reports navigation
        // as not running.
        viewNavigationResume.setVisibility(slidingModeStack.currentIsNavigation() && !navigationGuideManager.isNavigationRunning() ? View.VISIBLE : View.GONE);
        viewNavigationFullscreen.setVisibility(slidingModeStack.currentIsNavigation() ? viewNavigationFullscreen.getVisibility() : View.GONE);
        viewMapNavigationFullscreenSwitch.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);
        viewMapNavigationVoiceGuide.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);
        viewNavigationRecalculate.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);
        // Chooses the panel's target state. NONE hides the panel and shows the layers view.
        // Address, POI, ride and station modes anchor halfway at 0.5. Itinerary, parking and
        // navigation modes collapse with the anchor at 0. Ride-set mode matches none of these and
        // keeps the defaults set above: collapsed, anchor 0.5.
        laySliding.setVisibility(View.VISIBLE);
        laySlider.setAnchorPoint(.5f);
        PanelState finalState = PanelState.COLLAPSED;
        viewMapLayers.setVisibility(View.GONE);
        if (slidingModeStack.currentIsNone()) {
            laySliding.setVisibility(View.GONE);
            viewMapLayers.setVisibility(View.VISIBLE);
            finalState = PanelState.HIDDEN;
        } else if (slidingModeStack.currentIsAddress() || slidingModeStack.currentIsPoi() || slidingModeStack.currentIsRide() || slidingModeStack.currentIsBikeStation()) {
            finalState = PanelState.ANCHORED;
            laySlider.setAnchorPoint(.5f);
        } else if (slidingModeStack.currentIsItinerary() || slidingModeStack.currentIsParking() || slidingModeStack.currentIsNavigation()) {
            finalState = PanelState.COLLAPSED;
            laySlider.setAnchorPoint(0);
        }
        final PanelState targetState = finalState;
        // The state is applied through a posted runnable, so it runs after this method and the
        // requestLayout below, once the visibility changes have been queued.
        laySlider.post(new Runnable() {
            @Override
            public void run() {
                Logs.debug(this, "final : " + targetState);
                laySlider.setPanelState(targetState);
            }
        });
        laySlider.requestLayout();
        updateFabVisibility();
    }

    /**
     * Refreshes every viewport layer except reports for the new view. If the zone feature is
     * available, it passes the bounds on. It stores the view center for showInitialLocation.
     * Nothing happens while paused, so the center saved at pause time is kept.
     */
    @Subscribe
    public void onScroll(OnScrollEvent event) {
        if (!paused) {
            Logs.method(this);
            refreshBikeStations();
            refreshPois();
            refreshRides();
            refreshParkings();
            refreshUserPlaces();
            Bounds currentBounds = mapView.getCurrentBounds();
            if (AppFeature.ZONE_PROMOTE_APPS.isAvailable(context)) {
                viewZoneDownloadApp.setCurrentMapBounds(currentBounds);
            }
            lastBoundsCenter = currentBounds.getCenter();
        }
    }

    /**
     * Same refresh as onScroll. The event is read only for logging, so it must not be null.
     */
    @Subscribe
    public void onZoom(OnZoomEvent event) {
        if (!paused) {
            Logs.info(this, "zoomLevel: " + event.zoomLevel);
            refreshBikeStations();
            refreshPois();
            refreshRides();
            refreshParkings();
            refreshUserPlaces();
            Bounds currentBounds = mapView.getCurrentBounds();
            if (AppFeature.ZONE_PROMOTE_APPS.isAvailable(context)) {
                viewZoneDownloadApp.setCurrentMapBounds(currentBounds);
            }
            lastBoundsCenter = currentBounds.getCenter();
        }
    }

    /**
     * A null event counts as not forced. A normal tap leaves detail modes (address, station,
     * parking, ride, ride set, POI) by popping the stack, and falls back to NONE when goBack has
     * nothing to return to. Taps in NONE, itinerary or navigation mode do nothing unless forced.
     */
    @Subscribe
    public void onMapSingleTap(OnMapSingleTapEvent event) {
        if (!paused) {
            Logs.method(this);
            boolean isForced = event != null ? event.isForced : false;
            if (isForced || slidingModeStack.currentIsAddress() || slidingModeStack.currentIsBikeStation() || slidingModeStack.currentIsParking() || slidingModeStack.currentIsRide() || slidingModeStack.currentIsRideSet() || slidingModeStack.currentIsPoi()) {
                if (!slidingModeStack.goBack()) {
                    slidingModeStack.setAsNone();
                    refreshSlidingMode();
                }
            }
        }
    }

    public void refreshWeather() {
        // In itinerary and navigation modes the weather view keeps the state refreshSlidingMode
        // gave it. Elsewhere it shows only in NONE mode, and only when both the feature and the
        // preference allow it.
        if (slidingModeStack.currentIsItinerary() || slidingModeStack.currentIsNavigation()) return;

        if (AppFeature.WEATHER.isAvailable(context) && Prefs.getBoolean(context, "show_weather_on_map")) {
            if (slidingModeStack.currentIsNone())
                viewWeather.setVisibility(View.VISIBLE);
            else
                viewWeather.setVisibility(View.GONE);
        } else {
            viewWeather.setVisibility(View.GONE);
        }
    }


    public void refreshCompass() {
        // Same rule as refreshWeather, for the compass feature and its preference.
        if (slidingModeStack.currentIsItinerary() || slidingModeStack.currentIsNavigation()) return;

        if (AppFeature.COMPASS.isAvailable(context) && Prefs.getBoolean(context, "show_compass_on_map")) {
            if (slidingModeStack.currentIsNone())
                viewCompass.setVisibility(View.VISIBLE);
            else
                viewCompass.setVisibility(View.GONE);
        } else {
            viewCompass.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early until the manager has data. In ride mode, and in POI mode on top of a ride,
     * the viewport POIs are left alone so the ride's own POI markers are not replaced. Itinerary
     * and navigation modes skip it too.
     */
    public void refreshPois() {
        if (!poiManager.isReady()) {
            Logs.warn(this, "data not ready");
            return;
        }
        boolean rideMode = slidingModeStack.currentIsRide();
        boolean ridePoiMode = slidingModeStack.currentIsPoi() && slidingModeStack.hasRide();
        Logs.debug(this, "rideMode:" + rideMode + ", ridePoiMode:" + ridePoiMode);
        if (!slidingModeStack.currentIsItinerary() && !slidingModeStack.currentIsNavigation() && !rideMode && !ridePoiMode) {
                if (poiManager.isEnabled()) {
                    // POIs load only at zoom levels other than VERY_FAR, FAR and MEDIUM. Farther
                    // out the layer and its cache are cleared.
                    if (mapView.getCurrentZoom() != MapZoomLevel.VERY_FAR && mapView.getCurrentZoom() != MapZoomLevel.FAR && mapView.getCurrentZoom() != MapZoomLevel.MEDIUM) {
                        // The first call, with the cache null, loads the expanded view area.
                        // Panning while the visible bounds stay inside that area reloads nothing.
                        // Once they leave it, a new expanded area is computed and reloaded.
                        boolean init = currentPoisBounds == null;
                        boolean isInBounds = !init && currentPoisBounds.contains(mapView.getCurrentBounds());
                        Logs.debug(this, "isInit:" + init + ", isInBounds:" + isInBounds);
                        if (init || !isInBounds) {
                            currentPoisBounds = mapView.getCurrentBounds().expandToDisplay();
                            displayPoisInBounds(currentPoisBounds);
                        }
                    } else {
                        clearPois();
                    }
                } else {
                    Logs.warn(this, "Pois are not enabled");
                    clearPois();
                }
        }
    }

    public void displayPoisInBounds(Bounds bounds) {
        displayPois(poiRepository.inBounds(bounds));
    }

    public void clearPois() {
        currentPoisBounds = null;
        mapView.clearPois();
    }

    public void displayPois(List<Poi> pois) {
        Logs.info(this, "pois: " + pois.size());
        mapView.showPois(pois);
    }

    public void refreshRides() {
        if (!rideManager.isReady()) {
            Logs.warn(this, "data not ready");
            return;
        }
        // && binds tighter than ||, so the last test is "POI mode on top of a ride". In these
        // modes the empty branch leaves the ride layer unchanged.
        if (slidingModeStack.currentIsItinerary() || slidingModeStack.currentIsNavigation() || slidingModeStack.currentIsRide() || slidingModeStack.currentIsPoi() && slidingModeStack.hasRide()) {
        } else {
            if (rideManager.isEnabled()) {
                Logs.method(this);
                boolean init = currentRidesBounds == null;
                // isInBounds is true whenever init is, so the reload condition holds when the
                // cache is empty or the view has left the cached area. Rides have no zoom
                // threshold.
                boolean isInBounds = init || currentRidesBounds.contains(mapView.getCurrentBounds());
                if (init || !isInBounds) {
                    currentRidesBounds = mapView.getCurrentBounds().expandToDisplay();
                    displayRidesInBounds(currentRidesBounds);
                }
            } else {
                clearRides();
            }
        }
    }

    public void clearRides() {
        currentRidesBounds = null;
        mapView.clearRides();
    }

    public void displayRidesInBounds(Bounds bounds) {
        displayRides(rideRepository.inBounds(bounds));
    }

    public void displayRides(List<Ride> rides) {
        Logs.info(this, "rides: " + rides.size());
        mapView.showRides(rides);
    }

    /**
     * Parkings need the manager ready, a mode other than itinerary or navigation, the feature
     * enabled, and VERY_CLOSE zoom. Being disabled or zoomed out clears them. Not being ready, or
     * being in a route mode, leaves the layer as it is.
     */
    public void refreshParkings() {
        if (!parkingManager.isReady()) {
            Logs.warn(this, "data not ready");
        } else if (slidingModeStack.currentIsItinerary() || slidingModeStack.currentIsNavigation()) {
            Logs.warn(this, "Can't display parking on itinerary or navigation");
        } else if (!parkingManager.isEnabled()) {
            Logs.warn(this, "Can't display parking when not enabled");
            clearParkings();
        } else if (mapView.getCurrentZoom() != MapZoomLevel.VERY_CLOSE) {
            Logs.warn(this, "Can't display parking far zoom");
            clearParkings();
        } else {
            Logs.warn(this, "Let's display parking");
                boolean init = currentParkingsBounds == null;
                boolean isInBounds = init || currentParkingsBounds.contains(mapView.getCurrentBounds());
                // Also reloads when the map reports that no parkings are showing, which can happen
                // after another code path cleared them even though the cache is still set.
                if (init || !isInBounds || !mapView.isParkingShowing()) {
                    // Unlike the other layers, the cached area is built from the view center by
                    // Bounds.fromGeoPoint with 250, not from the expanded view bounds.
                    currentParkingsBounds = Bounds.fromGeoPoint(mapView.getCurrentBounds().getCenter(), 250);
                    displayParkingInBounds(currentParkingsBounds);
                }
        }
    }

    public void clearParkings() {
        currentParkingsBounds = null;
        mapView.clearParkings();
    }

    public void displayParkingInBounds(Bounds bounds) {
        displayParkings(parkingRepository.inBounds(bounds));
    }

    public void displayParkings(List<BikeParking> parkings) {
        Logs.info(this, "parkings: " + parkings.size());
        mapView.showParkings(parkings);
    }

    /**
     * No readiness check here. User places show at MEDIUM, CLOSE and VERY_CLOSE zoom. They reload
     * when the cache is empty, when the view has left it, or when the map shows none.
     */
    public void refreshUserPlaces() {
        if (slidingModeStack.currentIsItinerary() || slidingModeStack.currentIsNavigation()) {
            return;
        }
        if (!userPlaceManager.isEnabled()) {
            clearUserPlaces();
        } else if (mapView.getCurrentZoom() != MapZoomLevel.MEDIUM && mapView.getCurrentZoom() != MapZoomLevel.CLOSE && mapView.getCurrentZoom() != MapZoomLevel.VERY_CLOSE) {
            clearUserPlaces();
        } else {
            boolean init = currentUserPlacesBounds == null;
            boolean isInBounds = init || currentUserPlacesBounds.contains(mapView.getCurrentBounds());
            if (init || !isInBounds || !mapView.isUserPlaceShowing()) {
                currentUserPlacesBounds = mapView.getCurrentBounds().expandToDisplay();
                displayUserPlacesInBounds(currentUserPlacesBounds);
            }
        }
    }

    public void clearUserPlaces() {
        currentUserPlacesBounds = null;
        mapView.clearUserPlaces();
    }

    /**
     * Reloads from the cached area as it stands, without checking the zoom or mode.
     */
    @Subscribe
    public void forceDisplayUserPlaces(ForceRefreshUserPlacesEvent event) {
        displayUserPlacesInBounds(currentUserPlacesBounds);
    }

    public void displayUserPlacesInBounds(Bounds bounds) {
        displayUserPlaces(userPlaceRepository.inBounds(bounds));
    }

    public void displayUserPlaces(List<UserPlace> userPlaces) {
        Logs.info(this, "userPlaces: " + userPlaces.size());
        mapView.showUserPlaces(userPlaces);
    }

    /**
     * Reports have no cache or zoom threshold: every call queries the exact visible bounds and
     * redraws.
     */
    public void refreshReports() {
        if (!reportManager.isReady()) {
            Logs.warn(this, "data not ready");
            return;
        }
        if (slidingModeStack.currentIsItinerary() || slidingModeStack.currentIsNavigation()) {
        } else {
            if (reportManager.isEnabled()) {
                mapView.showReportPois(reportRepository.inBounds(mapView.getCurrentBounds()));
            } else {
                mapView.clearReports();
            }
        }
    }

    /**
     * The station layer changes only when the bike-station network's bounds intersect the view.
     * Outside it the layer is left untouched. The too-far view receives the zoom level only in
     * NONE and station modes. The zoom rule and the cache work as in refreshPois.
     */
    public void refreshBikeStations() {
        if (!bssManager.isReady()) {
            Logs.warn(this, "data not ready");
            return;
        }
        if (slidingModeStack.currentIsItinerary() || slidingModeStack.currentIsNavigation()) {
        } else {
            if (bssManager.isEnabled()) {
                Logs.method(this);
                if (bssManager.getBounds().intersects(mapView.getCurrentBounds())) {
                    if (slidingModeStack.currentIsNone() || slidingModeStack.currentIsBikeStation()) {
                        viewBssTooFarToDisplay.setCurrentZoom(mapView.getCurrentZoom());
                    }
                    if (mapView.getCurrentZoom() != MapZoomLevel.VERY_FAR && mapView.getCurrentZoom() != MapZoomLevel.FAR && mapView.getCurrentZoom() != MapZoomLevel.MEDIUM) {
                        boolean init = currentBssBounds == null;
                        boolean isInBounds = init || currentBssBounds.contains(mapView.getCurrentBounds());
                        if (init || !isInBounds) {
                            currentBssBounds = mapView.getCurrentBounds().expandToDisplay();
                            displayBssInBounds(currentBssBounds);
                        }
                    } else {
                        clearBss();
                    }
                }
            } else {
                // When the feature is disabled, the layer is cleared only if something was cached,
                // which avoids a map clear on every scroll.
                if (currentBssBounds != null) clearBss();
            }
        }
    }

    public void clearBss() {
        currentBssBounds = null;
        mapView.clearBicycleSharingSystem();
    }

    public void displayBssInBounds(Bounds bounds) {
        displayBss(bssRepository.inBounds(bounds));
    }

    public void displayBss(List<BikeStation> stations) {
        Logs.info(this, "stations: " + stations.size());
        mapView.showBicycleSharingSystem(stations);
    }

    /**
     * Redraws the current mode without changing the stack.
     */
    @Subscribe
    public void onnothingSelected(OnNothingSelectedEvent event) {
        refreshSlidingMode();
    }

    /**
     * Ignored while paused or navigating. With a ride in the stack, the POI is added on top of it,
     * so back returns to the ride. Otherwise the stack is reset so the POI is the only item. The
     * map zooms in when it is farther than CLOSE and otherwise calls navigateToGeoAddress.
     */
    @Subscribe
    public void onPoiSelected(OnPoiSelectedEvent event) {
        if (!paused) {
            Logs.debug(this, "poi: " + event.poi);
            if (slidingModeStack.currentIsNavigation()) {
                return;
            }
            if (slidingModeStack.hasRide()) {
                // Show the poi along with the current ride
                List<Poi> poiList = new ArrayList<>();
                poiList.add(event.poi);
                mapView.showRidePois(poiList);
            } else {
                slidingModeStack.setAsNone();
            }
            slidingModeStack.push(SlidingModeStackItem.poi(event.poi));
            refreshSlidingMode();
            viewSlidingPoi.setPoi(event.poi);
            // A fade color of 0 is fully transparent in Android, so the map behind the panel is
            // not dimmed.
            laySlider.setCoveredFadeColor(0);
            if (mapView.getCurrentZoom() != MapZoomLevel.CLOSE && mapView.getCurrentZoom() != MapZoomLevel.VERY_CLOSE) {
                mapView.zoomToGeoAddress(event.poi.toGeoAddress());
            } else {
                mapView.navigateToGeoAddress(event.poi.toGeoAddress());
            }
        }
    }

    @Subscribe
    public void onRideSelected(OnRideSelectedEvent event) {
        if (!paused) {
            Logs.debug(this, "ride: " + event.ride);
            if (slidingModeStack.currentIsNavigation()) {
                return;
            }
            // Pushed without a reset, so back or a tap returns to the previous item. The map then
            // fits the ride's expanded bounds.
            slidingModeStack.push(SlidingModeStackItem.ride(event.ride));
            refreshSlidingMode();
            viewSlidingRide.setRide(event.ride);
            laySlider.setCoveredFadeColor(0);
            mapView.showRide(event.ride);
            mapView.zoomToArea(event.ride.getBounds().expandToDisplay());
        }
    }

    @Subscribe
    public void onRideSetSelected(OnRideSetSelectedEvent event) {
        if (!paused) {
            Logs.debug(this, "rideset: " + event.rideSet);
            if (slidingModeStack.currentIsNavigation()) {
                return;
            }
            slidingModeStack.push(SlidingModeStackItem.rideSet(event.rideSet));
            refreshSlidingMode();
            viewSlidingRideSet.setRideSet(event.rideSet);
            laySlider.setCoveredFadeColor(0);
            mapView.showRideSet(event.rideSet);
            // A ride set without condensed geometry is drawn but not zoomed to.
            if (event.rideSet.geometryCondensed != null) {
                mapView.zoomToArea(event.rideSet.geometryCondensed.getBounds().expandToDisplay());
            }
        }
    }

    /**
     * Unlike the other selection handlers, this one runs even while paused. If only an id is
     * given, the station is looked up in the repository. An unknown id, or a missing id and
     * station, leaves everything unchanged.
     */
    @Subscribe
    public void onBssStationSelected(OnBikeStationSelectedEvent event) {
        Logs.debug(this, "station: " + event.station);
        if (slidingModeStack.currentIsNavigation()) {
            return;
        }
        if (event.station == null && !Strings.isNullOrEmpty(event.stationId)) {
            event.station = bssRepository.get(event.stationId);
        }
        if (event.station == null) {
            return;
        }
        slidingModeStack.push(SlidingModeStackItem.station(event.station));
        refreshSlidingMode();
        // When the station layer is off, this one station is drawn on its own so the selection is
        // visible on the map.
        if (!bssManager.isEnabled()) {
            Logs.debug(this, "Add a bss station");
            List<BikeStation> bikeStations = new ArrayList<>();
            bikeStations.add(event.station);
            mapView.showBicycleSharingSystem(bikeStations);
        } else {
            Logs.debug(this, "Bss manager is enabled");
        }
        viewSlidingVls.setStation(event.station);
        laySlider.setCoveredFadeColor(0);
        if (mapView.getCurrentZoom() != MapZoomLevel.CLOSE && mapView.getCurrentZoom() != MapZoomLevel.VERY_CLOSE) {
            mapView.zoomToGeoAddress(event.station.toGeoAddress());
        } else {
            mapView.navigateToGeoAddress(event.station.toGeoAddress());
        }
    }

    @Subscribe
    public void onParkingSelected(OnParkingSelectedEvent event) {
        if (!paused) {
            Logs.debug(this, "id:" + event.parkingId + " " + event.parking);
            if (slidingModeStack.currentIsNavigation()) {
                return;
            }
            // Resolves the parking from its id when needed. If it is still null, the event is
            // ignored. Zooming far out goes through toGeoAddress, and close in a GeoAddress is
            // built from location.
            if (event.parking == null && !Strings.isNullOrEmpty(event.parkingId)) {
                event.parking = parkingRepository.get(event.parkingId);
            }
            if (event.parking != null) {
                slidingModeStack.push(SlidingModeStackItem.parking(event.parking));
                refreshSlidingMode();
                viewSlidingParking.setParking(event.parking);
                if (mapView.getCurrentZoom() != MapZoomLevel.CLOSE && mapView.getCurrentZoom() != MapZoomLevel.VERY_CLOSE) {
                    mapView.zoomToGeoAddress(event.parking.toGeoAddress());
                } else {
                    mapView.navigateToGeoAddress(new GeoAddress(event.parking.location));
                }
            }
        }
    }

    @Subscribe
    public void onUserPlaceSelected(OnUserPlaceSelectedEvent event) {
        if (!paused) {
            Logs.debug(this, "id:" + event.userPlaceId + " " + event.userPlace);
            if (slidingModeStack.currentIsNavigation()) {
                return;
            }
            if (event.userPlace == null && !Strings.isNullOrEmpty(event.userPlaceId)) {
                // The id has to be numeric: Long.parseLong throws NumberFormatException otherwise.
                // A place that is found is shown as an ordinary address selection.
                event.userPlace = userPlaceRepository.get(Long.parseLong(event.userPlaceId));
            }
            if (event.userPlace != null) {
                onAddressSelected(new OnAddressSelectedEvent(event.userPlace.toGeoAddress()));
            }
        }
    }

    /**
     * Ignored while paused or navigating. Counts the search, resets the stack to a single address
     * item and redraws. A located address fills the panel, gets a marker and is zoomed or panned
     * to. An address without coordinates is geocoded from its text on this thread, and the result
     * goes through this handler again. A POI address only logs.
     */
    @Subscribe
    public void onAddressSelected(OnAddressSelectedEvent event) {
        if (!paused) {
            Logs.debug(this, "address: " + event.geoAddress);
            if (slidingModeStack.currentIsNavigation()) {
                return;
            }
            statsManager.incrementStat(Stat.ADDRESSES_NB_SEARCHES);
            slidingModeStack.setAsNone();
            slidingModeStack.push(SlidingModeStackItem.address(event.geoAddress));
            refreshSlidingMode();
            if (event.geoAddress.isPoi()) {
                Logs.warn(this, "it's a poi : need to implement it");
            } else if (event.geoAddress.hasGeoLocation()) {
                Logs.debug(this, "it's a geoLocation");
                viewSlidingAddress.setAddress(event.geoAddress);
                mapView.showMarkers(new GeoAddress[]{event.geoAddress});
                if (mapView.getCurrentZoom() != MapZoomLevel.CLOSE && mapView.getCurrentZoom() != MapZoomLevel.VERY_CLOSE) {
                    mapView.zoomToGeoAddress(event.geoAddress);
                } else {
                    mapView.navigateToGeoAddress(event.geoAddress);
                }
            } else {
                // A null geocoding result stops here, leaving the panel in address mode without an
                // address set.
                GeoAddress geoAddress = geocodingClient.geocode(event.geoAddress.getAddress());
                if (geoAddress != null) {
                    onAddressSelected(new OnAddressSelectedEvent(geoAddress));
                }
            }
        }
    }

    /**
     * Sends a search result to the matching selection handler by its type: bike station, ride, POI
     * or plain address. Ride and POI ids go through Long.parseLong, so they must be numeric. An id
     * that is not found does nothing.
     */
    @Subscribe
    public void onSearchAddressForMapResult(SearchAddressForMapResultEvent event) {
        if (event.geoAddress.isBikeStation()) {
            BikeStation bikeStation = bssRepository.get(event.geoAddress.getIdBikeStation());
            if (bikeStation != null) {
                onBssStationSelected(new OnBikeStationSelectedEvent(bikeStation));
            }
        } else if (event.geoAddress.isRide()) {
            Ride ride = rideRepository.get(Long.parseLong(event.geoAddress.getIdRide()));
            if (ride != null) {
                onRideSelected(new OnRideSelectedEvent(ride));
            }
        } else if (event.geoAddress.isPoi()) {
            Poi poi = poiRepository.get(Long.parseLong(event.geoAddress.getIdPoi()));
            if (poi != null) {
                onPoiSelected(new OnPoiSelectedEvent(poi));
            }
        } else {
            onAddressSelected(new OnAddressSelectedEvent(event.geoAddress));
        }
    }

    /**
     * Cancels any earlier loader first. If a calculation is already in progress the request is
     * dropped, so a double tap cannot start two. The calculating flag is set before preparing and
     * is cleared on every outcome in prepareNavigation and startPreparedNavigation.
     */
    @Subscribe
    public void startNavigation(StartNavigationEvent event) {
        Logs.debug(this, "startNavigation");
        if (loadingDialog != null)
            loadingDialog.cancel();
        if (navigationGuideManager.isCalculating())
            return;
        navigationGuideManager.setAsCalculating(true);
        navigationPanelFixed = false;
        loadingDialog = Dialogs.loader(context, R.string.txt_itinerary_calculating);
        prepareNavigation(event.itinerary, event.isAfterRecalculating);
    }

    /**
     * Requires a current location; without one it clears the flag, dismisses the loader and warns.
     * It starts the guide and feedback managers from the current state, then checks whether the
     * route can be followed from here. If so, it starts the service and shows navigation. If not,
     * it stops and requests a recalculated route.
     */
    public void prepareNavigation(Itinerary itinerary, boolean isAfterRecalculating) {
        if (geoLocationManager.getCurrentLocationAsGeoAddress() == null) {
            navigationGuideManager.setAsCalculating(false);
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            Toasts.warn(context, R.string.txt_position_not_found_impossible_calculate_itinerary);
            return;
        }
        if (isAfterRecalculating) {
            navigationGuideManager.startNavigationAfterRecalculating(itinerary);
        } else {
            navigationGuideManager.startNavigation(itinerary);
        }
        navigationFeedbackManager.reset(false);
        navigationFeedbackManager.startNavigation(navigationGuideManager.getStateFromGeoPoint(geoLocationManager.getCurrentLocationAsGeoPoint()), isAfterRecalculating);
        GeoAddress currentLocationAsGeoAddress = geoLocationManager.getCurrentLocationAsGeoAddress();
        if (!navigationGuideManager.isNavigationFromGeoPointPossible(currentLocationAsGeoAddress.toGeoPoint())) {
            navigationGuideManager.setAsCalculating(false);
            navigationGuideManager.stopNavigation();
            // Recalculate the itinerary starting from the current location
            List<GeoAddress> geoAddresses = itinerary.waypoints;
            // Edits the itinerary's own waypoint list in place, so it needs at least one waypoint.
            // Waypoints [A, B, C] become [current, B, C]. Transport modes, speed, bike type and
            // profile are copied unchanged into the new request.
            geoAddresses.remove(0);
            geoAddresses.add(0, currentLocationAsGeoAddress);
            ItineraryRequest.Builder builder = new ItineraryRequest.Builder().geoAddresses(geoAddresses).transportModes(itinerary.getTransportModes()).averageSpeed(itinerary.getBikeAverageSpeed()).bikeType(itinerary.getBikeType()).profile(itinerary.getBikeProfile());
            itineraryCalculatorClient.calculateItinerary(builder.build(), new NornetorCallback<List<Itinerary>>() {
                @Override
                public void onSuccess(List<Itinerary> response) {
                    restartNavigation(response);
                }

                private void restartNavigation(List<Itinerary> response) {
                    // An empty or null answer counts as a failure. Otherwise the first itinerary
                    // is posted with isAfterRecalculating true, which brings startNavigation back
                    // in, with the calculating flag already cleared above.
                    if (response == null || response.isEmpty()) {
                        onFailure(null);
                        return;
                    }
                    bus.post(new StartNavigationEvent(response.get(0), true));
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    Dialogs.notify(context, context.getString(R.string.txt_no_itinerary_computed));
                }
            });
        } else {
            NavigationGuideService.start(context);
            startPreparedNavigation(itinerary);
        }
    }

    /**
     * Pushes the navigation item, so stopping goes back to the previous mode. The refresh hides
     * the action bar and shows the navigation overlays. The calculating flag is cleared here on
     * success. Posting the last known location gives the views a position straight away instead of
     * waiting for the next fix. Fullscreen opens only when its preference is set.
     */
    public void startPreparedNavigation(Itinerary itinerary) {
        slidingModeStack.push(SlidingModeStackItem.navigation(itinerary));
        refreshSlidingMode();
        viewSlidingNavigation.startNavigation();
        viewNavigationInstructions.startNavigation();
        viewNavigationSpeed.layNavigationSpeed.setVisibility(View.VISIBLE);
        viewNavigationResume.setVisibility(View.GONE);
        mapView.startNavigation();
        mapView.showNavigationItinerary(itinerary);
        mapView.showItineraryMarkers(itinerary.getStart(), itinerary.getSteps(), itinerary.getEnd());
        mapView.navigateToCurrentLocation();
        navigationGuideManager.setAsCalculating(false);
        navigationPanelFixed = false;
        mapView.getView().invalidate();
        laySlidingContent.invalidate();
        laySlidingContent.requestLayout();
        laySlider.invalidate();
        laySlider.requestLayout();
        reLayoutPanel();
        if (geoLocationManager.getCurrentLocation() != null) {
            bus.post(new LocationUpdatedEvent(geoLocationManager.getCurrentLocation()));
        }
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        // Launch fullscreen when the fullscreen preference is set
        if (Prefs.getBoolean(context, context.getString(R.string.key_preference_fullscreen))) {
            bus.post(new ShowNavigationFullscreenEvent());
        }
        Dialogs.notifyVoiceGuideAvailable(context, bus);
        Dialogs.notifyUserTraceAvailable(context, bus, analytics);
    }

    /**
     * Starts a chain of posted steps, each queuing the next: anchor at 0.01 and ANCHORED, then
     * anchor 0 and COLLAPSED, then the anchor back to 0.5. Each step therefore runs on a separate
     * turn of the UI loop.
     */
    public void reLayoutPanel() {
        laySlider.post(new Runnable() {
            @Override
            public void run() {
                laySlider.setAnchorPoint(.01f);
                laySlider.setPanelState(PanelState.ANCHORED);
                collapsePanel();
            }
        });
        laySlider.requestLayout();
    }

    public void collapsePanel() {
        laySlider.post(new Runnable() {
            @Override
            public void run() {
                laySlider.setAnchorPoint(.0f);
                laySlider.setPanelState(PanelState.COLLAPSED);
                reSetAnchor();
            }
        });
        laySlider.requestLayout();
    }

    public void reSetAnchor() {
        laySlider.post(new Runnable() {
            @Override
            public void run() {
                laySlider.setAnchorPoint(.5f);
            }
        });
    }

    /**
     * Hides the resume button, clears the highlighted instruction and recenters on the user.
     */
    @Subscribe
    public void onNavigationResumed(OnNavigationResumedEvent event) {
        viewNavigationResume.setVisibility(View.GONE);
        mapView.resumeNavigation();
        navigationPanelFixed = false;
        mapView.clearItineraryInstruction();
        mapView.navigateToCurrentLocation();
    }

    @Subscribe
    public void onNavigationPaused(OnNavigationPausedEvent event) {
        // Acts only once navigation has started. The resume button appears only if the panel is in
        // navigation mode, but the map pauses in any mode.
        if (navigationGuideManager.isNavigationStarted()) {
            if (slidingModeStack.currentIsNavigation()) {
                viewNavigationResume.setVisibility(View.VISIBLE);
            }
            mapView.pauseNavigation();
        }
    }

    @Subscribe
    public void navigationStateTooFar(NavigationStateTooFarEvent event) {
        if (navigationGuideManager.isNavigationStarted()) {
            viewNavigationResume.setVisibility(View.GONE);
            navigationPanelFixed = false;
        }
    }

    @Subscribe
    public void continueNavigationUsingNextSectionQuestion(
            final ContinueNavigationUsingNextSectionQuestionEvent event) {
        // The title and the default message use the same string. The message switches to the BSS
        // variant only when the next section is by bike with bike type BSS. Confirming posts
        // ContinueNavigationUsingNextSectionEvent.
        String title = context.getString(R.string.txt_continue_navigation_using_next_section_q);
        String message = context.getString(R.string.txt_continue_navigation_using_next_section_q);
        if (event.state.nextSection.transportMode == ItineraryTransportMode.BIKE
                && event.state.nextSection.bikeDetails.bikeType == ItineraryBikeType.BSS) {
            message = context.getString(R.string.txt_continue_navigation_using_next_section_bss_q);
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bus.post(new ContinueNavigationUsingNextSectionEvent());
            }
        };
        Dialogs.notify(context, title, message, onClickListener);
    }

    @Subscribe
    public void onNavigationStateUpdated(NavigationStateUpdatedEvent event) {
        // Below a distanceToArrival of 30, every update logs the goal and anchors the panel unless
        // navigationPanelFixed is set. For example, 25 does both, and exactly 30 does nothing.
        if (navigationGuideManager.isNavigationStarted() && event.state != null && event.state.distanceToArrival < 30f) {
            analytics.goal("UseNavigation");
            if (laySlider.getPanelState() != PanelState.ANCHORED && !navigationPanelFixed) {
                laySlider.post(new Runnable() {
                    @Override
                    public void run() {
                        laySlider.setPanelState(PanelState.ANCHORED);
                    }
                });
            }
        }
    }

    /**
     * Replaces any current loader with a new "calculating" loader for the recalculation.
     */
    @Subscribe
    public void OnNavigationRecalculating(OnNavigationRecalculatingEvent event) {
        if (loadingDialog != null)
            loadingDialog.cancel();
        loadingDialog = Dialogs.loader(context, R.string.txt_itinerary_calculating);
    }

    @Subscribe
    public void onRecalculateNavigation(
            RecalculateNavigationEvent event) {
        // Only warns when no position is known. Nothing else in this handler reacts to the event.
        if (geoLocationManager.getCurrentLocationAsGeoAddress() == null) {
            Toasts.warn(context, R.string.txt_position_not_found_impossible_calculate_itinerary);
        }
    }

    /**
     * Pops the navigation item, so the previous mode, such as the itinerary list, comes back. It
     * then runs the same panel relayout chain used at start.
     */
    @Subscribe
    public void stopNavigation(OnNavigationStoppedEvent event) {
        Logs.debug(this, "stopNavigation");
        mapView.stopNavigation();
        navigationPanelFixed = false;
        slidingModeStack.goBack();
        laySlidingContent.invalidate();
        laySlidingContent.requestLayout();
        laySlider.invalidate();
        laySlider.requestLayout();
        reLayoutPanel();
    }

    @Subscribe
    public void showCurrentLocation(CenterToCurrentLocationEvent event) {
        Logs.method(this);
        mapView.navigateToCurrentLocation();
    }

    /**
     * After a pause with a known last center, the map returns there. Otherwise it goes to the
     * current location when one exists inside the zone bounds, and to the zone center when there
     * is none or it lies outside.
     */
    public void showInitialLocation() {
        Logs.method(this);
        if (wasPaused && lastBoundsCenter != null) {
            Logs.debug(this, "Last bounds center");
            mapView.navigateToGeoAddress(new GeoAddress(lastBoundsCenter));
            wasPaused = true;
        } else {
            GeoPoint currentLocationAsGeoPoint = geoLocationManager.getCurrentLocationAsGeoPoint();
            if (currentLocationAsGeoPoint != null && Zones.getBounds(context).contains(currentLocationAsGeoPoint)) {
                Logs.debug(this, "CurrentLocation");
                showCurrentLocation(null);
            } else {
                Logs.debug(this, "Center");
                mapView.navigateToGeoAddress(Zones.getCenter(context));
            }
        }
    }

    @Subscribe
    public void centerToPosition(MapCenterToPositionEvent event) {
        // Ignored while paused. It zooms one step only when the event asks for it.
        if (!paused) {
            Logs.method(this);
            mapView.navigateToGeoAddress(event.geoAddress);
            if (event.zoomIn) {
                mapView.zoom();
            }
        }
    }

    @Subscribe
    public void collapseSlidingPanel(CollapseSlidingPanelEvent event) {
        if (!paused) {
            laySlider.setPanelState(PanelState.COLLAPSED);
        }
    }

    @Subscribe
    public void zoomToArea(MapZoomToAreaEvent event) {
        if (!paused) {
            Logs.debug(this, "zoomToArea");
            mapView.zoomToArea(event.bounds);
        }
    }

    @Subscribe
    public void zoomOnMap(ZoomOnMapEvent event) {
        Logs.debug(this, "zoomOnMap");
        mapView.zoom(event.zoom);
    }

    @Subscribe
    public void showRidesOnMap(ShowRidesOnMapEvent event) {
        // Turns the rides preference on, resets the panel to NONE, asks for the root fragment and
        // posts a zoom to the zone bounds, which zoomToArea below handles unless paused.
        Prefs.editBoolean(context, "show_rides", true);
        slidingModeStack.setAsNone();
        refreshSlidingMode();
        bus.post(new ShowRootFragmentEvent());
        bus.post(new MapZoomToAreaEvent(Zones.getBounds(context)));
    }

    @Subscribe
    public void showItineraryInstruction(ShowItineraryInstructionEvent event) {
        Logs.debug(this, "geoPoint: " + event.geoPoint);
        // Together the two checks reduce to EXPANDED: only an expanded panel is lowered to
        // anchored, so the map area stays visible.
        if (laySlider.getPanelState() != PanelState.ANCHORED && laySlider.getPanelState() == PanelState.EXPANDED) {
            laySlider.post(new Runnable() {
                @Override
                public void run() {
                    laySlider.setPanelState(PanelState.ANCHORED);
                }
            });
        }
        // For the second and later instructions, the map fits both points. For example, steps P1
        // then P2 zoom to the expanded bounds of [P1, P2]. The first instruction after a reset
        // just recenters on its point.
        if (previousInstruction != null) {
            List<GeoPoint> geoPoints = new ArrayList<>();
            geoPoints.add(previousInstruction);
            geoPoints.add(event.geoPoint);
            Bounds bounds = new Bounds(geoPoints).expandToDisplay();
            mapView.zoomToArea(bounds);
        } else {
            mapView.navigateToGeoAddress(new GeoAddress("", event.geoPoint.getLatitude(), event.geoPoint.getLongitude()));
        }
        previousInstruction = event.geoPoint;
        mapView.showItineraryInstruction(event.geoPoint);
    }

    @Subscribe
    public void showItineraries(ShowItinerariesEvent event) {
        // A null event or list is ignored. An empty list shows a notice and pushes nothing, so the
        // mode does not change.
        if (event != null && event.itineraries != null) {
            Logs.debug(this, "itineraries: " + event.itineraries);
            if (event.itineraries.size() == 0) {
                Dialogs.notify(context, getContext().getString(R.string.txt_no_itinerary_computed));
                return;
            }
            slidingModeStack.push(SlidingModeStackItem.itineraries(event.itineraries));
            displayItineraries(event.itineraries);
        }
    }

    /** Shows the itineraries of the current stack item in the sliding panel. */
    private void displayItineraries(List<Itinerary> itineraries) {
        refreshSlidingMode();
        // Reset so the first instruction of the new list recenters and does not span from a point
        // of an earlier itinerary.
        previousInstruction = null;
        viewSlidingItinerary.setItineraries(itineraries);
        laySlider.setAnchorPoint(.5f);
    }

    @Subscribe
    public void showItinerariesSelection(ShowItinerariesSelectionEvent event) {
        Logs.debug(this, "itinerary: +" + event.itinerary);
        // Applies only in itinerary mode. All itineraries of the current stack item are drawn,
        // with the selected one identified by its order. Markers and zoom follow the selected one.
        if (slidingModeStack.currentIsItinerary()) {
            viewItinerarySummary.setItinerary(event.itinerary);
            previousInstruction = null;
            mapView.showItineraries(event.itinerary.order, slidingModeStack.current().itineraries);
            mapView.showItineraryMarkers(event.itinerary.getStart(), event.itinerary.getSteps(), event.itinerary.getEnd());
            Bounds bounds = event.itinerary.getBounds();
            mapView.zoomToArea(bounds.expandToDisplay());
            invalidateMap(null);
        }
    }

    @Subscribe
    public void invalidateMap(MapInvalidateEvent event) {
        mapView.invalidate();
    }

    @Subscribe
    public void showNavigationFullscreen(ShowNavigationFullscreenEvent event) {
        analytics.click("NavigationFullscreen");
        // Each event toggles the fullscreen view, and the voice-guide view is re-initialised on
        // both open and close.
        viewNavigationFullscreen.setVisibility(viewNavigationFullscreen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        viewMapNavigationVoiceGuide.init();
    }

    /**
     * Clears the list and the instruction anchor, refreshes the layers, then pops the itinerary
     * item. When there is nothing to go back to, the stack is reset to NONE and redrawn.
     */
    @Subscribe
    public void cancelItineraries(CancelItineraryEvent event) {
        Logs.method(this);
        previousInstruction = null;
        viewSlidingItinerary.setItineraries(null);
        refreshBikeStations();
        refreshPois();
        refreshParkings();
        refreshUserPlaces();
        refreshReports();
        refreshRides();
        if (!slidingModeStack.goBack()) {
            slidingModeStack.setAsNone();
            refreshSlidingMode();
        }
    }

    /**
     * Does nothing while the fragment has no activity, and then the remembered flag does not
     * change either.
     */
    public void hideActionBar() {
        if (getActivity() != null) {
            ((MainActivity_) getActivity()).hideActionBar(null);
            ((MainActivity_) getActivity()).setActionBarAlpha(0f);
            actionBarVisible = false;
        }
    }

    public void showActionBar() {
        if (getActivity() != null) {
            ((MainActivity_) getActivity()).showActionBar(null);
            ((MainActivity_) getActivity()).setActionBarAlpha(1f);
            actionBarVisible = true;
        }
    }

    /**
     * On a pass result, TTS is marked available, settings listeners are notified and the
     * installation-needed flag is cleared. Any other result asks the user to install TTS and turns
     * the voice guide off.
     */
    void onTtsAvailabilityResult(int resultCode) {
        Logs.debug(this, "TTS availability result (" + resultCode + ")");
        if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
            Logs.debug(this, "TTS is available !");
            Prefs.editBoolean(context, context.getString(R.string.key_preference_voice_guide_tts_availability), true);
            bus.post(new NavigationSettingsUpdatedEvent());
            if (Prefs.getBoolean(context, context.getString(R.string.key_preference_voice_guide_tts_installation_needed))) {
                Prefs.editBoolean(context, context.getString(R.string.key_preference_voice_guide_tts_installation_needed), false);
            }
        } else {
            Logs.warn(this, "TTS is not available : " + resultCode);
            Dialogs.notifyTextToSpeechNeeded(context);
            Prefs.editBoolean(context, context.getString(R.string.key_preference_voice_guide_enabled), false);
        }
    }

    /**
     * The FAB is shown in parking, address, itinerary, POI, ride and station modes, and hidden in
     * NONE, navigation and ride-set modes. Itinerary mode uses the send icon, the others the
     * navigation icon. The values 0 and 4 are View.VISIBLE and View.INVISIBLE, applied in a posted
     * runnable so they run after the panel's pending changes.
     */
    public void updateFabVisibility() {
        boolean b = slidingModeStack.currentIsParking() || slidingModeStack.currentIsAddress() || slidingModeStack.currentIsItinerary() || slidingModeStack.currentIsPoi() || slidingModeStack.currentIsRide() || slidingModeStack.currentIsBikeStation();
        if (slidingModeStack.currentIsItinerary())
            fabSlider.setImageResource(R.drawable.ic_action_send);
        else
            fabSlider.setImageResource(R.drawable.ic_action_navigation_navigation);
        if (b) {
            laySlider.post(new Runnable() {
                @Override
                public void run() {
                    laySlider.setFloatingActionButtonVisibility(0);
                    fabSlider.setVisibility(View.VISIBLE);
                }
            });
        } else {
            laySlider.post(new Runnable() {
                @Override
                public void run() {
                    fabSlider.setVisibility(View.INVISIBLE);
                    laySlider.setFloatingActionButtonVisibility(4);
                }
            });
        }
    }
}
