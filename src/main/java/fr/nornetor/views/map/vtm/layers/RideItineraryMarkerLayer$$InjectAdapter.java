/*
 * Fills the injectable fields of a RideItineraryMarkerLayer using Dagger bindings. attach resolves
 * Picasso and the members binding of SimpleItemizedMarkerLayer. injectMembers sets imageLoader and
 * then hands the object to that binding, which sets bus and then reaches ItemizedLayer, so one
 * call fills the whole chain. attach must run before injectMembers.
 */
package fr.nornetor.views.map.vtm.layers;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a method to inject collaborators into {@link RideItineraryMarkerLayer}.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class RideItineraryMarkerLayer$$InjectAdapter
    extends Binding<RideItineraryMarkerLayer>
    implements MembersInjector<RideItineraryMarkerLayer> {

    private Binding<Picasso> imageLoader;
    private Binding<SimpleItemizedMarkerLayer> supertype;

    public RideItineraryMarkerLayer$$InjectAdapter() {
        // Only a "members/" key is registered, so this binding injects into layers built by their
        // own constructor.
        super(null, "members/"+"fr.nornetor.views.map.vtm.layers.RideItineraryMarkerLayer", false, RideItineraryMarkerLayer.class);
    }

    @Override
    public void attach(Linker linker) {
        imageLoader = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", RideItineraryMarkerLayer.class, getClass().getClassLoader());
        // Chains to SimpleItemizedMarkerLayer's members binding rather than to ItemizedLayer
        // directly, so the inherited bus field is injected too.
        supertype = (Binding<SimpleItemizedMarkerLayer>)linker.requestBinding("members/"+"fr.nornetor.views.map.vtm.layers.SimpleItemizedMarkerLayer", RideItineraryMarkerLayer.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(imageLoader);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(RideItineraryMarkerLayer object) {
        object.imageLoader = imageLoader.get();
        // The subclass field is set first, then the inherited fields are set through the chained
        // binding.
        supertype.injectMembers(object);
    }
}
