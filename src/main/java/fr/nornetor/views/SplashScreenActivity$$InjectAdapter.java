/*
 * Lets Dagger fill the twenty-four @Inject fields of SplashScreenActivity and the inherited
 * members of BaseActivity. attach asks the Linker for one Binding per field type and one for
 * BaseActivity's members. getDependencies reports all of those bindings so the object graph can be
 * checked before use. injectMembers copies each binding's value into the matching field, then
 * passes the object to the BaseActivity binding. attach must run before any other method, because
 * until then every binding field is null and getDependencies or injectMembers would pass or
 * dereference nulls.
 */
package fr.nornetor.views;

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
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.webservices.ParkingsClient;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseActivity;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves three roles for SplashScreenActivity: as a Binding it is a node in the graph, as a
 * MembersInjector it fills an existing instance, and as a Provider it creates a new one.
 */
public final class SplashScreenActivity$$InjectAdapter extends Binding<SplashScreenActivity>
    implements MembersInjector<SplashScreenActivity>, Provider<SplashScreenActivity> {
  /**
   * Holds one binding per injected field of the activity, in the same order as the fields. Each
   * stays null until attach runs, and only getDependencies and injectMembers read them.
   */
  private Binding<GeoAggloManager> geoAggloManagerBinding;
  private Binding<AccountManager> accountManagerBinding;
  private Binding<Analytics> analyticsBinding;
  private Binding<BikeStationManager> bikeStationManagerBinding;
  private Binding<BikeStationRepository> bikeStationRepositoryBinding;
  private Binding<UserBikeStationRepository> userBikeStationRepositoryBinding;
  private Binding<BikeStationProviderRepository> bikeStationProviderRepositoryBinding;
  private Binding<BikeStationClient> bikeStationClientBinding;
  private Binding<OkHttpClient> okHttpClientBinding;
  private Binding<ParkingsClient> parkingsClientBinding;
  private Binding<BikeParkingManager> bikeParkingManagerBinding;
  private Binding<ReportClient> reportClientBinding;
  private Binding<ReportManager> reportManagerBinding;
  private Binding<PoiManager> poiManagerBinding;
  private Binding<PoiRepository> poiRepositoryBinding;
  private Binding<RideClient> rideClientBinding;
  private Binding<RideManager> rideManagerBinding;
  private Binding<RideRepository> rideRepositoryBinding;
  private Binding<UserClient> userClientBinding;
  private Binding<UserPlaceManager> userPlaceManagerBinding;
  private Binding<UserBikeStationManager> userBikeStationManagerBinding;
  private Binding<RideSetManager> rideSetManagerBinding;
  private Binding<SavedItineraryManager> savedItineraryManagerBinding;
  private Binding<UserTraceManager> userTraceManagerBinding;
  /**
   * Holds the members binding of the superclass, so the fields BaseActivity declares itself are
   * filled by BaseActivity's own injector rather than here.
   */
  private Binding<BaseActivity> supertype;

  /**
   * Takes the plain class name as the provide key and the members/ prefixed name as the
   * members-injection key. false marks the binding as non-singleton, so each get call builds a new
   * activity. The class is given as requiredBy, which names the consumer when a key cannot be
   * resolved.
   */
  public SplashScreenActivity$$InjectAdapter() {
    super("fr.nornetor.views.SplashScreenActivity", "members/fr.nornetor.views.SplashScreenActivity", false, SplashScreenActivity.class);
  }

  /**
   * Each dependency is looked up by the fully qualified name of its type, so every string must
   * match the class name exactly. If one of these types is renamed or moved and its key is not
   * updated, that key no longer names the type. The unchecked casts are needed because
   * requestBinding is not typed by the key.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Passes SplashScreenActivity.class as the requiredBy value for each request, and the
    // adapter's own class loader as the loader used to resolve the key.
    geoAggloManagerBinding = (Binding<GeoAggloManager>) linker.requestBinding("fr.nornetor.core.geoagglos.managers.GeoAggloManager", SplashScreenActivity.class, getClass().getClassLoader());
    accountManagerBinding = (Binding<AccountManager>) linker.requestBinding("fr.nornetor.core.account.AccountManager", SplashScreenActivity.class, getClass().getClassLoader());
    analyticsBinding = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", SplashScreenActivity.class, getClass().getClassLoader());
    bikeStationManagerBinding = (Binding<BikeStationManager>) linker.requestBinding("fr.nornetor.core.bikestations.managers.BikeStationManager", SplashScreenActivity.class, getClass().getClassLoader());
    bikeStationRepositoryBinding = (Binding<BikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", SplashScreenActivity.class, getClass().getClassLoader());
    userBikeStationRepositoryBinding = (Binding<UserBikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.UserBikeStationRepository", SplashScreenActivity.class, getClass().getClassLoader());
    bikeStationProviderRepositoryBinding = (Binding<BikeStationProviderRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository", SplashScreenActivity.class, getClass().getClassLoader());
    bikeStationClientBinding = (Binding<BikeStationClient>) linker.requestBinding("fr.nornetor.core.bikestations.webservices.BikeStationClient", SplashScreenActivity.class, getClass().getClassLoader());
    // OkHttpClient belongs to a third-party library, so its key is that library's class name
    // rather than one of the app's packages.
    okHttpClientBinding = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", SplashScreenActivity.class, getClass().getClassLoader());
    parkingsClientBinding = (Binding<ParkingsClient>) linker.requestBinding("fr.nornetor.core.parkings.webservices.ParkingsClient", SplashScreenActivity.class, getClass().getClassLoader());
    bikeParkingManagerBinding = (Binding<BikeParkingManager>) linker.requestBinding("fr.nornetor.core.parkings.managers.BikeParkingManager", SplashScreenActivity.class, getClass().getClassLoader());
    reportClientBinding = (Binding<ReportClient>) linker.requestBinding("fr.nornetor.core.reports.webservices.ReportClient", SplashScreenActivity.class, getClass().getClassLoader());
    reportManagerBinding = (Binding<ReportManager>) linker.requestBinding("fr.nornetor.core.reports.managers.ReportManager", SplashScreenActivity.class, getClass().getClassLoader());
    poiManagerBinding = (Binding<PoiManager>) linker.requestBinding("fr.nornetor.core.pois.managers.PoiManager", SplashScreenActivity.class, getClass().getClassLoader());
    poiRepositoryBinding = (Binding<PoiRepository>) linker.requestBinding("fr.nornetor.core.pois.repositories.PoiRepository", SplashScreenActivity.class, getClass().getClassLoader());
    rideClientBinding = (Binding<RideClient>) linker.requestBinding("fr.nornetor.core.rides.webservices.RideClient", SplashScreenActivity.class, getClass().getClassLoader());
    rideManagerBinding = (Binding<RideManager>) linker.requestBinding("fr.nornetor.core.rides.managers.RideManager", SplashScreenActivity.class, getClass().getClassLoader());
    rideRepositoryBinding = (Binding<RideRepository>) linker.requestBinding("fr.nornetor.core.rides.repositories.RideRepository", SplashScreenActivity.class, getClass().getClassLoader());
    userClientBinding = (Binding<UserClient>) linker.requestBinding("fr.nornetor.core.user.webservices.UserClient", SplashScreenActivity.class, getClass().getClassLoader());
    userPlaceManagerBinding = (Binding<UserPlaceManager>) linker.requestBinding("fr.nornetor.core.userplaces.managers.UserPlaceManager", SplashScreenActivity.class, getClass().getClassLoader());
    userBikeStationManagerBinding = (Binding<UserBikeStationManager>) linker.requestBinding("fr.nornetor.core.bikestations.managers.UserBikeStationManager", SplashScreenActivity.class, getClass().getClassLoader());
    rideSetManagerBinding = (Binding<RideSetManager>) linker.requestBinding("fr.nornetor.core.rides.managers.RideSetManager", SplashScreenActivity.class, getClass().getClassLoader());
    savedItineraryManagerBinding = (Binding<SavedItineraryManager>) linker.requestBinding("fr.nornetor.core.itinerary.managers.SavedItineraryManager", SplashScreenActivity.class, getClass().getClassLoader());
    userTraceManagerBinding = (Binding<UserTraceManager>) linker.requestBinding("fr.nornetor.core.usertraces.managers.UserTraceManager", SplashScreenActivity.class, getClass().getClassLoader());
    // Uses the members/ key, because what is wanted is injection of BaseActivity's fields rather
    // than a way to create a BaseActivity. The extra flags let the request succeed even if
    // BaseActivity declares no injectable members.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/fr.nornetor.injects.base.BaseActivity", SplashScreenActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Leaves injectedBindings untouched because the activity is built with its no-argument
   * constructor, so nothing is needed at construction time. Every field dependency, plus the
   * supertype, counts as a dependent binding that the linker must satisfy.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> dependentBindings) {
    dependentBindings.add(geoAggloManagerBinding);
    dependentBindings.add(accountManagerBinding);
    dependentBindings.add(analyticsBinding);
    dependentBindings.add(bikeStationManagerBinding);
    dependentBindings.add(bikeStationRepositoryBinding);
    dependentBindings.add(userBikeStationRepositoryBinding);
    dependentBindings.add(bikeStationProviderRepositoryBinding);
    dependentBindings.add(bikeStationClientBinding);
    dependentBindings.add(okHttpClientBinding);
    dependentBindings.add(parkingsClientBinding);
    dependentBindings.add(bikeParkingManagerBinding);
    dependentBindings.add(reportClientBinding);
    dependentBindings.add(reportManagerBinding);
    dependentBindings.add(poiManagerBinding);
    dependentBindings.add(poiRepositoryBinding);
    dependentBindings.add(rideClientBinding);
    dependentBindings.add(rideManagerBinding);
    dependentBindings.add(rideRepositoryBinding);
    dependentBindings.add(userClientBinding);
    dependentBindings.add(userPlaceManagerBinding);
    dependentBindings.add(userBikeStationManagerBinding);
    dependentBindings.add(rideSetManagerBinding);
    dependentBindings.add(savedItineraryManagerBinding);
    dependentBindings.add(userTraceManagerBinding);
    // Lists the supertype binding as well, so a missing dependency of BaseActivity is found when
    // the graph is checked rather than at injection time.
    dependentBindings.add(supertype);
  }

  /**
   * Creates the activity with its no-argument constructor and injects it the same way an existing
   * instance would be. Because the binding is not a singleton, every call returns a different
   * object.
   */
  @Override
  public SplashScreenActivity get() {
    SplashScreenActivity result = new SplashScreenActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Assigns the fields directly, which works because they are protected and this adapter sits in
   * the same package. Each binding's get call supplies the value, so a scoped binding returns its
   * shared instance.
   */
  @Override
  public void injectMembers(SplashScreenActivity object) {
    object.geoAggloManager = geoAggloManagerBinding.get();
    object.accountManager = accountManagerBinding.get();
    object.analytics = analyticsBinding.get();
    // Some field names differ from the binding names: bssManager, bssRepository and
    // bssProviderRepository receive the bike station bindings, client gets OkHttpClient,
    // parkingManager gets BikeParkingManager and reportsClient gets ReportClient.
    object.bssManager = bikeStationManagerBinding.get();
    object.bssRepository = bikeStationRepositoryBinding.get();
    object.userBikeStationRepository = userBikeStationRepositoryBinding.get();
    object.bssProviderRepository = bikeStationProviderRepositoryBinding.get();
    object.bikeStationClient = bikeStationClientBinding.get();
    object.client = okHttpClientBinding.get();
    object.parkingsClient = parkingsClientBinding.get();
    object.parkingManager = bikeParkingManagerBinding.get();
    object.reportsClient = reportClientBinding.get();
    object.reportManager = reportManagerBinding.get();
    object.poiManager = poiManagerBinding.get();
    object.poiRepository = poiRepositoryBinding.get();
    object.rideClient = rideClientBinding.get();
    object.rideManager = rideManagerBinding.get();
    object.rideRepository = rideRepositoryBinding.get();
    object.userClient = userClientBinding.get();
    object.userPlaceManager = userPlaceManagerBinding.get();
    object.userBikeStationManager = userBikeStationManagerBinding.get();
    object.rideSetManager = rideSetManagerBinding.get();
    object.savedItineraryManager = savedItineraryManagerBinding.get();
    object.userTraceManager = userTraceManagerBinding.get();
    // Runs after this class's own fields are set, so the BaseActivity part of the object is filled
    // last.
    supertype.injectMembers(object);
  }
}
