package fr.nornetor.views.rides.adapters;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@link RideStepAdapter}. Instances from this
 * {@link Binding} are capable of injecting members annotated with the Inject annotation
 * but they are not capable of providing injectable instances.
 */
public final class RideStepAdapter$$InjectAdapter extends Binding<RideStepAdapter> implements MembersInjector<RideStepAdapter> {
  private Binding<AppBus> field_bus;
  private Binding<Picasso> field_imageLoader;

  public RideStepAdapter$$InjectAdapter() {
    // There is no provide key, so this binding only injects members and can't supply instances;
    // false means it is not a singleton.
    super(null, "members/fr.nornetor.views.rides.adapters.RideStepAdapter", false, fr.nornetor.views.rides.adapters.RideStepAdapter.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Get the bindings of each of the dependencies of this object.
    field_bus = (Binding<AppBus>)linker.requestBinding("fr.nornetor.injects.bus.AppBus", RideStepAdapter.class, getClass().getClassLoader());
    // The keys are fully qualified class names and must match the keys of the module bindings that
    // provide these types.
    field_imageLoader = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", RideStepAdapter.class, getClass().getClassLoader());
  }

  // Adds the bindings needed for member injection to the members set.
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing both fields here lets the linker resolve them before injectMembers runs.
    injectMembersBindings.add(field_bus);
    injectMembersBindings.add(field_imageLoader);
  }

  // The actual injection of the properties in the object passed.
  @Override
  public void injectMembers(RideStepAdapter object) {
    // get() is called on every injection; whether the same instance comes back depends on the
    // providing binding.
    object.bus = field_bus.get();
    object.imageLoader = field_imageLoader.get();
  }

}
