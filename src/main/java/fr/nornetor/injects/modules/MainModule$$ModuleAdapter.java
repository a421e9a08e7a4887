/*
 * Describes MainModule to the Dagger 1 object graph in plain code: which classes may be
 * members-injected through it, which modules it pulls in, and one binding per @Provides method.
 * The constructor passes these lists and the module's flags to ModuleAdapter. When the graph is
 * built, getBindings receives the live MainModule instance and registers four bindings, each keyed
 * by a fully qualified type name. Each nested binding keeps that instance, and its get() calls the
 * matching provider method on it. The bus, analytics and Speecher bindings are flagged singleton;
 * the location binding is not.
 */
package fr.nornetor.injects.modules;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link MainModule}.
 */
public final class MainModule$$ModuleAdapter extends ModuleAdapter<MainModule> {
  private static final String[] injectableTypes = new String[] {
      "members/fr.nornetor.App",
      "members/fr.nornetor.views.AboutFragment_",
      "members/fr.nornetor.views.MainActivity_",
      "members/fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity_",
      "members/fr.nornetor.views.SplashScreenActivity_",
      "members/fr.nornetor.views.SplashScreenReloadDataActivity_",
      "members/fr.nornetor.views.bikestations.BikeStationsListFragment_",
      "members/fr.nornetor.views.itinerary.ItineraryFragment_",
      "members/fr.nornetor.views.map.MapMainFragment_",
      "members/fr.nornetor.views.acounts.MyAccountFragment_",
      "members/fr.nornetor.views.acounts.MyAccountAuthenticationFragment_",
      "members/fr.nornetor.views.acounts.MyAccountAuthenticationFacebookFragment_",
      "members/fr.nornetor.views.acounts.MyAccountAuthenticationNornetorFragment_",
      "members/fr.nornetor.views.acounts.MyAccountAuthenticationGoogleFragment_",
      "members/fr.nornetor.views.acounts.MyAccountRegistrationNornetorFragment_",
      "members/fr.nornetor.views.reports.MyReportsFragment_",
      "members/fr.nornetor.views.reports.MyReportsCreationCartographyFragment_",
      "members/fr.nornetor.views.reports.MyReportsCreationCyclabilityFragment_",
      "members/fr.nornetor.views.reports.MyReportsViewFragment_",
      "members/fr.nornetor.views.reports.MyReportsViewCyclabilityFragment_",
      "members/fr.nornetor.views.pois.PoiListFragment_",
      "members/fr.nornetor.views.common.PhotoListFragment_",
      "members/fr.nornetor.views.rides.RidesMainFragment_",
      "members/fr.nornetor.views.search.SearchGeoAddressFragment_",
      "members/fr.nornetor.views.search.SearchGeoAddressOnMapFragment_",
      "members/fr.nornetor.views.settings.SettingsContributeFragment_",
      "members/fr.nornetor.views.settings.SettingsFaqFragment_",
      "members/fr.nornetor.views.settings.SettingsLicencesFragment_",
      "members/fr.nornetor.views.settings.SettingsMapFragment_",
      "members/fr.nornetor.views.settings.SettingsNavigationFragment_",
      "members/fr.nornetor.views.settings.SettingsMainFragment_",
      "members/fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseMainFragment_",
      "members/fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseAccountPageFragment",
      "members/fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseBikeParkingPageFragment",
      "members/fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseItineraryPageFragment",
      "members/fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseNavigationPageFragment",
      "members/fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseRidePageFragment",
      "members/fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseUsefulPageFragment",
      "members/fr.nornetor.views.menu.StartUpMenuFragment_",
      "members/fr.nornetor.views.stats.StatsFragment_",
      "members/fr.nornetor.views.compass.CompassOrientationView",
      "members/fr.nornetor.views.compass.CompassTargetsView",
      "members/fr.nornetor.views.itinerary.ItinerarySettingsView_",
      "members/fr.nornetor.views.map.layers.LayersCheckbox",
      "members/fr.nornetor.views.map.MapBaseDataLoadedView_",
      "members/fr.nornetor.views.map.MapBssTooFarToDisplayView_",
      "members/fr.nornetor.views.map.MapCenterToPositionView_",
      "members/fr.nornetor.views.map.MapCompassView_",
      "members/fr.nornetor.views.map.MapMainSlidingAddressView_",
      "members/fr.nornetor.views.map.MapLayersView_",
      "members/fr.nornetor.views.map.MapItinerarySummaryView_",
      "members/fr.nornetor.views.map.MapMainSlidingItineraryView_",
      "members/fr.nornetor.views.map.MapMainSlidingItineraryPageView_",
      "members/fr.nornetor.views.map.MapMainSlidingNavigationView_",
      "members/fr.nornetor.views.map.MapMainSlidingPoiView_",
      "members/fr.nornetor.views.map.MapMainSlidingParkingView_",
      "members/fr.nornetor.views.map.MapMainSlidingRideView_",
      "members/fr.nornetor.views.map.MapMainSlidingRideSetView_",
      "members/fr.nornetor.views.map.MapMainSlidingBikeStationView_",
      "members/fr.nornetor.views.map.MapNotificationView",
      "members/fr.nornetor.views.map.MapWeatherView_",
      "members/fr.nornetor.views.map.MapNavigationFullscreenView_",
      "members/fr.nornetor.views.map.MapNavigationFullscreenCompassView_",
      "members/fr.nornetor.views.map.MapNavigationVoiceGuideView_",
      "members/fr.nornetor.views.map.MapNavigationFullscreenSwitchView_",
      "members/fr.nornetor.views.map.MapNavigationFullscreenTextualView_",
      "members/fr.nornetor.views.map.MapNavigationInstructionsView_",
      "members/fr.nornetor.views.map.MapNavigationInstructionsPageView_",
      "members/fr.nornetor.views.map.MapNavigationNextInstructionView_",
      "members/fr.nornetor.views.map.MapNavigationSettingsView_",
      "members/fr.nornetor.views.map.MapNavigationSpeedView_",
      "members/fr.nornetor.views.map.MapNavigationResumeView_",
      "members/fr.nornetor.views.map.MapNavigationRecalculateView_",
      "members/fr.nornetor.views.map.MapRideSummaryView_",
      "members/fr.nornetor.views.map.MapZoneDownloadAppView_",
      "members/fr.nornetor.views.reports.MyReportsViewCommentsView_",
      "members/fr.nornetor.views.menu.Menu_",
      "members/fr.nornetor.views.map.osmdroid.OsmdroidMapView",
      "members/fr.nornetor.views.map.osmdroid.OsmdroidNavigationMapView",
      "members/fr.nornetor.views.common.PhotoCardView_",
      "members/fr.nornetor.views.pois.PoiCardView_",
      "members/fr.nornetor.views.pois.details.PoiDetailsInformationPageView_",
      "members/fr.nornetor.views.pois.details.PoiDetailsMapPageView_",
      "members/fr.nornetor.views.rides.ridepages.RidesHomePageView_",
      "members/fr.nornetor.views.rides.RideCardView_",
      "members/fr.nornetor.views.rides.RideSetCardView_",
      "members/fr.nornetor.views.rides.ridepages.RidesListPageView_",
      "members/fr.nornetor.views.rides.ridepages.RideSetsListPageView_",
      "members/fr.nornetor.views.acounts.stats.StatsRoutesView_",
      "members/fr.nornetor.views.acounts.stats.StatsAddressesView_",
      "members/fr.nornetor.views.acounts.stats.StatsContributionsView_",
      "members/fr.nornetor.views.map.osmdroid.overlays.BssCluster",
      "members/fr.nornetor.views.map.osmdroid.overlays.BssMarker",
      "members/fr.nornetor.views.map.osmdroid.overlays.BssMarker",
      "members/fr.nornetor.views.map.osmdroid.overlays.ReportPoiOverlay",
      "members/fr.nornetor.views.map.osmdroid.overlays.ParkingCluster",
      "members/fr.nornetor.views.map.osmdroid.overlays.ParkingMarker",
      "members/fr.nornetor.views.map.osmdroid.overlays.RideCluster",
      "members/fr.nornetor.views.map.osmdroid.overlays.RideMarker",
      "members/fr.nornetor.views.map.osmdroid.overlays.RideOverlay",
      "members/fr.nornetor.views.map.osmdroid.overlays.RideSetOverlay",
      "members/fr.nornetor.views.map.osmdroid.overlays.RideStepOverlay",
      "members/fr.nornetor.views.map.osmdroid.overlays.BasePoiCluster",
      "members/fr.nornetor.views.map.osmdroid.overlays.BasePoiOverlay",
      "members/fr.nornetor.views.map.osmdroid.overlays.PoiTempCluster",
      "members/fr.nornetor.views.map.osmdroid.overlays.PoiTempOverlay",
      "members/fr.nornetor.views.map.osmdroid.overlays.UserLocationOverlay",
      "members/fr.nornetor.views.map.osmdroid.overlays.UserPlaceCluster",
      "members/fr.nornetor.views.map.osmdroid.overlays.UserPlaceMarker",
      "members/fr.nornetor.views.map.vtm.layers.UserLocationLayer",
      "members/fr.nornetor.views.map.vtm.VtmNavigationMapView",
      "members/fr.nornetor.views.map.vtm.VtmMapView",
      "members/fr.nornetor.views.map.vtm.layers.BikeParkingLayer",
      "members/fr.nornetor.views.map.vtm.layers.BikeStationLayer",
      "members/fr.nornetor.views.map.vtm.layers.PoiMarkerLayer",
      "members/fr.nornetor.views.map.vtm.layers.PoiMarker",
      "members/fr.nornetor.views.map.vtm.layers.RideClusterMarker",
      "members/fr.nornetor.views.map.vtm.layers.RideClusterLayer",
      "members/fr.nornetor.views.map.vtm.layers.RideItineraryMarkerLayer",
      "members/fr.nornetor.views.map.vtm.layers.RideStepMarker",
      "members/fr.nornetor.views.map.vtm.layers.SimpleItemizedMarkerLayer",
      "members/fr.nornetor.views.map.vtm.layers.UserPlaceMarkerLayer",
      "members/fr.nornetor.core.geolocation.webservices.GoogleMapsReverseGeocodingClient",
      "members/fr.nornetor.services.NavigationGuideService_",
      "members/fr.nornetor.services.BaseDataLoaderService",
      "members/fr.nornetor.services.NotificationActionStopNavigationIntentService",
      "members/fr.nornetor.services.NotificationActionContinueNavigationUsingNextSectionIntentService",
      "members/fr.nornetor.services.UserTraceUploaderIntentService",
      "members/fr.nornetor.views.search.adapters.BikeStationsSearchAdapter",
      "members/fr.nornetor.views.bikestations.adapters.BikeStationListAdapter",
      "members/fr.nornetor.core.account.webservices.CommonAuthenticationCallback",
      "members/fr.nornetor.core.common.webservices.CommonRetrofitCallback",
      "members/fr.nornetor.views.common.adapters.PhotosAdapter",
      "members/fr.nornetor.views.reports.adapters.ReportableAdapter",
      "members/fr.nornetor.views.search.adapters.RidesSearchAdapter",
      "members/fr.nornetor.views.rides.adapters.RideStepAdapter",
      "members/fr.nornetor.views.search.adapters.SavedUserPlacesSearchAdapter",
      "members/fr.nornetor.views.search.adapters.GeoAddressSearchHistoryAdapter",
      "members/fr.nornetor.views.search.adapters.GeoAddressSearchFavoriteAdapter",
      "members/fr.nornetor.views.itinerary.adapters.StepsAdapter",
      "members/fr.nornetor.views.reports.adapters.ReportCommentAdapter",
  };
  /**
   * Empty: the module declares no static field injection, so injectStatics on the graph has
   * nothing to do for it.
   */
  private static final Class<?>[] staticInjections = new Class<?>[] {
  };
  /**
   * Modules whose bindings join this one's in the same graph; the same four as the annotation's
   * includes. They get their context from the static setters MainModule's constructor calls, not
   * from this adapter.
   */
  private static final Class<?>[] includes = new Class<?>[] {
      RepositoryModule.class,
      MapModule.class,
      ManagerModule.class,
      WebServicesModule.class,
  };

