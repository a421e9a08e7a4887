/*
 * Dagger binding that fills the injected members of a StatsContributionsView. attach requests the
 * StatsManager binding and the BaseRelativeLayout members binding from the Linker. getDependencies
 * lists both so they get linked. injectMembers assigns statsManager first and then lets the
 * superclass binding inject its own members. Until attach has run, both binding fields are null,
 * so it must come before injectMembers.
 */
package fr.nornetor.views.acounts.stats;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

public final class StatsContributionsView$$InjectAdapter extends Binding<StatsContributionsView> implements MembersInjector<StatsContributionsView> {
  private Binding<StatsManager> statsManager;
  private Binding<BaseRelativeLayout> supertype;

  public StatsContributionsView$$InjectAdapter() {
    // Only a members key is given and the provision key is null, so this binding injects into
    // views that already exist.
    super(null, "members/fr.nornetor.views.acounts.stats.StatsContributionsView", false, fr.nornetor.views.acounts.stats.StatsContributionsView.class);
  }

  @Override
  public void attach(Linker linker) {
    statsManager = (Binding<StatsManager>) linker.requestBinding("fr.nornetor.core.stats.managers.StatsManager", fr.nornetor.views.acounts.stats.StatsContributionsView.class, getClass().getClassLoader());
    supertype = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", fr.nornetor.views.acounts.stats.StatsContributionsView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(statsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(fr.nornetor.views.acounts.stats.StatsContributionsView object) {
    object.statsManager = statsManager.get();
    supertype.injectMembers(object);
  }

}
