/*
 * Dagger members-injection binding for RideMarker. attach resolves the Picasso binding and the
 * BaseMarker members binding, getDependencies reports both for graph checking, and injectMembers
 * sets imageLoader and then runs BaseMarker's injection. attach must come first, because both
 * bindings start as null.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of {@link RideMarker}.
 */
public final class RideMarker$$InjectAdapter extends Binding<RideMarker> implements MembersInjector<RideMarker> {
  private Binding<Picasso> imageLoader;
  private Binding<BaseMarker> supertype;

  public RideMarker$$InjectAdapter() {
    // NOT_SINGLETON with a null provide key: this binding fills fields on existing instances and
    // never creates one.
    super(null, "members/fr.nornetor.views.map.osmdroid.overlays.RideMarker", NOT_SINGLETON, RideMarker.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    imageLoader = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", RideMarker.class, getClass().getClassLoader());
    supertype = (Binding<BaseMarker>) linker.requestBinding("members/fr.nornetor.views.map.osmdroid.overlays.BaseMarker", RideMarker.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(RideMarker object) {
    object.imageLoader = imageLoader.get();
    // The superclass injection runs on the same object after this class's own field is set.
    supertype.injectMembers(object);
  }
}
