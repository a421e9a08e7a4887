/*
 * Dagger binding that fills the injected members of a StatsAddressesView. attach asks the Linker
 * for the StatsManager binding and for the members binding of BaseRelativeLayout. getDependencies
 * reports both so the graph links them. injectMembers then sets statsManager before handing the
 * object to the superclass binding. attach must run before injectMembers, because both binding
 * fields stay null until then.
 */
package fr.nornetor.views.acounts.stats;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

public final class StatsAddressesView$$InjectAdapter extends Binding<StatsAddressesView> implements MembersInjector<StatsAddressesView> {
  private Binding<StatsManager> statsManager;
  private Binding<BaseRelativeLayout> supertype;

  public StatsAddressesView$$InjectAdapter() {
    // No provision key is passed, only the members key, so this binding serves members injection
    // of an existing view.
    super(null, "members/fr.nornetor.views.acounts.stats.StatsAddressesView", false, fr.nornetor.views.acounts.stats.StatsAddressesView.class);
  }

  @Override
  public void attach(Linker linker) {
    statsManager = (Binding<StatsManager>) linker.requestBinding("fr.nornetor.core.stats.managers.StatsManager", fr.nornetor.views.acounts.stats.StatsAddressesView.class, getClass().getClassLoader());
    supertype = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", fr.nornetor.views.acounts.stats.StatsAddressesView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(statsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(fr.nornetor.views.acounts.stats.StatsAddressesView object) {
    object.statsManager = statsManager.get();
    supertype.injectMembers(object);
  }

}
