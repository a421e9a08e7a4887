/*
 * Dagger members-injection adapter for RidesListPageView. attach resolves bindings for the
 * location manager, the ride repository and the BaseRelativeLayout members; getDependencies
 * reports the three for graph checks, and injectMembers copies the two values into the view before
 * the superclass binding injects its own fields. attach must run before the other two methods,
 * because they read the fields it sets.
 */
package fr.nornetor.views.rides.ridepages;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

/**
 * A binding representing an object's field injections.
 */
public final class RidesListPageView$$InjectAdapter extends Binding<RidesListPageView> implements MembersInjector<RidesListPageView> {
  /**
   * Each Binding is looked up by the fully qualified name of the injected type; its get() gives
   * the value copied into the view's matching field.
   */
  private Binding<GeoLocationManager> geoLocationManager;
  private Binding<RideRepository> rideRepository;
  private Binding<BaseRelativeLayout> supertype;

  public RidesListPageView$$InjectAdapter() {
    // Members key with no provider key: the adapter fills fields of an existing view and never
    // creates one.
    super(null, "members/fr.nornetor.views.rides.ridepages.RidesListPageView", NOT_SINGLETON, RidesListPageView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    geoLocationManager = (Binding<GeoLocationManager>)linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", RidesListPageView.class, getClass().getClassLoader());
    rideRepository = (Binding<RideRepository>)linker.requestBinding("fr.nornetor.core.rides.repositories.RideRepository", RidesListPageView.class, getClass().getClassLoader());
    // The members/ prefix requests the superclass's field-injection binding; the flags allow a
    // base class without injections and mark it as a library binding.
    supertype = (Binding<BaseRelativeLayout>)linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", RidesListPageView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as members-injection dependencies, not getBindings, because they feed field injection
    // and not a constructor.
    injectMembersBindings.add(geoLocationManager);
    injectMembersBindings.add(rideRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(RidesListPageView object) {
    object.geoLocationManager = geoLocationManager.get();
    object.rideRepository = rideRepository.get();
    // Subclass fields are set first, then the superclass binding fills the BaseRelativeLayout
    // fields.
    supertype.injectMembers(object);
  }

}
