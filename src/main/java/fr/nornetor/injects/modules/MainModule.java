/*
 * Configures the app's main Dagger 1 object graph. The annotation names four included modules and
 * the classes that may be members-injected, and the class supplies the event bus, analytics,
 * location manager and Speecher. The constructor must run before any binding is requested: it
 * keeps the application context and pushes the given context into static setters on the included
 * modules. Each @Provides method forwards to a static overload that takes a Context, so code
 * holding a context but no graph goes through the same construction path. The location provider
 * picks a Google Play Services implementation when those services report success, and a native one
 * otherwise.
 */
package fr.nornetor.injects.modules;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import dagger.Provides;

import fr.nornetor.App;
import fr.nornetor.R;
import fr.nornetor.core.account.webservices.CommonAuthenticationCallback;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.GooglePlayServicesGeoLocationManager;
import fr.nornetor.core.geolocation.NativeGeoLocationManager;
import fr.nornetor.core.geolocation.webservices.GoogleMapsReverseGeocodingClient;
import fr.nornetor.core.speeches.AndroidNativeSpeecher;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.services.BaseDataLoaderService;
import fr.nornetor.services.NavigationGuideService_;
import fr.nornetor.services.NotificationActionContinueNavigationUsingNextSectionIntentService;
import fr.nornetor.services.NotificationActionStopNavigationIntentService;
import fr.nornetor.services.UserTraceUploaderIntentService;
import fr.nornetor.views.AboutFragment_;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.SplashScreenActivity_;
import fr.nornetor.views.SplashScreenReloadDataActivity_;
import fr.nornetor.views.acounts.MyAccountAuthenticationFacebookFragment_;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.acounts.MyAccountAuthenticationNornetorFragment_;
import fr.nornetor.views.acounts.MyAccountAuthenticationGoogleFragment_;
import fr.nornetor.views.acounts.MyAccountFragment_;
import fr.nornetor.views.acounts.MyAccountRegistrationNornetorFragment_;
import fr.nornetor.views.acounts.stats.StatsAddressesView_;
import fr.nornetor.views.acounts.stats.StatsContributionsView_;
import fr.nornetor.views.acounts.stats.StatsRoutesView_;
import fr.nornetor.views.bikestations.BikeStationsListFragment_;
import fr.nornetor.views.bikestations.adapters.BikeStationListAdapter;
import fr.nornetor.views.common.PhotoCardView_;
import fr.nornetor.views.common.PhotoListFragment_;
import fr.nornetor.views.common.adapters.PhotosAdapter;
import fr.nornetor.views.compass.CompassOrientationView;
import fr.nornetor.views.compass.CompassTargetsView;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.itinerary.ItinerarySettingsView_;
import fr.nornetor.views.itinerary.adapters.StepsAdapter;
import fr.nornetor.views.map.MapBaseDataLoadedView_;
import fr.nornetor.views.map.MapBssTooFarToDisplayView_;
import fr.nornetor.views.map.MapCenterToPositionView_;
import fr.nornetor.views.map.MapCompassView_;
import fr.nornetor.views.map.MapItinerarySummaryView_;
import fr.nornetor.views.map.MapLayersView_;
import fr.nornetor.views.map.MapMainFragment_;
import fr.nornetor.views.map.MapMainSlidingAddressView_;
import fr.nornetor.views.map.MapMainSlidingBikeStationView_;
import fr.nornetor.views.map.MapMainSlidingItineraryPageView_;
import fr.nornetor.views.map.MapMainSlidingItineraryView_;
import fr.nornetor.views.map.MapMainSlidingNavigationView_;
import fr.nornetor.views.map.MapMainSlidingParkingView_;
import fr.nornetor.views.map.MapMainSlidingPoiView_;
import fr.nornetor.views.map.MapMainSlidingRideSetView_;
import fr.nornetor.views.map.MapMainSlidingRideView_;
import fr.nornetor.views.map.MapNavigationFullscreenCompassView_;
import fr.nornetor.views.map.MapNavigationFullscreenSwitchView_;
import fr.nornetor.views.map.MapNavigationFullscreenTextualView_;
import fr.nornetor.views.map.MapNavigationFullscreenView_;
import fr.nornetor.views.map.MapNavigationInstructionsPageView_;
import fr.nornetor.views.map.MapNavigationInstructionsView_;
import fr.nornetor.views.map.MapNavigationNextInstructionView_;
import fr.nornetor.views.map.MapNavigationRecalculateView_;
import fr.nornetor.views.map.MapNavigationResumeView_;
import fr.nornetor.views.map.MapNavigationSettingsView_;
import fr.nornetor.views.map.MapNavigationSpeedView_;
import fr.nornetor.views.map.MapNavigationVoiceGuideView_;
import fr.nornetor.views.map.MapNotificationView;
import fr.nornetor.views.map.MapRideSummaryView_;
import fr.nornetor.views.map.MapWeatherView_;
import fr.nornetor.views.map.MapZoneDownloadAppView_;
import fr.nornetor.views.map.layers.LayersCheckbox;
import fr.nornetor.views.map.osmdroid.OsmdroidMapView;
import fr.nornetor.views.map.osmdroid.OsmdroidNavigationMapView;
import fr.nornetor.views.map.osmdroid.overlays.BasePoiCluster;
import fr.nornetor.views.map.osmdroid.overlays.BasePoiOverlay;
import fr.nornetor.views.map.osmdroid.overlays.BssCluster;
import fr.nornetor.views.map.osmdroid.overlays.BssMarker;
import fr.nornetor.views.map.osmdroid.overlays.ParkingCluster;
import fr.nornetor.views.map.osmdroid.overlays.ParkingMarker;
import fr.nornetor.views.map.osmdroid.overlays.PoiTempCluster;
import fr.nornetor.views.map.osmdroid.overlays.PoiTempOverlay;
import fr.nornetor.views.map.osmdroid.overlays.ReportPoiOverlay;
import fr.nornetor.views.map.osmdroid.overlays.RideCluster;
import fr.nornetor.views.map.osmdroid.overlays.RideMarker;
import fr.nornetor.views.map.osmdroid.overlays.RideOverlay;
import fr.nornetor.views.map.osmdroid.overlays.RideSetOverlay;
import fr.nornetor.views.map.osmdroid.overlays.RideStepOverlay;
import fr.nornetor.views.map.osmdroid.overlays.UserLocationOverlay;
import fr.nornetor.views.map.osmdroid.overlays.UserPlaceCluster;
import fr.nornetor.views.map.osmdroid.overlays.UserPlaceMarker;
import fr.nornetor.views.map.vtm.VtmMapView;
import fr.nornetor.views.map.vtm.VtmNavigationMapView;
import fr.nornetor.views.map.vtm.layers.BikeParkingLayer;
import fr.nornetor.views.map.vtm.layers.BikeStationLayer;
import fr.nornetor.views.map.vtm.layers.PoiMarker;
import fr.nornetor.views.map.vtm.layers.PoiMarkerLayer;
import fr.nornetor.views.map.vtm.layers.RideClusterLayer;
import fr.nornetor.views.map.vtm.layers.RideClusterMarker;
import fr.nornetor.views.map.vtm.layers.RideItineraryMarkerLayer;
import fr.nornetor.views.map.vtm.layers.RideStepMarker;
import fr.nornetor.views.map.vtm.layers.SimpleItemizedMarkerLayer;
import fr.nornetor.views.map.vtm.layers.UserLocationLayer;
import fr.nornetor.views.map.vtm.layers.UserPlaceMarkerLayer;
import fr.nornetor.views.menu.Menu_;
import fr.nornetor.views.menu.StartUpMenuFragment_;
import fr.nornetor.views.pois.PoiCardView_;
import fr.nornetor.views.pois.PoiListFragment_;
import fr.nornetor.views.pois.details.PoiDetailsInformationPageView_;
import fr.nornetor.views.pois.details.PoiDetailsMapPageView_;
import fr.nornetor.views.reports.MyReportsCreationCartographyFragment_;
import fr.nornetor.views.reports.MyReportsCreationCyclabilityFragment_;
import fr.nornetor.views.reports.MyReportsFragment_;
import fr.nornetor.views.reports.MyReportsViewCommentsView_;
import fr.nornetor.views.reports.MyReportsViewCyclabilityFragment_;
import fr.nornetor.views.reports.MyReportsViewFragment_;
import fr.nornetor.views.reports.adapters.ReportCommentAdapter;
import fr.nornetor.views.reports.adapters.ReportableAdapter;
import fr.nornetor.views.rides.RideCardView_;
import fr.nornetor.views.rides.RideSetCardView_;
import fr.nornetor.views.rides.RidesMainFragment_;
import fr.nornetor.views.rides.adapters.RideStepAdapter;
import fr.nornetor.views.rides.ridepages.RideSetsListPageView_;
import fr.nornetor.views.rides.ridepages.RidesHomePageView_;
import fr.nornetor.views.rides.ridepages.RidesListPageView_;
import fr.nornetor.views.search.SearchGeoAddressFragment_;
import fr.nornetor.views.search.SearchGeoAddressOnMapFragment_;
import fr.nornetor.views.search.adapters.BikeStationsSearchAdapter;
import fr.nornetor.views.search.adapters.GeoAddressSearchFavoriteAdapter;
import fr.nornetor.views.search.adapters.GeoAddressSearchHistoryAdapter;
import fr.nornetor.views.search.adapters.RidesSearchAdapter;
import fr.nornetor.views.search.adapters.SavedUserPlacesSearchAdapter;
import fr.nornetor.views.settings.SettingsContributeFragment_;
import fr.nornetor.views.settings.SettingsFaqFragment_;
import fr.nornetor.views.settings.SettingsLicencesFragment_;
import fr.nornetor.views.settings.SettingsMainFragment_;
import fr.nornetor.views.settings.SettingsMapFragment_;
import fr.nornetor.views.settings.SettingsNavigationFragment_;
import fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity_;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseAccountPageFragment;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseBikeParkingPageFragment;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseItineraryPageFragment;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseMainFragment_;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseNavigationPageFragment;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseRidePageFragment;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseUsefulPageFragment;
import fr.nornetor.views.stats.StatsFragment_;

