package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

/**
 * A binding representing a type that can be injected.
 */
public final class MapNavigationFullscreenSwitchView$$InjectAdapter extends Binding<MapNavigationFullscreenSwitchView> implements MembersInjector<MapNavigationFullscreenSwitchView> {
  private Binding<Analytics> analyticsBinding;
  private Binding<BaseRelativeLayout> baseBinding;

  public MapNavigationFullscreenSwitchView$$InjectAdapter() {
    // Key prefix "members/" with a null provide key: this binding only fills fields of an existing
    // instance and never creates one. It is not a singleton.
    super(null, "members/fr.nornetor.views.map.MapNavigationFullscreenSwitchView", false, MapNavigationFullscreenSwitchView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The Analytics binding comes from the graph by its class name.
    analyticsBinding = (Binding<Analytics>)linker.requestBinding("fr.nornetor.core.utils.Analytics", MapNavigationFullscreenSwitchView.class, getClass().getClassLoader());
    // The last two flags allow the parent type to have no @Inject fields of its own and mark it as
    // a library binding.
    baseBinding = (Binding<BaseRelativeLayout>)linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", MapNavigationFullscreenSwitchView.class, getClass().getClassLoader(),
        false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member-injection dependencies, since neither is used to build the instance.
    injectMembersBindings.add(analyticsBinding);
    injectMembersBindings.add(baseBinding);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * optionally including any fields defined in the injectable type's
   * supertypes.
   */
  @Override
  public void injectMembers(MapNavigationFullscreenSwitchView object) {
    // This class's field is set first, then the parent's injectable fields.
    object.analytics = analyticsBinding.get();
    baseBinding.injectMembers(object);
  }

}
