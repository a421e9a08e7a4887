/*
 * Binds the bus field of a GoogleMapsReverseGeocodingClient: the linker first calls attach to
 * resolve the AppBus binding, getDependencies reports that binding as a members-injection
 * dependency, and injectMembers copies its current value into the client.
 */
package fr.nornetor.core.geolocation.webservices;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

/**
 * Injects the bus into a GoogleMapsReverseGeocodingClient.
 */
public final class GoogleMapsReverseGeocodingClient$$InjectAdapter extends Binding<GoogleMapsReverseGeocodingClient>
        implements MembersInjector<GoogleMapsReverseGeocodingClient> {
    private Binding<AppBus> busBinding;

    public GoogleMapsReverseGeocodingClient$$InjectAdapter() {
        // A null provide key means this binding only injects members and never constructs the
        // client.
        super(null, "members/fr.nornetor.core.geolocation.webservices.GoogleMapsReverseGeocodingClient", false, GoogleMapsReverseGeocodingClient.class);
    }

    @Override
    public void attach(Linker linker) {
        busBinding = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", GoogleMapsReverseGeocodingClient.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(busBinding);
    }

    @Override
    public void injectMembers(GoogleMapsReverseGeocodingClient object) {
        // busBinding stays null until attach runs, so linking must come first.
        object.bus = busBinding.get();
    }

}
