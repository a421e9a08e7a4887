/*
 * Injects StepsAdapter's analytics field from its Dagger binding, then applies the members binding
 * of the listviewanimations ArrayAdapter to the same object. attach must run before
 * getDependencies or injectMembers, because it sets both binding fields.
 */
package fr.nornetor.views.itinerary.adapters;

import com.nhaarman.listviewanimations.ArrayAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.utils.Analytics;

import java.util.Set;

public final class StepsAdapter$$InjectAdapter extends Binding<StepsAdapter> implements MembersInjector<StepsAdapter> {
  private Binding<Analytics> analytics;
  private Binding<ArrayAdapter> supertype;

  public StepsAdapter$$InjectAdapter() {
    // The "members/" key marks a binding that only fills fields of an adapter built elsewhere.
    super(null, "members/fr.nornetor.views.itinerary.adapters.StepsAdapter", NOT_SINGLETON, StepsAdapter.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", StepsAdapter.class, getClass().getClassLoader());
    supertype = (Binding<ArrayAdapter>) linker.requestBinding("members/com.nhaarman.listviewanimations.ArrayAdapter", StepsAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public void injectMembers(StepsAdapter object) {
    object.analytics = analytics.get();
    // Superclass members are injected only after the analytics field is set.
    supertype.injectMembers(object);
  }

}
