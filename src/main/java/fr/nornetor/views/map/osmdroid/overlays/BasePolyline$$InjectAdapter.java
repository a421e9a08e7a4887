package fr.nornetor.views.map.osmdroid.overlays;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

import org.osmdroid.views.overlay.Polyline;

/**
 * A {@code dagger.MembersInjector} implementation for {@link BasePolyline}.
 */
public final class BasePolyline$$InjectAdapter extends Binding<BasePolyline> implements MembersInjector<BasePolyline> {
  private Binding<AppBus> bus;
  private Binding<Polyline> supertype;

  public BasePolyline$$InjectAdapter() {
    // The provide key is null, so this binding only fills fields and never constructs a
    // BasePolyline.
    super(null, "members/fr.nornetor.views.map.osmdroid.overlays.BasePolyline", false, BasePolyline.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    bus = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", BasePolyline.class, getClass().getClassLoader());
    // With false, Polyline is not required to declare @Inject fields; true marks the request as a
    // library binding.
    supertype = (Binding<Polyline>) linker.requestBinding("members/org.osmdroid.views.overlay.Polyline", BasePolyline.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collect the bindings to be included in the injection graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings serve members injection only, so getBindings stays empty.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Assign values to fields annotated with {@code @Inject}.
   */
  @Override public void injectMembers(BasePolyline object) {
    // The own field is set first, then the Polyline superclass chain.
    object.bus = bus.get();
    supertype.injectMembers(object);
  }

}
