/*
 * Connects the dependency-injection graph to BaseDataLoaderService by resolving one binding for
 * each of its injected fields and then copying the resolved values into a service instance. The
 * injector must call attach first; it fills every Binding field from the Linker. getDependencies
 * then reports those bindings so the graph can be checked. get or injectMembers can then run. get
 * builds a service through the no-argument constructor and delegates to injectMembers, which
 * assigns the subclass fields and finally lets the BaseIntentService members binding inject the
 * inherited fields.
 */
package fr.nornetor.services;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.webservices.ParkingsClient;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseIntentService;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as the binding itself, as the provider that builds new instances and as the members
 * injector for existing ones, so one object serves every way the graph can ask for this service.
 */
public final class BaseDataLoaderService$$InjectAdapter extends Binding<BaseDataLoaderService> implements MembersInjector<BaseDataLoaderService>, Provider<BaseDataLoaderService> {
  /**
   * Each Binding field stays null until attach runs, so calling get or injectMembers before attach
   * fails with a NullPointerException on the first field read.
   */
  private Binding<AccountManager> accountManager;
  /**
   * The binding field is spelled geoAgglosManager while the service field it fills is
   * geoAggloManager; renaming either side means editing the matching line in injectMembers.
   */
  private Binding<GeoAggloManager> geoAgglosManager;
  private Binding<Analytics> analytics;
  private Binding<BikeStationManager> bssManager;
  private Binding<BikeStationRepository> bssRepository;
  private Binding<UserBikeStationRepository> userBikeStationRepository;
  private Binding<BikeStationProviderRepository> bssProviderRepository;
  private Binding<BikeStationClient> bikeStationClient;
  /**
   * Keyed by the HTTP client's fully qualified class name, so some module in the graph must
   * provide that exact type or linking fails.
   */
  private Binding<OkHttpClient> client;
  private Binding<ParkingsClient> parkingsClient;
  private Binding<BikeParkingManager> parkingManager;
  private Binding<ReportClient> reportsClient;
  private Binding<ReportManager> reportManager;
  private Binding<PoiManager> poiManager;
  private Binding<RideClient> rideClient;
  private Binding<RideManager> rideManager;
  private Binding<RideSetManager> rideSetManager;
  private Binding<RideRepository> rideRepository;
  private Binding<UserClient> userClient;
  private Binding<UserPlaceManager> userPlaceManager;
  private Binding<UserBikeStationManager> userBikeStationManager;
  private Binding<SavedItineraryManager> savedItineraryManager;
  private Binding<NavigationGuideManager> navigationGuideManager;
  /**
   * Refers to the members-only binding of the superclass, which injects fields declared on
   * BaseIntentService rather than constructing an object.
   */
  private Binding<BaseIntentService> supertype;

