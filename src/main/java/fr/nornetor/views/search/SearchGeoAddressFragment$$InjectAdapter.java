/*
 * Connects SearchGeoAddressFragment to a Dagger 1 object graph at run time. The linker first calls
 * attach, which looks up one Binding per injected field by its key string, plus a members binding
 * for the superclass. getDependencies then reports all twelve bindings so the graph can link and
 * check them. After that, get builds a new fragment and injectMembers fills its fields from those
 * bindings. The binding fields stay null until attach has run, so get and injectMembers depend on
 * attach having been called first.
 */
package fr.nornetor.views.search;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.search.repositories.GeoAddressSearchHistoryRepository;
import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of fr.nornetor.views.search.SearchGeoAddressFragment.
 */
public final class SearchGeoAddressFragment$$InjectAdapter extends Binding<SearchGeoAddressFragment>
    implements MembersInjector<SearchGeoAddressFragment>, Provider<SearchGeoAddressFragment> {
  private Binding<StatsManager> statsManagerBinding;
  private Binding<GeoAddressSearchHistoryRepository> geoAddressSearchHistoryRepositoryBinding;
  private Binding<BikeStationManager> bikeStationManagerBinding;
  private Binding<BikeStationRepository> bikeStationRepositoryBinding;
  private Binding<UserBikeStationRepository> userBikeStationRepositoryBinding;
  private Binding<RideManager> rideManagerBinding;
  private Binding<AccountManager> accountManagerBinding;
  private Binding<UserPlaceManager> userPlaceManagerBinding;
  private Binding<UserPlaceRepository> userPlaceRepositoryBinding;
  private Binding<UserPlaceClient> userPlaceClientBinding;
  private Binding<Analytics> analyticsBinding;
  /**
   * Injects the fields declared by BaseFragment onto the same object rather than providing a
   * separate BaseFragment; injectMembers delegates to it last.
   */
  private Binding<BaseFragment> baseFragmentBinding;

  public SearchGeoAddressFragment$$InjectAdapter() {
    // Registers the provide key (the class name) and the members key (prefixed with "members/").
    // False marks the binding unscoped, so every get() returns a new fragment. The class is passed
    // as the object that requires this binding.
    super("fr.nornetor.views.search.SearchGeoAddressFragment", "members/fr.nornetor.views.search.SearchGeoAddressFragment", false, SearchGeoAddressFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name, and this adapter's class loader is used to
    // resolve it. The keys must match how the providing modules register these types, or the
    // linker cannot find them.
    statsManagerBinding = (Binding<StatsManager>)linker.requestBinding("fr.nornetor.core.stats.managers.StatsManager", SearchGeoAddressFragment.class, getClass().getClassLoader());
    geoAddressSearchHistoryRepositoryBinding = (Binding<GeoAddressSearchHistoryRepository>)linker.requestBinding("fr.nornetor.core.search.repositories.GeoAddressSearchHistoryRepository", SearchGeoAddressFragment.class, getClass().getClassLoader());
    bikeStationManagerBinding = (Binding<BikeStationManager>)linker.requestBinding("fr.nornetor.core.bikestations.managers.BikeStationManager", SearchGeoAddressFragment.class, getClass().getClassLoader());
    bikeStationRepositoryBinding = (Binding<BikeStationRepository>)linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", SearchGeoAddressFragment.class, getClass().getClassLoader());
    userBikeStationRepositoryBinding = (Binding<UserBikeStationRepository>)linker.requestBinding("fr.nornetor.core.bikestations.repositories.UserBikeStationRepository", SearchGeoAddressFragment.class, getClass().getClassLoader());
    rideManagerBinding = (Binding<RideManager>)linker.requestBinding("fr.nornetor.core.rides.managers.RideManager", SearchGeoAddressFragment.class, getClass().getClassLoader());
    accountManagerBinding = (Binding<AccountManager>)linker.requestBinding("fr.nornetor.core.account.AccountManager", SearchGeoAddressFragment.class, getClass().getClassLoader());
    userPlaceManagerBinding = (Binding<UserPlaceManager>)linker.requestBinding("fr.nornetor.core.userplaces.managers.UserPlaceManager", SearchGeoAddressFragment.class, getClass().getClassLoader());
    userPlaceRepositoryBinding = (Binding<UserPlaceRepository>)linker.requestBinding("fr.nornetor.core.userplaces.repositories.UserPlaceRepository", SearchGeoAddressFragment.class, getClass().getClassLoader());
    userPlaceClientBinding = (Binding<UserPlaceClient>)linker.requestBinding("fr.nornetor.core.userplaces.webservices.UserPlaceClient", SearchGeoAddressFragment.class, getClass().getClassLoader());
    analyticsBinding = (Binding<Analytics>)linker.requestBinding("fr.nornetor.core.utils.Analytics", SearchGeoAddressFragment.class, getClass().getClassLoader());
    // Uses a members key because only the superclass's injectable fields are wanted, not an
    // instance. mustHaveInjections false accepts a base class that declares no @Inject members.
    baseFragmentBinding = (Binding<BaseFragment>)linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", SearchGeoAddressFragment.class, getClass().getClassLoader(), /* mustHaveInjections = */ false, /* library = */ true);
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All twelve bindings go into injectMembersBindings and none into getBindings, because the
    // fragment is built with its no-arg constructor and needs these only for field injection.
    injectMembersBindings.add(statsManagerBinding);
    injectMembersBindings.add(geoAddressSearchHistoryRepositoryBinding);
    injectMembersBindings.add(bikeStationManagerBinding);
    injectMembersBindings.add(bikeStationRepositoryBinding);
    injectMembersBindings.add(userBikeStationRepositoryBinding);
    injectMembersBindings.add(rideManagerBinding);
    injectMembersBindings.add(accountManagerBinding);
    injectMembersBindings.add(userPlaceManagerBinding);
    injectMembersBindings.add(userPlaceRepositoryBinding);
    injectMembersBindings.add(userPlaceClientBinding);
    injectMembersBindings.add(analyticsBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public SearchGeoAddressFragment get() {
    // Uses the no-arg constructor and then fills the fields, so each call hands back a freshly
    // injected fragment.
    SearchGeoAddressFragment result = new SearchGeoAddressFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SearchGeoAddressFragment object) {
    // Assigns straight to the fragment's protected fields, which works because this adapter is in
    // the same package. Renaming a field or making it private breaks these lines. Each value comes
    // from the linked binding, so its scope is decided by the module that provides it.
    object.statsManager = statsManagerBinding.get();
    object.geoAddressSearchHistoryRepository = geoAddressSearchHistoryRepositoryBinding.get();
    object.bssManager = bikeStationManagerBinding.get();
    object.bssRepository = bikeStationRepositoryBinding.get();
    object.userBikeStationRepository = userBikeStationRepositoryBinding.get();
    object.rideManager = rideManagerBinding.get();
    object.accountManager = accountManagerBinding.get();
    object.userPlaceManager = userPlaceManagerBinding.get();
    object.userPlaceRepository = userPlaceRepositoryBinding.get();
    object.userPlaceClient = userPlaceClientBinding.get();
    object.analytics = analyticsBinding.get();
    // Runs after the fragment's own fields are set, filling the fields BaseFragment declares on
    // the same object.
    baseFragmentBinding.injectMembers(object);
  }

}
