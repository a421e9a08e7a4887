package fr.nornetor.views.map.osmdroid.overlays;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

import org.osmdroid.views.overlay.Marker;

/**
 * A {@code dagger.MembersInjector} implementation for {@link BaseMarker}.
 */
public final class BaseMarker$$InjectAdapter extends Binding<BaseMarker> implements MembersInjector<BaseMarker> {
  private Binding<AppBus> bus;
  private Binding<Picasso> imageLoader;
  private Binding<Marker> supertype;

  public BaseMarker$$InjectAdapter() {
    // The provide key is null, so this binding only fills fields and never constructs a
    // BaseMarker; it is not a singleton.
    super(null, "members/fr.nornetor.views.map.osmdroid.overlays.BaseMarker", false, BaseMarker.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    bus = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", BaseMarker.class, getClass().getClassLoader());
    imageLoader = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", BaseMarker.class, getClass().getClassLoader());
    // The trailing false lets Marker have no @Inject fields of its own, and true marks that
    // binding as a library one.
    supertype = (Binding<Marker>) linker.requestBinding("members/org.osmdroid.views.overlay.Marker", BaseMarker.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collect the bindings to be included in the injection graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set rather than getBindings, because this adapter only does
    // field injection.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(supertype);
  }

  /**
   * Assign values to fields annotated with {@code @Inject}.
   */
  @Override public void injectMembers(BaseMarker object) {
    // This class's fields are set first, and then the superclass chain is injected through
    // supertype.
    object.bus = bus.get();
    object.imageLoader = imageLoader.get();
    supertype.injectMembers(object);
  }

}