import javax.inject.Singleton;

/**
 * Main dagger module :<br>
 * Provide app bus, analytics, geolocation manager and speecher<br>
 * All injectable fragments, activities and services should be here
 */
@dagger.Module(
        complete = true,
        includes = {
                RepositoryModule.class,
                MapModule.class,
                ManagerModule.class,
                WebServicesModule.class
        },
        injects = {
                /** class **/
                App.class,

                /** activities **/
                AboutFragment_.class,
                MainActivity_.class,
                ShowCaseActivity_.class,
                SplashScreenActivity_.class,
                SplashScreenReloadDataActivity_.class,

                /** fragments **/
                BikeStationsListFragment_.class,
                ItineraryFragment_.class,
                MapMainFragment_.class,
                MyAccountFragment_.class,
                MyAccountAuthenticationFragment_.class,
                MyAccountAuthenticationFacebookFragment_.class,
                MyAccountAuthenticationNornetorFragment_.class,
                MyAccountAuthenticationGoogleFragment_.class,
                MyAccountRegistrationNornetorFragment_.class,
                MyReportsFragment_.class,
                MyReportsCreationCartographyFragment_.class,
                MyReportsCreationCyclabilityFragment_.class,
                MyReportsViewFragment_.class,
                MyReportsViewCyclabilityFragment_.class,
                PoiListFragment_.class,
                PhotoListFragment_.class,
                RidesMainFragment_.class,
                SearchGeoAddressFragment_.class,
                SearchGeoAddressOnMapFragment_.class,
                SettingsContributeFragment_.class,
                SettingsFaqFragment_.class,
                SettingsLicencesFragment_.class,
                SettingsMapFragment_.class,
                SettingsNavigationFragment_.class,
                SettingsMainFragment_.class,
                ShowCaseMainFragment_.class,
                ShowCaseAccountPageFragment.class,
                ShowCaseBikeParkingPageFragment.class,
                ShowCaseItineraryPageFragment.class,
                ShowCaseNavigationPageFragment.class,
                ShowCaseRidePageFragment.class,
                ShowCaseUsefulPageFragment.class,
                StartUpMenuFragment_.class,
                StatsFragment_.class,

                /** compass **/
                CompassOrientationView.class,
                CompassTargetsView.class,

                /** itinerary settings panel **/
                ItinerarySettingsView_.class,

                /** layers settings panel **/
                LayersCheckbox.class,

                /** map **/
                // bottom message
                MapBaseDataLoadedView_.class,
                MapBssTooFarToDisplayView_.class,

                // center to position
                MapCenterToPositionView_.class,

                // compass
                MapCompassView_.class,

                // left sliding panel
                MapMainSlidingAddressView_.class,
                MapLayersView_.class,
                MapItinerarySummaryView_.class,
                MapMainSlidingItineraryView_.class,
                MapMainSlidingItineraryPageView_.class,
                MapMainSlidingNavigationView_.class,
                MapMainSlidingPoiView_.class,

                MapMainSlidingParkingView_.class,
                MapMainSlidingRideView_.class,
                MapMainSlidingRideSetView_.class,

                // bss left sliding
                MapMainSlidingBikeStationView_.class,

                // notification
                MapNotificationView.class,

                // weather
                MapWeatherView_.class,

                // navigation full screen
                MapNavigationFullscreenView_.class,
                MapNavigationFullscreenCompassView_.class,
                MapNavigationVoiceGuideView_.class,
                MapNavigationFullscreenSwitchView_.class,
                MapNavigationFullscreenTextualView_.class,
                MapNavigationInstructionsView_.class,
                MapNavigationInstructionsPageView_.class,
                MapNavigationNextInstructionView_.class,
                MapNavigationSettingsView_.class,
                MapNavigationSpeedView_.class,
                MapNavigationResumeView_.class,
                MapNavigationRecalculateView_.class,

                // itinerary
                MapRideSummaryView_.class,

                // zone download suggestion
                MapZoneDownloadAppView_.class,

                // reports
                MyReportsViewCommentsView_.class,

                // menu
                Menu_.class,

                /** map - osmdroid **/
                // osmdroid map view
                OsmdroidMapView.class,
                OsmdroidNavigationMapView.class,

                /** cards and pages **/
                PhotoCardView_.class,
                PoiCardView_.class,
                PoiDetailsInformationPageView_.class,
                PoiDetailsMapPageView_.class,
                RidesHomePageView_.class,
                RideCardView_.class,
                RideSetCardView_.class,
                RidesListPageView_.class,
                RideSetsListPageView_.class,
                StatsRoutesView_.class,
                StatsAddressesView_.class,
                StatsContributionsView_.class,

                // osmdroid overlays
                BssCluster.class,
                BssMarker.class,
                BssMarker.class,
                ReportPoiOverlay.class,
                ParkingCluster.class,
                ParkingMarker.class,
                RideCluster.class,
                RideMarker.class,
                RideOverlay.class,
                RideSetOverlay.class,
                RideStepOverlay.class,
                BasePoiCluster.class,
                BasePoiOverlay.class,
                PoiTempCluster.class,
                PoiTempOverlay.class,
                UserLocationOverlay.class,
                UserPlaceCluster.class,
                UserPlaceMarker.class,

                /** map - vtm **/
                // vtm overlay - position
                UserLocationLayer.class,

                // vtm map view
                VtmNavigationMapView.class,
                VtmMapView.class,

                // vtm overlays - bike parkings and stations
                BikeParkingLayer.class,
                BikeStationLayer.class,

                // vtm overlays - POI
                PoiMarkerLayer.class,
                PoiMarker.class,

                // vtm overlays - ROUTING
                RideClusterMarker.class,
                RideClusterLayer.class,
                RideItineraryMarkerLayer.class,
                RideStepMarker.class,
                SimpleItemizedMarkerLayer.class,

                // vtm overlays - user places
                UserPlaceMarkerLayer.class,

                /** webservices **/
                GoogleMapsReverseGeocodingClient.class,

                /** services **/
                NavigationGuideService_.class,
                BaseDataLoaderService.class,
                NotificationActionStopNavigationIntentService.class,
                NotificationActionContinueNavigationUsingNextSectionIntentService.class,
                UserTraceUploaderIntentService.class,

                /** adapters **/
                BikeStationsSearchAdapter.class,
                BikeStationListAdapter.class,
                CommonAuthenticationCallback.class,
                CommonRetrofitCallback.class,
                PhotosAdapter.class,
                ReportableAdapter.class,
                RidesSearchAdapter.class,
                RideStepAdapter.class,
                SavedUserPlacesSearchAdapter.class,
                GeoAddressSearchHistoryAdapter.class,
                GeoAddressSearchFavoriteAdapter.class,
                StepsAdapter.class,
                ReportCommentAdapter.class,
        },
        library = true
)
public class MainModule {

