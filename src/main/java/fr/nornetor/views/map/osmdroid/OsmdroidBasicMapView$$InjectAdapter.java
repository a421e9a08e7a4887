package fr.nornetor.views.map.osmdroid;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

import org.osmdroid.views.MapView;

/**
 * A binding to inject members of OsmdroidBasicMapView.
 */
public final class OsmdroidBasicMapView$$InjectAdapter extends Binding<OsmdroidBasicMapView> implements MembersInjector<OsmdroidBasicMapView> {
  private Binding<BikeStationRepository> bssRepositoryBinding;
  private Binding<AppBus> busBinding;
  private Binding<Analytics> analyticsBinding;
  /**
   * This binding chains to the MapView members binding so that the superclass's own injections run
   * as well.
   */
  private Binding<MapView> mapViewBinding;

  /**
   * Creates a binding to {@code fr.nornetor.views.map.osmdroid.OsmdroidBasicMapView} members.
   */
  public OsmdroidBasicMapView$$InjectAdapter() {
    // The key has the "members/" prefix and the provide key is null because this binding only
    // fills fields on an existing instance; it never constructs one.
    super(null, "members/fr.nornetor.views.map.osmdroid.OsmdroidBasicMapView", false, OsmdroidBasicMapView.class);
  }

  /**
   * Used internally within Dagger to resolve dependencies between bindings.
   *
   * @param linker The linker to use when requesting bindings.
   */
  @Override
  public void attach(Linker linker) {
    bssRepositoryBinding = (Binding<BikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", OsmdroidBasicMapView.class, getClass().getClassLoader());
    busBinding = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", OsmdroidBasicMapView.class, getClass().getClassLoader());
    analyticsBinding = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", OsmdroidBasicMapView.class, getClass().getClassLoader());
    // The superclass members binding is requested with extra flags, unlike the plain field
    // bindings above.
    mapViewBinding = (Binding<MapView>) linker.requestBinding("members/org.osmdroid.views.MapView", OsmdroidBasicMapView.class, getClass().getClassLoader(), false, true);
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
    // All four bindings are reported so the graph can check they resolve, including the superclass
    // chain.
    injectMembersBindings.add(bssRepositoryBinding);
    injectMembersBindings.add(busBinding);
    injectMembersBindings.add(analyticsBinding);
    injectMembersBindings.add(mapViewBinding);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   * 
   * @param object An object of type OsmdroidBasicMapView.
   */
  @Override
  public void injectMembers(OsmdroidBasicMapView object) {
    // Direct field writes need the injected fields to be at least package-visible; a private field
    // would break this adapter.
    object.bssRepository = bssRepositoryBinding.get();
    object.bus = busBinding.get();
    object.analytics = analyticsBinding.get();
    // Superclass members are injected after this class's own fields.
    mapViewBinding.injectMembers(object);
  }

}
