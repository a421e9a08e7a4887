/*
 * Fills the injectable fields of a RideClusterMarker using Dagger bindings. attach resolves the
 * Picasso binding and the MarkerItem members binding, and getDependencies declares both.
 * injectMembers sets imageLoader and then lets the supertype binding inject its own members.
 * attach must run first, or both binding fields are still null.
 */
package fr.nornetor.views.map.vtm.layers;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.oscim.layers.marker.MarkerItem;

/**
 * A binding representing a method to inject collaborators into {@link RideClusterMarker}.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class RideClusterMarker$$InjectAdapter
    extends Binding<RideClusterMarker>
    implements MembersInjector<RideClusterMarker> {

    private Binding<Picasso> imageLoader;
    private Binding<MarkerItem> supertype;

    public RideClusterMarker$$InjectAdapter() {
        // Registered only under its "members/" key with no provides key, so it injects into
        // markers that are constructed elsewhere.
        super(null, "members/"+"fr.nornetor.views.map.vtm.layers.RideClusterMarker", false, RideClusterMarker.class);
    }

    @Override
    public void attach(Linker linker) {
        imageLoader = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", RideClusterMarker.class, getClass().getClassLoader());
        // Requests the MarkerItem members binding so that fields declared in superclasses are
        // injected too.
        supertype = (Binding<MarkerItem>)linker.requestBinding("members/"+"org.oscim.layers.marker.MarkerItem", RideClusterMarker.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(imageLoader);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(RideClusterMarker object) {
        object.imageLoader = imageLoader.get();
        // The subclass field is set before the supertype's members are injected.
        supertype.injectMembers(object);
    }
}
