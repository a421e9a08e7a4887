package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;

import java.util.Set;

/**
 * A {@code Binding<MapNavigationInstructionsView>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Integrating with Dagger's object graph.
 * <li>Looking up an instance for the each of
 *     {@code MapNavigationInstructionsView}'s injectable fields.
 * </ul>
 */
public final class MapNavigationInstructionsView$$InjectAdapter extends Binding<MapNavigationInstructionsView> implements MembersInjector<MapNavigationInstructionsView> {
  /**
   * Filled by attach. Each one supplies the value for the view field of the same name.
   */
  private Binding<GeoLocationManager> geoLocationManager;
  private Binding<NavigationGuideManager> navigationGuideManager;
  private Binding<Analytics> analytics;
  private Binding<BaseLinearLayout> supertype;

  public MapNavigationInstructionsView$$InjectAdapter() {
    // The null provide key means this binding only injects fields into a view created elsewhere
    // and never constructs one. False means it is not a singleton.
    super(null, "members/fr.nornetor.views.map.MapNavigationInstructionsView", false, MapNavigationInstructionsView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified class names. The requesting class is passed so that an unresolved
    // binding is reported against this view.
    geoLocationManager = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", MapNavigationInstructionsView.class, getClass().getClassLoader());
    navigationGuideManager = (Binding<NavigationGuideManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationGuideManager", MapNavigationInstructionsView.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MapNavigationInstructionsView.class, getClass().getClassLoader());
    // The superclass binding is requested without requiring injections of its own and marked as a
    // library binding, so a base class with no injected fields is accepted.
    supertype = (Binding<BaseLinearLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseLinearLayout", MapNavigationInstructionsView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for entry points.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set and none into getBindings, because this binding
    // injects and never provides.
    injectMembersBindings.add(geoLocationManager);
    injectMembersBindings.add(navigationGuideManager);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of all injectable fields in the instance.
   */
  @Override
  public void injectMembers(MapNavigationInstructionsView object) {
    // Each get() needs attach to have run first. This class's own fields are set before the
    // superclass's members are injected.
    object.geoLocationManager = geoLocationManager.get();
    object.navigationGuideManager = navigationGuideManager.get();
    object.analytics = analytics.get();
    supertype.injectMembers(object);
  }

}