    // Application context rather than the caller's, so objects built from it and held by the
    // graph, such as the singleton Analytics and Speecher, do not keep an activity alive.
    private Context appContext;

    // Accepts any Context, such as an activity or the App itself; only the application context
    // derived from it is stored.
    public MainModule(Context context) {
        this.appContext = context.getApplicationContext();
        // The included modules are configured through static setters, not constructor arguments,
        // and receive the context as passed rather than appContext. Calling them here puts the
        // context in place before the graph creates anything from those modules, as long as this
        // constructor runs before the graph is built.
        ManagerModule.setContext(context);
        MapModule.setContext(context);
        RepositoryModule.setContext(context);
        WebServicesModule.setContext(context);
    }

    // Graph-level singleton. The bus itself comes from AppBusOtto's static getInstance, so code
    // outside the graph obtains it by the same call.
    @Provides
    @Singleton
    public AppBus provideBus() {
        // Routes through the static overload so the graph and provideGeoLocationManager obtain
        // their bus the same way.
        return provideBus(appContext);
    }

    // The Context parameter is not read. provideGeoLocationManager calls this overload to get the
    // bus it passes to whichever location manager it builds.
    public static AppBus provideBus(Context appContext) {
        return AppBusOtto.getInstance();
    }

    // @Singleton makes the graph call this once and reuse the result, although the method itself
    // returns a fresh Analytics on every call.
    @Provides
    @Singleton
    public Analytics provideAnalytics() {
        // Configured with the XML resource R.xml.analytics together with the application context
        // kept by the constructor.
        return new Analytics(appContext, R.xml.analytics);
    }

