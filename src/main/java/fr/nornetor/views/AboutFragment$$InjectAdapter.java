/*
 * Lets Dagger's linker build and inject AboutFragment: attach resolves bindings for Analytics and
 * for BaseFragment's members, getDependencies reports both as member-injection dependencies, and
 * get constructs a fragment and then runs injectMembers, which fills analytics and hands the rest
 * to the supertype binding. attach must run before get or injectMembers, because both bindings
 * stay null until then.
 */
package fr.nornetor.views;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link fr.nornetor.views.AboutFragment}'s members.
 */
public final class AboutFragment$$InjectAdapter extends Binding<AboutFragment> implements MembersInjector<AboutFragment>,
  Provider<AboutFragment> {
  private Binding<Analytics> analytics;
  private Binding<BaseFragment> supertype;

  /**
   * Registers the provide key and the members key; false marks the binding as not a singleton, so
   * each get call yields a new fragment.
   */
  public AboutFragment$$InjectAdapter() {
    super("fr.nornetor.views.AboutFragment", "members/fr.nornetor.views.AboutFragment", false,
      fr.nornetor.views.AboutFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics",
      fr.nornetor.views.AboutFragment.class, AboutFragment$$InjectAdapter.class.getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment",
      fr.nornetor.views.AboutFragment.class, AboutFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AboutFragment get() {
    AboutFragment result = new AboutFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AboutFragment object) {
    object.analytics = analytics.get();
    supertype.injectMembers(object);
  }

}
