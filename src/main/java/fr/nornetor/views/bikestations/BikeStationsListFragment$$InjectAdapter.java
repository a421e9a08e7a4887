/*
 * Wires BikeStationsListFragment into a Dagger object graph. attach asks the linker for one
 * binding per injected dependency, plus the members binding of BaseFragment. getDependencies
 * reports all of these as members-injection dependencies. injectMembers copies each binding's
 * instance into the fragment's protected fields and then hands the object to the BaseFragment
 * binding so its own fields are filled. get creates a new fragment and injects it. attach must run
 * before get or injectMembers, because the binding fields start out null.
 */
package fr.nornetor.views.bikestations;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

public final class BikeStationsListFragment$$InjectAdapter extends Binding<BikeStationsListFragment> implements MembersInjector<BikeStationsListFragment>, Provider<BikeStationsListFragment> {
  private Binding<GeoLocationManager> geoLocationManager;
  private Binding<BikeStationClient> bikeStationClient;
  private Binding<BikeStationRepository> bssRepository;
  private Binding<UserBikeStationRepository> userBikeStationRepository;
  private Binding<BikeStationManager> bssManager;
  private Binding<Analytics> analytics;
  private Binding<BaseFragment> supertype;

  public BikeStationsListFragment$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix. The false
    // flag marks the binding as not a singleton, so each get builds a new fragment.
    super("fr.nornetor.views.bikestations.BikeStationsListFragment", "members/fr.nornetor.views.bikestations.BikeStationsListFragment", false, BikeStationsListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    geoLocationManager = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", BikeStationsListFragment.class, getClass().getClassLoader());
    bikeStationClient = (Binding<BikeStationClient>) linker.requestBinding("fr.nornetor.core.bikestations.webservices.BikeStationClient", BikeStationsListFragment.class, getClass().getClassLoader());
    bssRepository = (Binding<BikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", BikeStationsListFragment.class, getClass().getClassLoader());
    userBikeStationRepository = (Binding<UserBikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.UserBikeStationRepository", BikeStationsListFragment.class, getClass().getClassLoader());
    bssManager = (Binding<BikeStationManager>) linker.requestBinding("fr.nornetor.core.bikestations.managers.BikeStationManager", BikeStationsListFragment.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", BikeStationsListFragment.class, getClass().getClassLoader());
    // The "members/" key asks for BaseFragment's field injector rather than a provider, so it
    // fills fields on an existing object and never creates one.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", BikeStationsListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(geoLocationManager);
    injectMembersBindings.add(bikeStationClient);
    injectMembersBindings.add(bssRepository);
    injectMembersBindings.add(userBikeStationRepository);
    injectMembersBindings.add(bssManager);
    injectMembersBindings.add(analytics);
    // Listing the supertype binding makes linking also check BaseFragment's dependencies as part
    // of this fragment's graph.
    injectMembersBindings.add(supertype);
  }

  @Override
  public BikeStationsListFragment get() {
    BikeStationsListFragment result = new BikeStationsListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BikeStationsListFragment object) {
    object.geoLocationManager = geoLocationManager.get();
    object.bikeStationClient = bikeStationClient.get();
    object.bssRepository = bssRepository.get();
    object.userBikeStationRepository = userBikeStationRepository.get();
    object.bssManager = bssManager.get();
    object.analytics = analytics.get();
    // Runs after this class's own fields are set and fills only the fields declared in
    // BaseFragment, which this adapter does not assign itself.
    supertype.injectMembers(object);
  }

}
