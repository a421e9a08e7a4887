/*
 * Dagger members-injection binding for the ride card view. attach resolves one binding for each
 * injected dependency, plus one for the BaseCardView superclass. getDependencies reports those
 * four bindings to the graph, and injectMembers takes an instance from each and writes it into the
 * view's fields. attach must run before injectMembers, because the binding fields stay null until
 * the linker fills them.
 */
package fr.nornetor.views.rides;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.injects.base.BaseCardView;

import java.util.Set;

/**
 * A binding for {@code @Inject} annotated fields.
 */
public final class RideCardView$$InjectAdapter extends Binding<RideCardView> implements MembersInjector<RideCardView> {
  private Binding<GeoLocationManager> geoLocationManagerBinding;
  private Binding<RideRepository> rideRepositoryBinding;
  private Binding<Picasso> picassoBinding;
  private Binding<BaseCardView> baseCardViewBinding;

  public RideCardView$$InjectAdapter() {
    // The provide key is null, so this binding can only inject members of a view that already
    // exists and cannot create one. Only the members key is registered, and the binding is not a
    // singleton.
    super(null, "members/fr.nornetor.views.rides.RideCardView", false, fr.nornetor.views.rides.RideCardView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    geoLocationManagerBinding = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", fr.nornetor.views.rides.RideCardView.class, getClass().getClassLoader());
    rideRepositoryBinding = (Binding<RideRepository>) linker.requestBinding("fr.nornetor.core.rides.repositories.RideRepository", fr.nornetor.views.rides.RideCardView.class, getClass().getClassLoader());
    picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", fr.nornetor.views.rides.RideCardView.class, getClass().getClassLoader());
    // The superclass is requested by its members key with the two extra flags, so its own field
    // injection can be chained from injectMembers.
    baseCardViewBinding = (Binding<BaseCardView>) linker.requestBinding("members/fr.nornetor.injects.base.BaseCardView", fr.nornetor.views.rides.RideCardView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(geoLocationManagerBinding);
    injectMembersBindings.add(rideRepositoryBinding);
    injectMembersBindings.add(picassoBinding);
    injectMembersBindings.add(baseCardViewBinding);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * then delegates to the superclass binding.
   */
  @Override
  public void injectMembers(fr.nornetor.views.rides.RideCardView object) {
    // These three fields are set first and the superclass binding runs last, so fields declared on
    // BaseCardView are filled after them.
    object.geoLocationManager = geoLocationManagerBinding.get();
    object.rideRepository = rideRepositoryBinding.get();
    object.imageLoader = picassoBinding.get();
    baseCardViewBinding.injectMembers(object);
  }

}
