/*
 * Injects ItinerarySettingsView's account manager and analytics fields from Dagger bindings, then
 * runs the members injection of BaseLinearLayout on the same object. The linker must call attach
 * first, because it fills the three binding fields that getDependencies and injectMembers read.
 */
package fr.nornetor.views.itinerary;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;

import java.util.Set;

public final class ItinerarySettingsView$$InjectAdapter extends Binding<ItinerarySettingsView> implements MembersInjector<ItinerarySettingsView> {
  private Binding<AccountManager> accountManager;
  private Binding<Analytics> analytics;
  private Binding<BaseLinearLayout> supertype;

  public ItinerarySettingsView$$InjectAdapter() {
    // The "members/" key with no provide key makes this binding inject fields into an existing
    // view rather than construct one, and NOT_SINGLETON keeps no shared instance.
    super(null, "members/fr.nornetor.views.itinerary.ItinerarySettingsView", NOT_SINGLETON, ItinerarySettingsView.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    accountManager = (Binding<AccountManager>) linker.requestBinding("fr.nornetor.core.account.AccountManager", ItinerarySettingsView.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", ItinerarySettingsView.class, getClass().getClassLoader());
    supertype = (Binding<BaseLinearLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseLinearLayout", ItinerarySettingsView.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings go into the members set because none is needed to construct the view,
    // only to fill its fields.
    injectMembersBindings.add(accountManager);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public void injectMembers(ItinerarySettingsView object) {
    object.accountManager = accountManager.get();
    object.analytics = analytics.get();
    // The superclass's fields are injected after this class's own two fields.
    supertype.injectMembers(object);
  }

}
