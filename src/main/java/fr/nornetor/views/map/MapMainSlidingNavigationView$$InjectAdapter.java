/*
 * Dagger members-injection binding for MapMainSlidingNavigationView. Like the itinerary view's
 * binding, it must be attached before use. attach resolves five services: account manager,
 * navigation guide manager, itinerary calculator client, Analytics and Speecher. It also resolves
 * the BaseLinearLayout member binding. getDependencies reports all six as member dependencies.
 * injectMembers sets the five fields from their bindings and then delegates to the parent-class
 * binding, so a new injected service needs a field here, an attach lookup, a dependency entry and
 * an assignment.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;

import java.util.Set;

public final class MapMainSlidingNavigationView$$InjectAdapter extends Binding<MapMainSlidingNavigationView> implements MembersInjector<MapMainSlidingNavigationView> {
  private Binding<AccountManager> accountManager;
  private Binding<NavigationGuideManager> navigationGuideManager;
  private Binding<ItineraryCalculatorClient> itineraryCalculatorClient;
  private Binding<Analytics> analytics;
  private Binding<Speecher> speecher;
  private Binding<BaseLinearLayout> supertype;

  public MapMainSlidingNavigationView$$InjectAdapter() {
    // Only a members key and a false singleton flag are passed, so the view is built elsewhere and
    // only has its fields filled here.
    super(null, "members/fr.nornetor.views.map.MapMainSlidingNavigationView", false, fr.nornetor.views.map.MapMainSlidingNavigationView.class);
  }

  @Override
  public void attach(Linker linker) {
    accountManager = (Binding<AccountManager>) linker.requestBinding("fr.nornetor.core.account.AccountManager", fr.nornetor.views.map.MapMainSlidingNavigationView.class, getClass().getClassLoader());
    navigationGuideManager = (Binding<NavigationGuideManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationGuideManager", fr.nornetor.views.map.MapMainSlidingNavigationView.class, getClass().getClassLoader());
    itineraryCalculatorClient = (Binding<ItineraryCalculatorClient>) linker.requestBinding("fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient", fr.nornetor.views.map.MapMainSlidingNavigationView.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", fr.nornetor.views.map.MapMainSlidingNavigationView.class, getClass().getClassLoader());
    speecher = (Binding<Speecher>) linker.requestBinding("fr.nornetor.core.speeches.Speecher", fr.nornetor.views.map.MapMainSlidingNavigationView.class, getClass().getClassLoader());
    // The parent-class member binding is requested with two extra flags, false and true, which the
    // five service lookups above do not pass.
    supertype = (Binding<BaseLinearLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseLinearLayout", fr.nornetor.views.map.MapMainSlidingNavigationView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(accountManager);
    injectMembersBindings.add(navigationGuideManager);
    injectMembersBindings.add(itineraryCalculatorClient);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(speecher);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(fr.nornetor.views.map.MapMainSlidingNavigationView object) {
    object.accountManager = accountManager.get();
    object.navigationGuideManager = navigationGuideManager.get();
    object.itineraryCalculatorClient = itineraryCalculatorClient.get();
    object.analytics = analytics.get();
    object.speecher = speecher.get();
    // The subclass's five fields are assigned before the parent-class member injection runs.
    supertype.injectMembers(object);
  }

}
