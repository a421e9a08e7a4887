package fr.nornetor.views.map.osmdroid.overlays;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

import org.osmdroid.views.overlay.Overlay;

/**
 * A {@code dagger.MembersInjector} implementation for {@link BaseOverlay}.
 */
public final class BaseOverlay$$InjectAdapter extends Binding<BaseOverlay> implements MembersInjector<BaseOverlay> {
  private Binding<AppBus> bus;
  private Binding<Overlay> supertype;

  public BaseOverlay$$InjectAdapter() {
    // The provide key is null, so this binding only injects fields of an existing BaseOverlay and
    // never creates one.
    super(null, "members/fr.nornetor.views.map.osmdroid.overlays.BaseOverlay", false, BaseOverlay.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    bus = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", BaseOverlay.class, getClass().getClassLoader());
    // With false, Overlay is not required to declare @Inject fields; true marks the request as a
    // library binding.
    supertype = (Binding<Overlay>) linker.requestBinding("members/org.osmdroid.views.overlay.Overlay", BaseOverlay.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collect the bindings to be included in the injection graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are needed only for members injection, so getBindings is left empty.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Assign values to fields annotated with {@code @Inject}.
   */
  @Override public void injectMembers(BaseOverlay object) {
    // The own field is set before the superclass members are injected.
    object.bus = bus.get();
    supertype.injectMembers(object);
  }

}
