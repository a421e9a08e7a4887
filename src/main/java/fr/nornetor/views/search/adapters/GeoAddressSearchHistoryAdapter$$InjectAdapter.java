/*
 * Connects a GeoAddressSearchHistoryAdapter to the Dagger object graph. attach must run first: it
 * asks the linker for the AppBus binding by its key. getDependencies reports that binding as a
 * members dependency. injectMembers copies the binding's value into the adapter's bus field.
 */
package fr.nornetor.views.search.adapters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

public final class GeoAddressSearchHistoryAdapter$$InjectAdapter extends Binding<GeoAddressSearchHistoryAdapter> implements MembersInjector<GeoAddressSearchHistoryAdapter> {
  private Binding<AppBus> busBinding;

  public GeoAddressSearchHistoryAdapter$$InjectAdapter() {
    super(null, "members/fr.nornetor.views.search.adapters.GeoAddressSearchHistoryAdapter", NOT_SINGLETON, GeoAddressSearchHistoryAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    busBinding = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", GeoAddressSearchHistoryAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(busBinding);
  }

  @Override
  public void injectMembers(GeoAddressSearchHistoryAdapter object) {
    // This is the only field filled, so the context and address list come from the adapter's own
    // constructor.
    object.bus = busBinding.get();
  }

}
