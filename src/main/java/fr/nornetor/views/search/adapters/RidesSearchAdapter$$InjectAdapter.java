/*
 * Connects a RidesSearchAdapter to the Dagger object graph by filling its ride repository field.
 * attach must run before injectMembers: it requests the RideRepository binding from the linker by
 * its key. getDependencies reports it as a members dependency, and injectMembers assigns the
 * binding's value to rideRepository.
 */
package fr.nornetor.views.search.adapters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.rides.repositories.RideRepository;

import java.util.Set;

public final class RidesSearchAdapter$$InjectAdapter extends Binding<RidesSearchAdapter> implements MembersInjector<RidesSearchAdapter> {
  private Binding<RideRepository> rideRepositoryBinding;

  public RidesSearchAdapter$$InjectAdapter() {
    super(null, "members/fr.nornetor.views.search.adapters.RidesSearchAdapter", NOT_SINGLETON, RidesSearchAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    rideRepositoryBinding = (Binding<RideRepository>) linker.requestBinding("fr.nornetor.core.rides.repositories.RideRepository", RidesSearchAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(rideRepositoryBinding);
  }

  @Override
  public void injectMembers(RidesSearchAdapter object) {
    // The repository is fetched from the binding on each injection, so every adapter gets whatever
    // that binding supplies.
    object.rideRepository = rideRepositoryBinding.get();
  }

}
