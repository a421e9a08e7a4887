/*
 * Acts as the dependency-injection binding for MapMainFragment: it can both build the fragment and
 * fill the fields of an existing one. attach looks up one dependency binding per injected field,
 * plus the members binding of BaseFragment, using key strings. getDependencies reports those
 * bindings so the injector can link them. get creates a fragment and hands it to injectMembers,
 * which copies each binding's value into the matching field and then lets BaseFragment's binding
 * fill the inherited fields. attach must run before get or injectMembers, because every binding
 * field stays null until then.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

public final class MapMainFragment$$InjectAdapter extends Binding<MapMainFragment> implements Provider<MapMainFragment>, MembersInjector<MapMainFragment> {
  /**
   * One binding per injected field of MapMainFragment, all null until attach runs. Each name
   * matches the fragment field that injectMembers assigns, so renaming a field on either side
   * means renaming it here too.
   */
  private Binding<NavigationGuideManager> navigationGuideManager;
  private Binding<GeocodingClient> geocodingClient;
  private Binding<NavigationFeedBackManager> navigationFeedbackManager;
  private Binding<GeoLocationManager> geoLocationManager;
  private Binding<ItineraryCalculatorClient> itineraryCalculatorClient;
  private Binding<NornetorNavigationMapView> mapView;
  private Binding<BikeStationManager> bssManager;
  private Binding<BikeStationRepository> bssRepository;
  private Binding<BikeParkingRepository> parkingRepository;
  private Binding<BikeParkingManager> parkingManager;
  private Binding<PoiManager> poiManager;
  private Binding<PoiRepository> poiRepository;
  private Binding<PoiCategoryRepository> poiCategoryRepository;
  private Binding<ReportManager> reportManager;
  private Binding<ReportRepository> reportRepository;
  private Binding<StatsManager> statsManager;
  private Binding<RideManager> rideManager;
  private Binding<RideRepository> rideRepository;
  private Binding<Analytics> analytics;
  private Binding<UserPlaceManager> userPlaceManager;
  private Binding<UserPlaceRepository> userPlaceRepository;
  /**
   * Members binding of the parent class, used last in injectMembers so that BaseFragment's own
   * injected fields get filled as well.
   */
  private Binding<BaseFragment> supertype;

  /**
   * The first key is the one used to provide the fragment and the "members/" key is the one used
   * to inject its fields. false makes the binding non-singleton, so every get call builds a new
   * fragment. MapMainFragment.class is recorded as the requester.
   */
  public MapMainFragment$$InjectAdapter() {
    super("fr.nornetor.views.map.MapMainFragment", "members/fr.nornetor.views.map.MapMainFragment", false, MapMainFragment.class);
  }

  /**
   * Used internally by adapters and injectors.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is a fully qualified class name. If a class is renamed or moved without changing
    // its string here, the lookup fails when the graph is linked. The fragment class is passed as
    // the requester and this adapter's class loader is used to load the type.
    navigationGuideManager = (Binding<NavigationGuideManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationGuideManager", MapMainFragment.class, getClass().getClassLoader());
    geocodingClient = (Binding<GeocodingClient>) linker.requestBinding("fr.nornetor.core.geolocation.webservices.GeocodingClient", MapMainFragment.class, getClass().getClassLoader());
    navigationFeedbackManager = (Binding<NavigationFeedBackManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationFeedBackManager", MapMainFragment.class, getClass().getClassLoader());
    geoLocationManager = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", MapMainFragment.class, getClass().getClassLoader());
    itineraryCalculatorClient = (Binding<ItineraryCalculatorClient>) linker.requestBinding("fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient", MapMainFragment.class, getClass().getClassLoader());
    mapView = (Binding<NornetorNavigationMapView>) linker.requestBinding("fr.nornetor.views.map.NornetorNavigationMapView", MapMainFragment.class, getClass().getClassLoader());
    bssManager = (Binding<BikeStationManager>) linker.requestBinding("fr.nornetor.core.bikestations.managers.BikeStationManager", MapMainFragment.class, getClass().getClassLoader());
    bssRepository = (Binding<BikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", MapMainFragment.class, getClass().getClassLoader());
    parkingRepository = (Binding<BikeParkingRepository>) linker.requestBinding("fr.nornetor.core.parkings.repositories.BikeParkingRepository", MapMainFragment.class, getClass().getClassLoader());
    parkingManager = (Binding<BikeParkingManager>) linker.requestBinding("fr.nornetor.core.parkings.managers.BikeParkingManager", MapMainFragment.class, getClass().getClassLoader());
    poiManager = (Binding<PoiManager>) linker.requestBinding("fr.nornetor.core.pois.managers.PoiManager", MapMainFragment.class, getClass().getClassLoader());
    poiRepository = (Binding<PoiRepository>) linker.requestBinding("fr.nornetor.core.pois.repositories.PoiRepository", MapMainFragment.class, getClass().getClassLoader());
    poiCategoryRepository = (Binding<PoiCategoryRepository>) linker.requestBinding("fr.nornetor.core.pois.repositories.PoiCategoryRepository", MapMainFragment.class, getClass().getClassLoader());
    reportManager = (Binding<ReportManager>) linker.requestBinding("fr.nornetor.core.reports.managers.ReportManager", MapMainFragment.class, getClass().getClassLoader());
    reportRepository = (Binding<ReportRepository>) linker.requestBinding("fr.nornetor.core.reports.repositories.ReportRepository", MapMainFragment.class, getClass().getClassLoader());
    statsManager = (Binding<StatsManager>) linker.requestBinding("fr.nornetor.core.stats.managers.StatsManager", MapMainFragment.class, getClass().getClassLoader());
    rideManager = (Binding<RideManager>) linker.requestBinding("fr.nornetor.core.rides.managers.RideManager", MapMainFragment.class, getClass().getClassLoader());
    rideRepository = (Binding<RideRepository>) linker.requestBinding("fr.nornetor.core.rides.repositories.RideRepository", MapMainFragment.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MapMainFragment.class, getClass().getClassLoader());
    userPlaceManager = (Binding<UserPlaceManager>) linker.requestBinding("fr.nornetor.core.userplaces.managers.UserPlaceManager", MapMainFragment.class, getClass().getClassLoader());
    userPlaceRepository = (Binding<UserPlaceRepository>) linker.requestBinding("fr.nornetor.core.userplaces.repositories.UserPlaceRepository", MapMainFragment.class, getClass().getClassLoader());
    // The parent is requested by its "members/" key, so only BaseFragment's field injection is
    // linked. The two extra flags relax the usual checks on that binding.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", MapMainFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by adapters and injectors.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings. The fragment takes
    // nothing through its constructor, and all of its dependencies are fields set after
    // construction.
    injectMembersBindings.add(navigationGuideManager);
    injectMembersBindings.add(geocodingClient);
    injectMembersBindings.add(navigationFeedbackManager);
    injectMembersBindings.add(geoLocationManager);
    injectMembersBindings.add(itineraryCalculatorClient);
    injectMembersBindings.add(mapView);
    injectMembersBindings.add(bssManager);
    injectMembersBindings.add(bssRepository);
    injectMembersBindings.add(parkingRepository);
    injectMembersBindings.add(parkingManager);
    injectMembersBindings.add(poiManager);
    injectMembersBindings.add(poiRepository);
    injectMembersBindings.add(poiCategoryRepository);
    injectMembersBindings.add(reportManager);
    injectMembersBindings.add(reportRepository);
    injectMembersBindings.add(statsManager);
    injectMembersBindings.add(rideManager);
    injectMembersBindings.add(rideRepository);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(userPlaceManager);
    injectMembersBindings.add(userPlaceRepository);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates the fragment with its no-argument constructor and then injects its fields. The result
   * is fully populated only if attach has already linked every binding.
   */
  @Override
  public MapMainFragment get() {
    MapMainFragment result = new MapMainFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MapMainFragment object) {
    // Assigns each field from its binding's get, in declaration order. Whether a value is shared
    // or freshly created depends on how that dependency is bound.
    object.navigationGuideManager = navigationGuideManager.get();
    object.geocodingClient = geocodingClient.get();
    object.navigationFeedbackManager = navigationFeedbackManager.get();
    object.geoLocationManager = geoLocationManager.get();
    object.itineraryCalculatorClient = itineraryCalculatorClient.get();
    object.mapView = mapView.get();
    object.bssManager = bssManager.get();
    object.bssRepository = bssRepository.get();
    object.parkingRepository = parkingRepository.get();
    object.parkingManager = parkingManager.get();
    object.poiManager = poiManager.get();
    object.poiRepository = poiRepository.get();
    object.poiCategoryRepository = poiCategoryRepository.get();
    object.reportManager = reportManager.get();
    object.reportRepository = reportRepository.get();
    object.statsManager = statsManager.get();
    object.rideManager = rideManager.get();
    object.rideRepository = rideRepository.get();
    object.analytics = analytics.get();
    object.userPlaceManager = userPlaceManager.get();
    object.userPlaceRepository = userPlaceRepository.get();
    // Runs after the subclass fields are set, so BaseFragment's injected fields are filled last.
    // Skipping this call would leave the inherited dependencies, such as the bus the fragment
    // posts to, unset.
    supertype.injectMembers(object);
  }
}
