/*
 * Dagger members-injection binding for the ride set card view. attach resolves the location
 * manager, ride set repository and image loader bindings, plus the BaseCardView members binding.
 * getDependencies reports those four bindings, and injectMembers copies an instance from each into
 * the view's fields. attach has to run first, since it is the only place the binding fields are
 * set.
 */
package fr.nornetor.views.rides;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.injects.base.BaseCardView;

import java.util.Set;

/**
 * A binding for {@code @Inject} annotated fields.
 */
public final class RideSetCardView$$InjectAdapter extends Binding<RideSetCardView> implements MembersInjector<RideSetCardView> {
  private Binding<GeoLocationManager> geoLocationManagerBinding;
  private Binding<RideSetRepository> rideSetRepositoryBinding;
  private Binding<Picasso> picassoBinding;
  private Binding<BaseCardView> baseCardViewBinding;

  public RideSetCardView$$InjectAdapter() {
    // The null provide key means the graph cannot create this view through this binding; it only
    // injects fields of an existing instance, and is not a singleton.
    super(null, "members/fr.nornetor.views.rides.RideSetCardView", false, fr.nornetor.views.rides.RideSetCardView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    geoLocationManagerBinding = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", fr.nornetor.views.rides.RideSetCardView.class, getClass().getClassLoader());
    rideSetRepositoryBinding = (Binding<RideSetRepository>) linker.requestBinding("fr.nornetor.core.rides.repositories.RideSetRepository", fr.nornetor.views.rides.RideSetCardView.class, getClass().getClassLoader());
    picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", fr.nornetor.views.rides.RideSetCardView.class, getClass().getClassLoader());
    // The superclass is looked up by its members key, so its own fields can be injected after this
    // class's fields.
    baseCardViewBinding = (Binding<BaseCardView>) linker.requestBinding("members/fr.nornetor.injects.base.BaseCardView", fr.nornetor.views.rides.RideSetCardView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(geoLocationManagerBinding);
    injectMembersBindings.add(rideSetRepositoryBinding);
    injectMembersBindings.add(picassoBinding);
    injectMembersBindings.add(baseCardViewBinding);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * then delegates to the superclass binding.
   */
  @Override
  public void injectMembers(fr.nornetor.views.rides.RideSetCardView object) {
    // This class's three fields are assigned before the BaseCardView binding injects the
    // superclass fields.
    object.geoLocationManager = geoLocationManagerBinding.get();
    object.rideSetRepository = rideSetRepositoryBinding.get();
    object.imageLoader = picassoBinding.get();
    baseCardViewBinding.injectMembers(object);
  }

}
