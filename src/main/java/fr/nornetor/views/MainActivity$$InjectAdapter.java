/*
 * Creates MainActivity instances and fills their injected fields through Dagger's binding API.
 * attach asks the Linker for one binding per dependency and stores it in a field. getDependencies
 * reports those same bindings to the graph. get and injectMembers then read values from them, so
 * attach must have run before either is called, because the binding fields are null until then.
 */
package fr.nornetor.views;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.injects.base.BaseActivity;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates {@link MainActivity} instances and injects their members.
 */
@SuppressWarnings("ALL")
public final class MainActivity$$InjectAdapter extends Binding<MainActivity>
    implements MembersInjector<MainActivity>, Provider<MainActivity> {

  /**
   * Each of these fields holds the binding resolved in attach for one injected field of
   * MainActivity, and stays null until attach runs.
   */
  private Binding<NavigationGuideManager> navigationGuideManagerBinding;

  private Binding<GeoLocationManager> locationManagerBinding;

  private Binding<BikeStationManager> bssManagerBinding;

  private Binding<BikeStationRepository> bssRepositoryBinding;

  private Binding<RideManager> ridesManagerBinding;

  private Binding<RideRepository> ridesRepositoryBinding;

  private Binding<BikeParkingManager> parkingManagerBinding;

  private Binding<BikeParkingRepository> parkingRepositoryBinding;

  private Binding<PoiManager> poiManagerBinding;

  private Binding<PoiRepository> poiRepositoryBinding;

  private Binding<BaseActivity> baseActivityBinding;

  public MainActivity$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix. The false
    // marks the binding as not a singleton, so each get builds a new activity.
    super("fr.nornetor.views.MainActivity", "members/fr.nornetor.views.MainActivity", false, MainActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names. MainActivity.class is passed as the requester and this
    // class's loader is used to resolve the requested type.
    navigationGuideManagerBinding = (Binding<NavigationGuideManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationGuideManager", MainActivity.class, getClass().getClassLoader());
    locationManagerBinding = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", MainActivity.class, getClass().getClassLoader());
    bssManagerBinding = (Binding<BikeStationManager>) linker.requestBinding("fr.nornetor.core.bikestations.managers.BikeStationManager", MainActivity.class, getClass().getClassLoader());
    bssRepositoryBinding = (Binding<BikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", MainActivity.class, getClass().getClassLoader());
    ridesManagerBinding = (Binding<RideManager>) linker.requestBinding("fr.nornetor.core.rides.managers.RideManager", MainActivity.class, getClass().getClassLoader());
    ridesRepositoryBinding = (Binding<RideRepository>) linker.requestBinding("fr.nornetor.core.rides.repositories.RideRepository", MainActivity.class, getClass().getClassLoader());
    parkingManagerBinding = (Binding<BikeParkingManager>) linker.requestBinding("fr.nornetor.core.parkings.managers.BikeParkingManager", MainActivity.class, getClass().getClassLoader());
    parkingRepositoryBinding = (Binding<BikeParkingRepository>) linker.requestBinding("fr.nornetor.core.parkings.repositories.BikeParkingRepository", MainActivity.class, getClass().getClassLoader());
    poiManagerBinding = (Binding<PoiManager>) linker.requestBinding("fr.nornetor.core.pois.managers.PoiManager", MainActivity.class, getClass().getClassLoader());
    poiRepositoryBinding = (Binding<PoiRepository>) linker.requestBinding("fr.nornetor.core.pois.repositories.PoiRepository", MainActivity.class, getClass().getClassLoader());
    // The "members/" key asks for BaseActivity's field injector rather than a provider, so the
    // superclass's own injected fields can be filled on the same object.
    baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/fr.nornetor.injects.base.BaseActivity", MainActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because get uses
    // the no-argument constructor and so needs nothing at construction time.
    injectMembersBindings.add(navigationGuideManagerBinding);
    injectMembersBindings.add(locationManagerBinding);
    injectMembersBindings.add(bssManagerBinding);
    injectMembersBindings.add(bssRepositoryBinding);
    injectMembersBindings.add(ridesManagerBinding);
    injectMembersBindings.add(ridesRepositoryBinding);
    injectMembersBindings.add(parkingManagerBinding);
    injectMembersBindings.add(parkingRepositoryBinding);
    injectMembersBindings.add(poiManagerBinding);
    injectMembersBindings.add(poiRepositoryBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override
  public MainActivity get() {
    // The constructor takes no arguments, so all dependencies arrive through injectMembers after
    // the object exists.
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainActivity object) {
    // The adapter assigns the fields directly, which only works because MainActivity declares them
    // non-private in the same package. Each get returns whatever its binding's scope yields.
    object.navigationGuideManager = navigationGuideManagerBinding.get();
    object.locationManager = locationManagerBinding.get();
    object.bssManager = bssManagerBinding.get();
    object.bssRepository = bssRepositoryBinding.get();
    object.ridesManager = ridesManagerBinding.get();
    object.ridesRepository = ridesRepositoryBinding.get();
    object.parkingManager = parkingManagerBinding.get();
    object.parkingRepository = parkingRepositoryBinding.get();
    object.poiManager = poiManagerBinding.get();
    object.poiRepository = poiRepositoryBinding.get();
    // The superclass's members are injected last, on the same object, after all of MainActivity's
    // own fields are set.
    baseActivityBinding.injectMembers(object);
  }

}