    // No @Singleton, so the graph invokes this for every injection point that needs a
    // GeoLocationManager. Whether those points share one object depends on the getInstance methods
    // called in provideGeoLocationManager.
    @Provides
    public GeoLocationManager provideLocationManager() {
        // Passes the stored application context, so the chosen manager never receives an activity
        // context from the graph path.
        return provideGeoLocationManager(appContext);
    }

    // Picks an implementation at call time. For example, if isGooglePlayServicesAvailable returns
    // SERVICE_MISSING, the if-block is skipped, geoLocationManager stays null, and the ternary
    // below builds the native manager with the same bus and history repository. If it returns
    // SUCCESS, the Play Services manager is built and the ternary keeps it.
    public static GeoLocationManager provideGeoLocationManager(Context appContext) {
        // null marks "not chosen yet", which is exactly what the fallback ternary tests.
        GeoLocationManager geoLocationManager = null;

        // Only the exact SUCCESS code selects Play Services. Any other result, including
        // SERVICE_VERSION_UPDATE_REQUIRED or SERVICE_DISABLED, leads to the native manager.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS) {
            // Both branches pass the same three arguments: context, bus from provideBus and the
            // history repository from RepositoryModule's static provider. Switching implementation
            // therefore changes only the class. If this getInstance returns null, the fallback
            // still applies, because the ternary tests the variable, not the availability code.
            geoLocationManager = GooglePlayServicesGeoLocationManager.getInstance(appContext, provideBus(appContext), RepositoryModule.provideGeoLocationHistoryRepository(appContext));
        }

        // fall back to the native location manager when Google Play Services are unavailable
        geoLocationManager = geoLocationManager != null ? geoLocationManager : NativeGeoLocationManager.getInstance(appContext, provideBus(appContext), RepositoryModule.provideGeoLocationHistoryRepository(appContext));

        // Declared as the interface, so callers cannot tell which of the two implementations they
        // received without a type check.
        return geoLocationManager;
    }

    // Graph-level singleton over AndroidNativeSpeecher.getInstance; the static overload below lets
    // code outside the graph reach the same factory.
    @Provides
    @Singleton
    public Speecher provideSpeecher() {
        // Supplies the application context kept by the constructor to the static overload.
        return provideSpeecher(appContext);
    }

    public static Speecher provideSpeecher(Context appContext) {
        // Any Context passed here goes straight to getInstance. Through provideSpeecher() it is
        // always the application context, but direct static callers choose their own.
        return AndroidNativeSpeecher.getInstance(appContext);
    }
}
