/*
 * Tells the injection linker how to build a PoiListFragment and fill its injected fields. attach
 * resolves bindings for the location manager, the POI repository and the BaseFragment members. get
 * constructs a fragment and runs injectMembers, which sets this class's two fields before handing
 * the object to the supertype binding. attach has to run before get or injectMembers, since the
 * binding fields stay null until then.
 */
package fr.nornetor.views.pois;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.injects.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

public final class PoiListFragment$$InjectAdapter extends Binding<PoiListFragment> implements Provider<PoiListFragment>, MembersInjector<PoiListFragment> {
  private Binding<GeoLocationManager> geoLocationManager;
  private Binding<PoiRepository> poiRepository;
  private Binding<BaseFragment> supertype;

  public PoiListFragment$$InjectAdapter() {
    // The first key lets the linker provide whole instances and the members/ key lets it inject
    // existing ones; NOT_SINGLETON means each get call yields a new fragment.
    super("fr.nornetor.views.pois.PoiListFragment", "members/fr.nornetor.views.pois.PoiListFragment", Binding.NOT_SINGLETON, PoiListFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    geoLocationManager = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", PoiListFragment.class, getClass().getClassLoader());
    poiRepository = (Binding<PoiRepository>) linker.requestBinding("fr.nornetor.core.pois.repositories.PoiRepository", PoiListFragment.class, getClass().getClassLoader());
    // Requested under the members key so that BaseFragment's own injected fields are filled as
    // well.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", PoiListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(geoLocationManager);
    injectMembersBindings.add(poiRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PoiListFragment get() {
    PoiListFragment result = new PoiListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PoiListFragment object) {
    object.geoLocationManager = geoLocationManager.get();
    object.poiRepository = poiRepository.get();
    supertype.injectMembers(object);
  }

}
