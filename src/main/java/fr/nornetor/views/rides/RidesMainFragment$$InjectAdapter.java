/*
 * Dagger binding that both creates and field-injects the rides main fragment. attach resolves the
 * three repository bindings and the BaseFragment members binding, and getDependencies reports all
 * four. get builds a new fragment with its no-argument constructor and then runs injectMembers on
 * it. attach has to run first, because the binding fields are filled only there.
 */
package fr.nornetor.views.rides;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.injects.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code @Inject} annotated fields and constructors.
 */
public final class RidesMainFragment$$InjectAdapter extends Binding<RidesMainFragment> implements MembersInjector<RidesMainFragment>, Provider<RidesMainFragment> {
  private Binding<RideThemeRepository> rideThemeRepositoryBinding;
  private Binding<RideRepository> rideRepositoryBinding;
  private Binding<RideSetRepository> rideSetRepositoryBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public RidesMainFragment$$InjectAdapter() {
    // Unlike the card view adapters, this binding has a provide key. The graph can therefore
    // supply new instances through get as well as inject existing ones, and because the binding is
    // not a singleton, each get returns a new fragment.
    super("fr.nornetor.views.rides.RidesMainFragment", "members/fr.nornetor.views.rides.RidesMainFragment", false, fr.nornetor.views.rides.RidesMainFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    rideThemeRepositoryBinding = (Binding<RideThemeRepository>) linker.requestBinding("fr.nornetor.core.rides.repositories.RideThemeRepository", fr.nornetor.views.rides.RidesMainFragment.class, getClass().getClassLoader());
    rideRepositoryBinding = (Binding<RideRepository>) linker.requestBinding("fr.nornetor.core.rides.repositories.RideRepository", fr.nornetor.views.rides.RidesMainFragment.class, getClass().getClassLoader());
    rideSetRepositoryBinding = (Binding<RideSetRepository>) linker.requestBinding("fr.nornetor.core.rides.repositories.RideSetRepository", fr.nornetor.views.rides.RidesMainFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so its fields can be injected after this
    // class's fields.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", fr.nornetor.views.rides.RidesMainFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(rideThemeRepositoryBinding);
    injectMembersBindings.add(rideRepositoryBinding);
    injectMembersBindings.add(rideSetRepositoryBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  /**
   * Returns a fully injected instance of this binding's type.
   */
  @Override
  public fr.nornetor.views.rides.RidesMainFragment get() {
    // get returns only after injectMembers, so a fragment obtained here has its repository fields
    // assigned.
    fr.nornetor.views.rides.RidesMainFragment result = new fr.nornetor.views.rides.RidesMainFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * then delegates to the superclass binding.
   */
  @Override
  public void injectMembers(fr.nornetor.views.rides.RidesMainFragment object) {
    // The three repositories are assigned first, and the BaseFragment binding then fills the
    // superclass fields.
    object.rideThemeRepository = rideThemeRepositoryBinding.get();
    object.rideRepository = rideRepositoryBinding.get();
    object.rideSetRepository = rideSetRepositoryBinding.get();
    baseFragmentBinding.injectMembers(object);
  }

}
