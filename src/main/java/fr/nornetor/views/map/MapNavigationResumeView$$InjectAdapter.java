/*
 * Supplies the dependencies of a MapNavigationResumeView to the dependency graph. attach looks up
 * the Analytics binding and the members binding of BaseRelativeLayout, getDependencies reports
 * both, and injectMembers fills the analytics field and then lets the superclass binding inject
 * the inherited fields. attach must run before the other two methods, since both read the bindings
 * it sets.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

public final class MapNavigationResumeView$$InjectAdapter extends Binding<MapNavigationResumeView> implements MembersInjector<MapNavigationResumeView> {
  private Binding<Analytics> analyticsBinding;
  private Binding<BaseRelativeLayout> baseRelativeLayoutBinding;

  public MapNavigationResumeView$$InjectAdapter() {
    // No provide key is given, so this binding only injects members into an existing view rather
    // than creating one.
    super(null, "members/fr.nornetor.views.map.MapNavigationResumeView", false, MapNavigationResumeView.class);
  }

  @Override
  public void attach(Linker linker) {
    analyticsBinding = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MapNavigationResumeView.class, getClass().getClassLoader());
    baseRelativeLayoutBinding = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", MapNavigationResumeView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analyticsBinding);
    injectMembersBindings.add(baseRelativeLayoutBinding);
  }

  @Override
  public void injectMembers(MapNavigationResumeView object) {
    object.analytics = analyticsBinding.get();
    baseRelativeLayoutBinding.injectMembers(object);
  }

}
