/*
 * Dagger binding that fills the injected fields of a LayersCheckbox. attach must run first: it
 * resolves the Analytics binding and the members binding of BaseLinearLayout from the linker.
 * getDependencies then reports both, and injectMembers uses them.
 */
package fr.nornetor.views.map.layers;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;

import java.util.Set;

public final class LayersCheckbox$$InjectAdapter extends Binding<LayersCheckbox> implements MembersInjector<LayersCheckbox> {
  private Binding<Analytics> analyticsBinding;
  private Binding<BaseLinearLayout> baseLayoutBinding;

  public LayersCheckbox$$InjectAdapter() {
    super(null, "members/fr.nornetor.views.map.layers.LayersCheckbox", false, fr.nornetor.views.map.layers.LayersCheckbox.class);
  }

  @Override
  public void attach(Linker linker) {
    analyticsBinding = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", fr.nornetor.views.map.layers.LayersCheckbox.class, getClass().getClassLoader());
    baseLayoutBinding = (Binding<BaseLinearLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseLinearLayout", fr.nornetor.views.map.layers.LayersCheckbox.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analyticsBinding);
    injectMembersBindings.add(baseLayoutBinding);
  }

  @Override
  public void injectMembers(fr.nornetor.views.map.layers.LayersCheckbox object) {
    // Sets the analytics field, then hands the object to the base class's members binding so the
    // fields declared in BaseLinearLayout are injected too.
    object.analytics = analyticsBinding.get();
    baseLayoutBinding.injectMembers(object);
  }

}
