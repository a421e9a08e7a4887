/*
 * Dagger binding that injects the members of a StatsRoutesView. attach resolves the StatsManager
 * binding and the BaseRelativeLayout members binding through the Linker. getDependencies hands
 * both to the graph for linking. injectMembers writes statsManager and then delegates to the
 * superclass binding for inherited members. Both binding fields are null until attach runs, so
 * attach has to precede injectMembers.
 */
package fr.nornetor.views.acounts.stats;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

public final class StatsRoutesView$$InjectAdapter extends Binding<StatsRoutesView> implements MembersInjector<StatsRoutesView> {
  private Binding<StatsManager> statsManager;
  private Binding<BaseRelativeLayout> supertype;

  public StatsRoutesView$$InjectAdapter() {
    // The null provision key leaves only the members key, so this binding is used to inject into
    // an existing view.
    super(null, "members/fr.nornetor.views.acounts.stats.StatsRoutesView", false, fr.nornetor.views.acounts.stats.StatsRoutesView.class);
  }

  @Override
  public void attach(Linker linker) {
    statsManager = (Binding<StatsManager>) linker.requestBinding("fr.nornetor.core.stats.managers.StatsManager", fr.nornetor.views.acounts.stats.StatsRoutesView.class, getClass().getClassLoader());
    supertype = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", fr.nornetor.views.acounts.stats.StatsRoutesView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(statsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(fr.nornetor.views.acounts.stats.StatsRoutesView object) {
    object.statsManager = statsManager.get();
    supertype.injectMembers(object);
  }

}
