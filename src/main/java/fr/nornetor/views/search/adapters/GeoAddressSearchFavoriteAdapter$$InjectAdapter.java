/*
 * Connects a GeoAddressSearchFavoriteAdapter to the Dagger object graph. attach must run first: it
 * asks the linker for the AppBus binding by its key. getDependencies reports that binding as a
 * members dependency. injectMembers copies the binding's value into the adapter's bus field.
 */
package fr.nornetor.views.search.adapters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

public final class GeoAddressSearchFavoriteAdapter$$InjectAdapter extends Binding<GeoAddressSearchFavoriteAdapter> implements MembersInjector<GeoAddressSearchFavoriteAdapter> {
  private Binding<AppBus> busBinding;

  public GeoAddressSearchFavoriteAdapter$$InjectAdapter() {
    super(null, "members/fr.nornetor.views.search.adapters.GeoAddressSearchFavoriteAdapter", NOT_SINGLETON, GeoAddressSearchFavoriteAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    busBinding = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", GeoAddressSearchFavoriteAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(busBinding);
  }

  @Override
  public void injectMembers(GeoAddressSearchFavoriteAdapter object) {
    // This is the only field filled, so the adapter's other state comes from its own constructor.
    object.bus = busBinding.get();
  }

}
