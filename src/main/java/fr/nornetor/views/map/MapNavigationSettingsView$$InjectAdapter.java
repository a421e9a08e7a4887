/*
 * Injects a MapNavigationSettingsView. attach resolves bindings for Analytics and for the members
 * of BaseRelativeLayout, getDependencies declares both as member-injection dependencies, and
 * injectMembers assigns analytics before delegating to the superclass binding for inherited
 * fields. attach has to be called first because the other methods read the fields it assigns.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

public final class MapNavigationSettingsView$$InjectAdapter extends Binding<MapNavigationSettingsView> implements MembersInjector<MapNavigationSettingsView> {
  private Binding<Analytics> analyticsBinding;
  private Binding<BaseRelativeLayout> baseRelativeLayoutBinding;

  public MapNavigationSettingsView$$InjectAdapter() {
    super(null, "members/fr.nornetor.views.map.MapNavigationSettingsView", false, MapNavigationSettingsView.class);
  }

  @Override
  public void attach(Linker linker) {
    analyticsBinding = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MapNavigationSettingsView.class, getClass().getClassLoader());
    // Requested under a members key, so it injects fields of an existing object instead of
    // providing a BaseRelativeLayout.
    baseRelativeLayoutBinding = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", MapNavigationSettingsView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analyticsBinding);
    injectMembersBindings.add(baseRelativeLayoutBinding);
  }

  @Override
  public void injectMembers(MapNavigationSettingsView object) {
    object.analytics = analyticsBinding.get();
    baseRelativeLayoutBinding.injectMembers(object);
  }

}
