package fr.nornetor.views.map.osmdroid;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository;
import fr.nornetor.core.navigation.NavigationGuideManager;

import java.util.Set;

/**
 * A binding to inject members of OsmdroidNavigationMapView.
 */
public final class OsmdroidNavigationMapView$$InjectAdapter extends Binding<OsmdroidNavigationMapView> implements MembersInjector<OsmdroidNavigationMapView> {
  private Binding<GeoLocationHistoryRepository> geoLocationHistoryRepositoryBinding;
  private Binding<GeoLocationManager> geoLocationManagerBinding;
  private Binding<NavigationGuideManager> navigationGuideManagerBinding;
  /**
   * This binding chains to the OsmdroidMapView members binding, which in turn covers its own
   * supertypes, so every level of the hierarchy gets injected.
   */
  private Binding<OsmdroidMapView> osmdroidMapViewBinding;

  /**
   * Creates a binding to {@code fr.nornetor.views.map.osmdroid.OsmdroidNavigationMapView} members.
   */
  public OsmdroidNavigationMapView$$InjectAdapter() {
    // This is a members-only binding: it has no provide key and only fills fields on an instance
    // built elsewhere, for example by inflation.
    super(null, "members/fr.nornetor.views.map.osmdroid.OsmdroidNavigationMapView", false, OsmdroidNavigationMapView.class);
  }

  /**
   * Used internally within Dagger to resolve dependencies between bindings.
   *
   * @param linker The linker to use when requesting bindings.
   */
  @Override
  public void attach(Linker linker) {
    geoLocationHistoryRepositoryBinding = (Binding<GeoLocationHistoryRepository>) linker.requestBinding("fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository", OsmdroidNavigationMapView.class, getClass().getClassLoader());
    geoLocationManagerBinding = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", OsmdroidNavigationMapView.class, getClass().getClassLoader());
    navigationGuideManagerBinding = (Binding<NavigationGuideManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationGuideManager", OsmdroidNavigationMapView.class, getClass().getClassLoader());
    // The supertype binding is requested with extra flags, unlike the three field bindings above,
    // so it is resolved as the parent's members injector.
    osmdroidMapViewBinding = (Binding<OsmdroidMapView>) linker.requestBinding("members/fr.nornetor.views.map.osmdroid.OsmdroidMapView", OsmdroidNavigationMapView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this binding to {@code injectMembersBindings}.
   * 
   * @param getBindings a collection of bindings to which this Binding's dependencies should be
   *     added by calling {@code add} on the collection.
   * @param injectMembersBindings a set of members injecting bindings for which this binding's
   *     injectMembers dependencies should be added by calling {@code add} on the set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing the supertype binding here lets graph validation reach the parent's dependencies
    // too.
    injectMembersBindings.add(geoLocationHistoryRepositoryBinding);
    injectMembersBindings.add(geoLocationManagerBinding);
    injectMembersBindings.add(navigationGuideManagerBinding);
    injectMembersBindings.add(osmdroidMapViewBinding);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   * 
   * @param object An object of type OsmdroidNavigationMapView.
   */
  @Override
  public void injectMembers(OsmdroidNavigationMapView object) {
    // The fields are written directly, so they must stay non-private; renaming one requires
    // regenerating this adapter.
    object.geoLocationHistoryRepository = geoLocationHistoryRepositoryBinding.get();
    object.geoLocationManager = geoLocationManagerBinding.get();
    object.navigationGuideManager = navigationGuideManagerBinding.get();
    // Parent fields, including the bus that init registers with, are filled after this class's
    // fields.
    osmdroidMapViewBinding.injectMembers(object);
  }

}
