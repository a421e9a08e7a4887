package fr.nornetor.views.search;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.map.NornetorMapView;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SearchGeoAddressOnMapFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields for SearchGeoAddressOnMapFragment
 * <li>Knowing what types can be provided
 * <li>Retrieving other {@code Binding}s that this {@code Binding} depends on
 * <li>Attaching this {@code Binding} to its
 * {@linkplain Linker linker}
 * </ul>
 */
public final class SearchGeoAddressOnMapFragment$$InjectAdapter extends Binding<SearchGeoAddressOnMapFragment>
    implements MembersInjector<SearchGeoAddressOnMapFragment>,
               Provider<SearchGeoAddressOnMapFragment> {

  private Binding<Analytics> analytics;
  private Binding<NornetorMapView> mapView;
  private Binding<ReverseGeocodingClient> reverseGeocodingClient;
  private Binding<GeoLocationManager> locationManager;
  private Binding<StatsManager> statsManager;
  private Binding<BikeStationRepository> bssRepository;
  private Binding<BikeStationManager> bssManager;
  private Binding<BaseFragment> supertype;

  public SearchGeoAddressOnMapFragment$$InjectAdapter() {
    // Provide key, members key, not a singleton, and the injected class. get therefore builds a
    // new fragment on each call.
    super("fr.nornetor.views.search.SearchGeoAddressOnMapFragment", "members/fr.nornetor.views.search.SearchGeoAddressOnMapFragment", false, SearchGeoAddressOnMapFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys are the fully qualified type names of the injected fields and must match them exactly.
    // Otherwise linking fails for this fragment.
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", SearchGeoAddressOnMapFragment.class, getClass().getClassLoader());
    mapView = (Binding<NornetorMapView>) linker.requestBinding("fr.nornetor.views.map.NornetorMapView", SearchGeoAddressOnMapFragment.class, getClass().getClassLoader());
    reverseGeocodingClient = (Binding<ReverseGeocodingClient>) linker.requestBinding("fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient", SearchGeoAddressOnMapFragment.class, getClass().getClassLoader());
    locationManager = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", SearchGeoAddressOnMapFragment.class, getClass().getClassLoader());
    statsManager = (Binding<StatsManager>) linker.requestBinding("fr.nornetor.core.stats.managers.StatsManager", SearchGeoAddressOnMapFragment.class, getClass().getClassLoader());
    bssRepository = (Binding<BikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", SearchGeoAddressOnMapFragment.class, getClass().getClassLoader());
    bssManager = (Binding<BikeStationManager>) linker.requestBinding("fr.nornetor.core.bikestations.managers.BikeStationManager", SearchGeoAddressOnMapFragment.class, getClass().getClassLoader());
    // The "members/" key requests members injection for BaseFragment rather than an instance of
    // it. This lets the superclass's own @Inject fields be filled on this object.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", SearchGeoAddressOnMapFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies of bindings/providers
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(mapView);
    injectMembersBindings.add(reverseGeocodingClient);
    injectMembersBindings.add(locationManager);
    injectMembersBindings.add(statsManager);
    injectMembersBindings.add(bssRepository);
    injectMembersBindings.add(bssManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public SearchGeoAddressOnMapFragment get() {
    SearchGeoAddressOnMapFragment result = new SearchGeoAddressOnMapFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of all injected members in all of the
   * classes in the instance's hierarchy.
   */
  @Override
  public void injectMembers(SearchGeoAddressOnMapFragment object) {
    // The fragment's own fields are assigned first, then the superclass's fields through
    // supertype. Every field listed is set on each call.
    object.analytics = analytics.get();
    object.mapView = mapView.get();
    object.reverseGeocodingClient = reverseGeocodingClient.get();
    object.locationManager = locationManager.get();
    object.statsManager = statsManager.get();
    object.bssRepository = bssRepository.get();
    object.bssManager = bssManager.get();
    supertype.injectMembers(object);
  }

}
