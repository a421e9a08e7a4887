package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

/**
 * A {@code Binding<MapNavigationRecalculateView>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Integrating with Dagger's object graph.
 * <li>Looking up an instance for the each of
 *     {@code MapNavigationRecalculateView}'s injectable fields.
 * </ul>
 */
public final class MapNavigationRecalculateView$$InjectAdapter extends Binding<MapNavigationRecalculateView> implements MembersInjector<MapNavigationRecalculateView> {
  /**
   * Filled by attach and read by injectMembers to set the view's fields.
   */
  private Binding<NavigationGuideManager> navigationGuideManager;
  private Binding<Analytics> analytics;
  private Binding<BaseRelativeLayout> supertype;

  public MapNavigationRecalculateView$$InjectAdapter() {
    // The null provide key means this binding only injects fields into a view created elsewhere
    // and never constructs one. False means it is not a singleton.
    super(null, "members/fr.nornetor.views.map.MapNavigationRecalculateView", false, MapNavigationRecalculateView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified class names. The view class is passed so that an unresolved binding
    // is reported against it.
    navigationGuideManager = (Binding<NavigationGuideManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationGuideManager", MapNavigationRecalculateView.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MapNavigationRecalculateView.class, getClass().getClassLoader());
    // The superclass binding is not required to have injections of its own and is marked as a
    // library binding.
    supertype = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", MapNavigationRecalculateView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for entry points.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set and none into getBindings, because this binding
    // only injects.
    injectMembersBindings.add(navigationGuideManager);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of all injectable fields in the instance.
   */
  @Override
  public void injectMembers(MapNavigationRecalculateView object) {
    // Each get() needs attach to have run first.
    object.navigationGuideManager = navigationGuideManager.get();
    object.analytics = analytics.get();
    // Runs after this class's own fields are set, so the superclass members are injected last.
    supertype.injectMembers(object);
  }

}
