/*
 * Fills the injectable fields of a SimpleItemizedMarkerLayer using Dagger bindings. attach
 * resolves the AppBus binding and the ItemizedLayer members binding. injectMembers sets bus and
 * then injects the ItemizedLayer members. The binding for RideItineraryMarkerLayer reaches this
 * binding as its supertype. attach must run before any injection.
 */
package fr.nornetor.views.map.vtm.layers;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

import org.oscim.layers.marker.ItemizedLayer;

/**
 * A binding representing a method to inject collaborators into {@link SimpleItemizedMarkerLayer}.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class SimpleItemizedMarkerLayer$$InjectAdapter
    extends Binding<SimpleItemizedMarkerLayer>
    implements MembersInjector<SimpleItemizedMarkerLayer> {

    private Binding<AppBus> bus;
    private Binding<ItemizedLayer> supertype;

    public SimpleItemizedMarkerLayer$$InjectAdapter() {
        // Only a members key is registered, so this binding never creates a layer; it fills one
        // that already exists.
        super(null, "members/"+"fr.nornetor.views.map.vtm.layers.SimpleItemizedMarkerLayer", false, SimpleItemizedMarkerLayer.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<AppBus>)linker.requestBinding("fr.nornetor.injects.bus.AppBus", SimpleItemizedMarkerLayer.class, getClass().getClassLoader());
        // Requests the members binding of ItemizedLayer so that superclass fields are covered as
        // well.
        supertype = (Binding<ItemizedLayer>)linker.requestBinding("members/"+"org.oscim.layers.marker.ItemizedLayer", SimpleItemizedMarkerLayer.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(SimpleItemizedMarkerLayer object) {
        object.bus = bus.get();
        // bus is set before the supertype's members are injected.
        supertype.injectMembers(object);
    }
}
