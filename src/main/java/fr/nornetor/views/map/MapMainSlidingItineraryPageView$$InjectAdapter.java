/*
 * Dagger members-injection binding for MapMainSlidingItineraryPageView. attach() resolves bindings
 * for the view's three injected fields and for the BaseLinearLayout members. getDependencies()
 * reports them to the graph, and injectMembers() copies their values into an existing view
 * instance. attach() must run before injectMembers(), because the binding fields stay null until
 * then.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;

import java.util.Set;

/**
 * A binding for members of fr.nornetor.views.map.MapMainSlidingItineraryPageView
 */
public final class MapMainSlidingItineraryPageView$$InjectAdapter extends Binding<MapMainSlidingItineraryPageView> implements MembersInjector<MapMainSlidingItineraryPageView> {
  private Binding<Analytics> analytics;
  private Binding<ItineraryCalculatorClient> itineraryClient;
  private Binding<AccountManager> accountManager;
  /**
   * Members binding for the superclass, used to fill BaseLinearLayout's own injected fields after
   * this class's fields are set.
   */
  private Binding<BaseLinearLayout> supertype;

  public MapMainSlidingItineraryPageView$$InjectAdapter() {
    // The key has the members/ prefix, so this binding only injects fields of an existing view and
    // never constructs one; NOT_SINGLETON means nothing is cached.
    super(null, "members/fr.nornetor.views.map.MapMainSlidingItineraryPageView", NOT_SINGLETON, MapMainSlidingItineraryPageView.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override
  public void attach(Linker linker) {
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MapMainSlidingItineraryPageView.class, getClass().getClassLoader());
    itineraryClient = (Binding<ItineraryCalculatorClient>) linker.requestBinding("fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient", MapMainSlidingItineraryPageView.class, getClass().getClassLoader());
    accountManager = (Binding<AccountManager>) linker.requestBinding("fr.nornetor.core.account.AccountManager", MapMainSlidingItineraryPageView.class, getClass().getClassLoader());
    // Requested by its members/ key, so the superclass's fields are injected through that class's
    // own binding rather than being listed here.
    supertype = (Binding<BaseLinearLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseLinearLayout", MapMainSlidingItineraryPageView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings go into the members set and none into getBindings, since this binding
    // fills fields and constructs nothing.
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(itineraryClient);
    injectMembersBindings.add(accountManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects the <code>@Inject</code> fields of {@code object}, then those of its superclass.
   */
  @Override
  public void injectMembers(MapMainSlidingItineraryPageView object) {
    object.analytics = analytics.get();
    object.itineraryClient = itineraryClient.get();
    object.accountManager = accountManager.get();
    // Superclass injection runs last, after the three fields of this class have been assigned.
    supertype.injectMembers(object);
  }

}
