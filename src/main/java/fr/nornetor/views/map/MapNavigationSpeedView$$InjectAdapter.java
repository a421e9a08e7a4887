/*
 * Injects a MapNavigationSpeedView. attach resolves the NavigationGuideManager binding and the
 * members binding of BaseRelativeLayout, getDependencies lists both, and injectMembers sets
 * navigationGuideManager and then has the superclass binding fill the inherited fields. Both later
 * methods depend on attach having set the binding fields.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

public final class MapNavigationSpeedView$$InjectAdapter extends Binding<MapNavigationSpeedView> implements MembersInjector<MapNavigationSpeedView> {
  private Binding<NavigationGuideManager> navigationGuideManagerBinding;
  private Binding<BaseRelativeLayout> baseRelativeLayoutBinding;

  public MapNavigationSpeedView$$InjectAdapter() {
    super(null, "members/fr.nornetor.views.map.MapNavigationSpeedView", false, MapNavigationSpeedView.class);
  }

  @Override
  public void attach(Linker linker) {
    navigationGuideManagerBinding = (Binding<NavigationGuideManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationGuideManager", MapNavigationSpeedView.class, getClass().getClassLoader());
    baseRelativeLayoutBinding = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", MapNavigationSpeedView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(navigationGuideManagerBinding);
    injectMembersBindings.add(baseRelativeLayoutBinding);
  }

  @Override
  public void injectMembers(MapNavigationSpeedView object) {
    // The manager is assigned before the superclass injection; the view's onNavigationResumed
    // reads it, so injection must finish before that event reaches the view.
    object.navigationGuideManager = navigationGuideManagerBinding.get();
    baseRelativeLayoutBinding.injectMembers(object);
  }

}