  /**
   * Takes no arguments, so the runtime can create it on its own; the MainModule instance arrives
   * only later, through getBindings.
   */
  public MainModule$$ModuleAdapter() {
    // Positional flags in Dagger 1's ModuleAdapter order. The first false is overrides, so these
    // bindings may not replace others with the same key. The first true is complete, so every
    // dependency must be satisfiable inside this module and its includes. The second true is
    // library, so bindings that no injected class uses are not reported.
    super(MainModule.class, injectableTypes, staticInjections, false, includes, true, true);
  }

  /**
   * Called with the module instance the graph was created from, so the MainModule constructor and
   * its setContext calls have already run before any binding here can produce a value. Each
   * adapter captures that instance rather than building its own.
   */
  @Override public void getBindings(BindingsGroup map, MainModule module) {
    // Keys carry no qualifier annotation, only the class name. Because overrides is false, a
    // second binding for any of these four types elsewhere in the graph is a conflict, not a
    // replacement.
    map.contributeProvidesBinding("fr.nornetor.injects.bus.AppBus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.utils.Analytics", new ProvideAnalyticsProvidesAdapter(module));
    // Bound under the interface GeoLocationManager. Which implementation callers receive is
    // decided inside MainModule.provideGeoLocationManager, not here.
    map.contributeProvidesBinding("fr.nornetor.core.geolocation.GeoLocationManager", new ProvideLocationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.speeches.Speecher", new ProvideSpeecherProvidesAdapter(module));
  }

  /**
   * A {@code Binding<AppBus>} which was annotated with {@code @Provides}.
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<AppBus>
      implements Provider<AppBus> {
    /**
     * Module whose provideBus this binding calls; assigned once in the constructor.
     */
    private final MainModule module;

    public ProvideBusProvidesAdapter(MainModule module) {
      // Arguments: the key this binding satisfies, true for singleton to match the @Singleton on
      // provideBus, then the module class and method name, which Dagger 1 uses only to describe
      // the binding.
      super("fr.nornetor.injects.bus.AppBus", true, "fr.nornetor.injects.modules.MainModule", "provideBus");
      this.module = module;
      // Library binding, so the graph raises no unused-binding complaint when nothing injected
      // asks for an AppBus.
      setLibrary(true);
    }

    @Override public AppBus get() {
      // Calls straight through to the module. With the singleton flag, the graph keeps the first
      // result and does not call this again for later injections.
      return module.provideBus();
    }
  }

