/*
 * Connects a BikeStationsSearchAdapter to the Dagger object graph by filling its repository field.
 * attach must run before injectMembers. attach asks the linker for the BikeStationRepository
 * binding by its key. getDependencies reports that binding as a members dependency. injectMembers
 * copies the binding's value into the adapter's bssRepository field.
 */
package fr.nornetor.views.search.adapters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;

import java.util.Set;

public final class BikeStationsSearchAdapter$$InjectAdapter extends Binding<BikeStationsSearchAdapter> implements MembersInjector<BikeStationsSearchAdapter> {
  private Binding<BikeStationRepository> bssRepositoryBinding;

  public BikeStationsSearchAdapter$$InjectAdapter() {
    // The members/ key prefix marks a binding that only fills fields and never constructs the
    // adapter. NOT_SINGLETON means no adapter instance is cached.
    super(null, "members/fr.nornetor.views.search.adapters.BikeStationsSearchAdapter", NOT_SINGLETON, BikeStationsSearchAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    bssRepositoryBinding = (Binding<BikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", BikeStationsSearchAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bssRepositoryBinding);
  }

  @Override
  public void injectMembers(BikeStationsSearchAdapter object) {
    // get() asks the repository binding for a value on each injection, so every adapter gets
    // whatever that binding hands out.
    object.bssRepository = bssRepositoryBinding.get();
  }

}
