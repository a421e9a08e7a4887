/*
 * Dagger binding that fills ItineraryFragment's injected fields. The linker first calls attach,
 * which requests one binding per dependency plus the BaseFragment members binding. getDependencies
 * then reports all five as member-injection dependencies. get builds a new fragment and runs
 * injectMembers, which assigns the four fields and then delegates to the supertype so that
 * BaseFragment's own fields are injected too. attach must run before get or injectMembers, because
 * until then every binding field is null.
 */
package fr.nornetor.views.itinerary;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing injections of field and methods for ItineraryFragment
 */
public final class ItineraryFragment$$InjectAdapter extends Binding<ItineraryFragment> implements MembersInjector<ItineraryFragment>, Provider<ItineraryFragment> {
  private Binding<AccountManager> accountManager;
  private Binding<GeoLocationManager> locationManager;
  private Binding<ItineraryCalculatorClient> itineraryCalculator;
  private Binding<Analytics> analytics;
  private Binding<BaseFragment> supertype;

  public ItineraryFragment$$InjectAdapter() {
    // The singleton flag is false, so each get call returns a new fragment; the members/ key names
    // the member-injection binding for the same class.
    super("fr.nornetor.views.itinerary.ItineraryFragment", "members/fr.nornetor.views.itinerary.ItineraryFragment", false, ItineraryFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    accountManager = (Binding<AccountManager>)linker.requestBinding("fr.nornetor.core.account.AccountManager", ItineraryFragment.class, getClass().getClassLoader());
    locationManager = (Binding<GeoLocationManager>)linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", ItineraryFragment.class, getClass().getClassLoader());
    itineraryCalculator = (Binding<ItineraryCalculatorClient>)linker.requestBinding("fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient", ItineraryFragment.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>)linker.requestBinding("fr.nornetor.core.utils.Analytics", ItineraryFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for BaseFragment's field-injection binding rather than a way to
    // construct a BaseFragment.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", ItineraryFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(accountManager);
    injectMembersBindings.add(locationManager);
    injectMembersBindings.add(itineraryCalculator);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ItineraryFragment get() {
    // The fragment is created with its no-argument constructor; arguments and views are set up
    // later by the fragment lifecycle, not here.
    ItineraryFragment result = new ItineraryFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ItineraryFragment object) {
    object.accountManager = accountManager.get();
    object.locationManager = locationManager.get();
    object.itineraryCalculator = itineraryCalculator.get();
    object.analytics = analytics.get();
    // Supertype injection runs last, after this class's four fields are set.
    supertype.injectMembers(object);
  }

}