  /**
   * A {@code Binding<Analytics>} which was annotated with {@code @Provides}.
   */
  public static final class ProvideAnalyticsProvidesAdapter extends ProvidesBinding<Analytics>
      implements Provider<Analytics> {
    /**
     * Module instance captured from getBindings; provideAnalytics is called on it.
     */
    private final MainModule module;

    public ProvideAnalyticsProvidesAdapter(MainModule module) {
      // true mirrors @Singleton on provideAnalytics, so the Analytics object built from
      // R.xml.analytics is created at most once per graph.
      super("fr.nornetor.core.utils.Analytics", true, "fr.nornetor.injects.modules.MainModule", "provideAnalytics");
      this.module = module;
      setLibrary(true);
    }

    @Override public Analytics get() {
      // provideAnalytics builds a new Analytics on every call, so reuse comes only from the
      // singleton flag set above.
      return module.provideAnalytics();
    }
  }

  /**
   * A {@code Binding<GeoLocationManager>} which was annotated with {@code @Provides}.
   */
  public static final class ProvideLocationManagerProvidesAdapter extends ProvidesBinding<GeoLocationManager>
      implements Provider<GeoLocationManager> {
    private final MainModule module;

    public ProvideLocationManagerProvidesAdapter(MainModule module) {
      // false, unlike the other three bindings, because provideLocationManager carries no
      // @Singleton. The graph therefore calls get() again for each injection that needs a
      // GeoLocationManager.
      super("fr.nornetor.core.geolocation.GeoLocationManager", false, "fr.nornetor.injects.modules.MainModule", "provideLocationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public GeoLocationManager get() {
      // Each call re-runs the Google Play Services availability check in
      // MainModule.provideGeoLocationManager, as this key asks for no caching.
      return module.provideLocationManager();
    }
  }

  /**
   * A {@code Binding<Speecher>} which was annotated with {@code @Provides}.
   */
  public static final class ProvideSpeecherProvidesAdapter extends ProvidesBinding<Speecher>
      implements Provider<Speecher> {
    private final MainModule module;

    public ProvideSpeecherProvidesAdapter(MainModule module) {
      // Singleton, matching @Singleton on provideSpeecher.
      super("fr.nornetor.core.speeches.Speecher", true, "fr.nornetor.injects.modules.MainModule", "provideSpeecher");
      this.module = module;
      setLibrary(true);
    }

    @Override public Speecher get() {
      // Delegates to the module, which passes its application context to
      // AndroidNativeSpeecher.getInstance.
      return module.provideSpeecher();
    }
  }
}
