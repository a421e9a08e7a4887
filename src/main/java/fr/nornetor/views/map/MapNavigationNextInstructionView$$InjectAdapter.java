package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

/**
 * A {@code Binding<MapNavigationNextInstructionView>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Integrating with Dagger's object graph.
 * <li>Looking up an instance for the each of
 *     {@code MapNavigationNextInstructionView}'s injectable fields.
 * </ul>
 */
public final class MapNavigationNextInstructionView$$InjectAdapter extends Binding<MapNavigationNextInstructionView> implements MembersInjector<MapNavigationNextInstructionView> {
  /**
   * Filled by attach and read by injectMembers.
   */
  private Binding<NavigationGuideManager> navigationGuideManager;
  private Binding<BaseRelativeLayout> supertype;

  public MapNavigationNextInstructionView$$InjectAdapter() {
    // The null provide key means this binding only injects fields into a view created elsewhere.
    // False means it is not a singleton.
    super(null, "members/fr.nornetor.views.map.MapNavigationNextInstructionView", false, MapNavigationNextInstructionView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    navigationGuideManager = (Binding<NavigationGuideManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationGuideManager", MapNavigationNextInstructionView.class, getClass().getClassLoader());
    // The superclass binding is not required to have injections of its own and is marked as a
    // library binding.
    supertype = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", MapNavigationNextInstructionView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for entry points.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are listed, because nothing here is provided as an instance.
    injectMembersBindings.add(navigationGuideManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of all injectable fields in the instance.
   */
  @Override
  public void injectMembers(MapNavigationNextInstructionView object) {
    // Needs attach to have run first. The superclass members are injected after this field.
    object.navigationGuideManager = navigationGuideManager.get();
    supertype.injectMembers(object);
  }

}