  public BaseDataLoaderService$$InjectAdapter() {
    // The first key lets the graph provide the service by type and the second lets it inject
    // members into an existing instance; false marks the binding as not a singleton, so every get
    // call builds a fresh service.
    super("fr.nornetor.services.BaseDataLoaderService", "members/fr.nornetor.services.BaseDataLoaderService", false, BaseDataLoaderService.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Every request uses BaseDataLoaderService.class as the requester, which names this class when
    // a binding cannot be found, and this adapter's class loader to load the requested type.
    accountManager = (Binding<AccountManager>) linker.requestBinding("fr.nornetor.core.account.AccountManager", BaseDataLoaderService.class, getClass().getClassLoader());
    geoAgglosManager = (Binding<GeoAggloManager>) linker.requestBinding("fr.nornetor.core.geoagglos.managers.GeoAggloManager", BaseDataLoaderService.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", BaseDataLoaderService.class, getClass().getClassLoader());
    bssManager = (Binding<BikeStationManager>) linker.requestBinding("fr.nornetor.core.bikestations.managers.BikeStationManager", BaseDataLoaderService.class, getClass().getClassLoader());
    bssRepository = (Binding<BikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", BaseDataLoaderService.class, getClass().getClassLoader());
    userBikeStationRepository = (Binding<UserBikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.UserBikeStationRepository", BaseDataLoaderService.class, getClass().getClassLoader());
    bssProviderRepository = (Binding<BikeStationProviderRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository", BaseDataLoaderService.class, getClass().getClassLoader());
    bikeStationClient = (Binding<BikeStationClient>) linker.requestBinding("fr.nornetor.core.bikestations.webservices.BikeStationClient", BaseDataLoaderService.class, getClass().getClassLoader());
    client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", BaseDataLoaderService.class, getClass().getClassLoader());
    parkingsClient = (Binding<ParkingsClient>) linker.requestBinding("fr.nornetor.core.parkings.webservices.ParkingsClient", BaseDataLoaderService.class, getClass().getClassLoader());
    parkingManager = (Binding<BikeParkingManager>) linker.requestBinding("fr.nornetor.core.parkings.managers.BikeParkingManager", BaseDataLoaderService.class, getClass().getClassLoader());
    reportsClient = (Binding<ReportClient>) linker.requestBinding("fr.nornetor.core.reports.webservices.ReportClient", BaseDataLoaderService.class, getClass().getClassLoader());
    reportManager = (Binding<ReportManager>) linker.requestBinding("fr.nornetor.core.reports.managers.ReportManager", BaseDataLoaderService.class, getClass().getClassLoader());
    poiManager = (Binding<PoiManager>) linker.requestBinding("fr.nornetor.core.pois.managers.PoiManager", BaseDataLoaderService.class, getClass().getClassLoader());
    rideClient = (Binding<RideClient>) linker.requestBinding("fr.nornetor.core.rides.webservices.RideClient", BaseDataLoaderService.class, getClass().getClassLoader());
    rideManager = (Binding<RideManager>) linker.requestBinding("fr.nornetor.core.rides.managers.RideManager", BaseDataLoaderService.class, getClass().getClassLoader());
    rideSetManager = (Binding<RideSetManager>) linker.requestBinding("fr.nornetor.core.rides.managers.RideSetManager", BaseDataLoaderService.class, getClass().getClassLoader());
    rideRepository = (Binding<RideRepository>) linker.requestBinding("fr.nornetor.core.rides.repositories.RideRepository", BaseDataLoaderService.class, getClass().getClassLoader());
    userClient = (Binding<UserClient>) linker.requestBinding("fr.nornetor.core.user.webservices.UserClient", BaseDataLoaderService.class, getClass().getClassLoader());
    userPlaceManager = (Binding<UserPlaceManager>) linker.requestBinding("fr.nornetor.core.userplaces.managers.UserPlaceManager", BaseDataLoaderService.class, getClass().getClassLoader());
    userBikeStationManager = (Binding<UserBikeStationManager>) linker.requestBinding("fr.nornetor.core.bikestations.managers.UserBikeStationManager", BaseDataLoaderService.class, getClass().getClassLoader());
    savedItineraryManager = (Binding<SavedItineraryManager>) linker.requestBinding("fr.nornetor.core.itinerary.managers.SavedItineraryManager", BaseDataLoaderService.class, getClass().getClassLoader());
    navigationGuideManager = (Binding<NavigationGuideManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationGuideManager", BaseDataLoaderService.class, getClass().getClassLoader());
    // Uses the "members/" key so only field injection of the superclass is linked, and passes
    // false so that a superclass without injectable fields still links without error.
    supertype = (Binding<BaseIntentService>) linker.requestBinding("members/fr.nornetor.injects.base.BaseIntentService", BaseDataLoaderService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(accountManager);
    injectMembersBindings.add(geoAgglosManager);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(bssManager);
    injectMembersBindings.add(bssRepository);
    injectMembersBindings.add(userBikeStationRepository);
    injectMembersBindings.add(bssProviderRepository);
    injectMembersBindings.add(bikeStationClient);
    injectMembersBindings.add(client);
    injectMembersBindings.add(parkingsClient);
    injectMembersBindings.add(parkingManager);
    injectMembersBindings.add(reportsClient);
    injectMembersBindings.add(reportManager);
    injectMembersBindings.add(poiManager);
    injectMembersBindings.add(rideClient);
    injectMembersBindings.add(rideManager);
    injectMembersBindings.add(rideSetManager);
    injectMembersBindings.add(rideRepository);
    injectMembersBindings.add(userClient);
    injectMembersBindings.add(userPlaceManager);
    injectMembersBindings.add(userBikeStationManager);
    injectMembersBindings.add(savedItineraryManager);
    injectMembersBindings.add(navigationGuideManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BaseDataLoaderService get() {
    // Construction and injection are two separate steps: the object exists with all injected
    // fields null until injectMembers returns.
    BaseDataLoaderService result = new BaseDataLoaderService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BaseDataLoaderService object) {
    // Subclass fields are assigned one by one, in declaration order, from each binding's get;
    // whether each call shares or creates an instance depends on how that type is bound elsewhere.
    object.accountManager = accountManager.get();
    object.geoAggloManager = geoAgglosManager.get();
    object.analytics = analytics.get();
    object.bssManager = bssManager.get();
    object.bssRepository = bssRepository.get();
    object.userBikeStationRepository = userBikeStationRepository.get();
    object.bssProviderRepository = bssProviderRepository.get();
    object.bikeStationClient = bikeStationClient.get();
    object.client = client.get();
    object.parkingsClient = parkingsClient.get();
    object.parkingManager = parkingManager.get();
    object.reportsClient = reportsClient.get();
    object.reportManager = reportManager.get();
    object.poiManager = poiManager.get();
    object.rideClient = rideClient.get();
    object.rideManager = rideManager.get();
    object.rideSetManager = rideSetManager.get();
    object.rideRepository = rideRepository.get();
    object.userClient = userClient.get();
    object.userPlaceManager = userPlaceManager.get();
    object.userBikeStationManager = userBikeStationManager.get();
    object.savedItineraryManager = savedItineraryManager.get();
    object.navigationGuideManager = navigationGuideManager.get();
    // Runs after the subclass fields are set, so superclass fields such as the context and bus
    // used by the service are filled last; code that runs during injection must not rely on them
    // yet.
    supertype.injectMembers(object);
  }
}
