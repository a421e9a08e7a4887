/*
 * Injects Dagger fields into an existing MapNavigationVoiceGuideView. attach resolves each
 * dependency by its string key, getDependencies reports the bindings for linking, and
 * injectMembers assigns Speecher and Analytics. It then hands the view to BaseRelativeLayout's
 * members binding for the fields that class declares. attach has to run first, because the binding
 * fields start null.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

public final class MapNavigationVoiceGuideView$$InjectAdapter extends Binding<MapNavigationVoiceGuideView> implements MembersInjector<MapNavigationVoiceGuideView> {
  private Binding<Speecher> speecherBinding;
  private Binding<Analytics> analyticsBinding;
  private Binding<BaseRelativeLayout> baseLayoutBinding;

  public MapNavigationVoiceGuideView$$InjectAdapter() {
    // A null provide key means this binding only fills views built elsewhere and never constructs
    // one; false marks it as not a singleton.
    super(null, "members/fr.nornetor.views.map.MapNavigationVoiceGuideView", false, MapNavigationVoiceGuideView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    speecherBinding = (Binding<Speecher>) linker.requestBinding("fr.nornetor.core.speeches.Speecher", MapNavigationVoiceGuideView.class, getClass().getClassLoader());
    analyticsBinding = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MapNavigationVoiceGuideView.class, getClass().getClassLoader());
    // The superclass binding is requested as a library binding that need not declare injectable
    // members of its own.
    baseLayoutBinding = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", MapNavigationVoiceGuideView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    injectBindings.add(speecherBinding);
    injectBindings.add(analyticsBinding);
    injectBindings.add(baseLayoutBinding);
  }

  @Override
  public void injectMembers(MapNavigationVoiceGuideView object) {
    object.speecher = speecherBinding.get();
    object.analytics = analyticsBinding.get();
    baseLayoutBinding.injectMembers(object);
  }

}
