/*
 * Dagger members-injection adapter for RidesHomePageView. attach resolves bindings for the
 * location manager, the ride repository, the Picasso instance and the BaseRelativeLayout members;
 * getDependencies reports all four for graph checks, and injectMembers copies a value from each of
 * the first three into the view's fields before letting the superclass binding inject its own.
 * attach has to run first, because the other two methods read the fields it fills.
 */
package fr.nornetor.views.rides.ridepages;

import com.squareup.picasso.Picasso;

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
public final class RidesHomePageView$$InjectAdapter extends Binding<RidesHomePageView> implements MembersInjector<RidesHomePageView> {
  /**
   * Each Binding field holds the linker's binding for one injected field, keyed by the fully
   * qualified name of the field's type.
   */
  private Binding<GeoLocationManager> geoLocationManager;
  private Binding<RideRepository> rideRepository;
  private Binding<Picasso> imageLoader;
  private Binding<BaseRelativeLayout> supertype;

  public RidesHomePageView$$InjectAdapter() {
    // Members key with no provider key: this adapter injects into an existing view and does not
    // construct one.
    super(null, "members/fr.nornetor.views.rides.ridepages.RidesHomePageView", NOT_SINGLETON, RidesHomePageView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    geoLocationManager = (Binding<GeoLocationManager>)linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", RidesHomePageView.class, getClass().getClassLoader());
    rideRepository = (Binding<RideRepository>)linker.requestBinding("fr.nornetor.core.rides.repositories.RideRepository", RidesHomePageView.class, getClass().getClassLoader());
    imageLoader = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", RidesHomePageView.class, getClass().getClassLoader());
    // The members/ prefix requests BaseRelativeLayout's field-injection binding rather than an
    // instance; the flags allow a base class without injections and mark it as a library binding.
    supertype = (Binding<BaseRelativeLayout>)linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", RidesHomePageView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Added to the members-injection set, not to getBindings, because these values feed field
    // injection and not a constructor.
    injectMembersBindings.add(geoLocationManager);
    injectMembersBindings.add(rideRepository);
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(RidesHomePageView object) {
    object.geoLocationManager = geoLocationManager.get();
    object.rideRepository = rideRepository.get();
    object.imageLoader = imageLoader.get();
    // Runs last, so the base-class fields are filled after the three subclass fields.
    supertype.injectMembers(object);
  }

}
