/*
 * Fills the six injected fields of BikeStationListAdapter through Dagger's linker-based bindings.
 * attach looks up one binding per dependency, getDependencies reports those bindings so the graph
 * can link them, and injectMembers copies each binding's instance into the matching adapter field.
 * attach must run before getDependencies or injectMembers, because the binding fields stay null
 * until then. The provides key passed to the superclass is null and the key starts with
 * "members/", so this binding injects fields of an existing adapter and never constructs one.
 */
package fr.nornetor.views.bikestations.adapters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

/**
 * Dagger injector of {@link BikeStationListAdapter}
 */
public final class BikeStationListAdapter$$InjectAdapter extends Binding<BikeStationListAdapter>
    implements MembersInjector<BikeStationListAdapter>
{
    private Binding<GeoLocationManager> geoLocationManagerBinding;
    private Binding<AppBus> busBinding;
    private Binding<Analytics> analyticsBinding;
    private Binding<BikeStationRepository> bssRepositoryBinding;
    private Binding<UserBikeStationRepository> userBikeStationRepositoryBinding;
    private Binding<UserBikeStationClient> userBikeStationClientBinding;

    public BikeStationListAdapter$$InjectAdapter()
    {
        // The arguments are: no provides key, the members-injection key, false so that no single
        // instance is kept, and the adapter class as the class that requires these bindings.
        super(null, "members/fr.nornetor.views.bikestations.adapters.BikeStationListAdapter", false, BikeStationListAdapter.class);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker)
    {
        // Each dependency is requested by its fully qualified class name as key, with the adapter
        // class as the requester and this class's loader to resolve the type.
        geoLocationManagerBinding = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager",
                                                                                        BikeStationListAdapter.class,
                                                                                        getClass().getClassLoader());
        busBinding = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", BikeStationListAdapter.class, getClass().getClassLoader());
        analyticsBinding = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", BikeStationListAdapter.class,
                                                                      getClass().getClassLoader());
        bssRepositoryBinding = (Binding<BikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository",
                                                                                      BikeStationListAdapter.class, getClass().getClassLoader());
        userBikeStationRepositoryBinding = (Binding<UserBikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.UserBikeStationRepository",
                                                                                                     BikeStationListAdapter.class, getClass()
                                                                                                         .getClassLoader());
        userBikeStationClientBinding = (Binding<UserBikeStationClient>) linker.requestBinding("fr.nornetor.core.bikestations.webservices.UserBikeStationClient",
                                                                                             BikeStationListAdapter.class,
                                                                                             getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // Every binding goes into injectMembersBindings and none into getBindings, because the
        // adapter gets its dependencies only through fields, not through constructor parameters.
        injectMembersBindings.add(geoLocationManagerBinding);
        injectMembersBindings.add(busBinding);
        injectMembersBindings.add(analyticsBinding);
        injectMembersBindings.add(bssRepositoryBinding);
        injectMembersBindings.add(userBikeStationRepositoryBinding);
        injectMembersBindings.add(userBikeStationClientBinding);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(BikeStationListAdapter object)
    {
        // Each get() asks its linked binding for an instance. The six assignments do not depend on
        // one another, so their order does not matter.
        object.geoLocationManager = geoLocationManagerBinding.get();
        object.bus = busBinding.get();
        object.analytics = analyticsBinding.get();
        object.bssRepository = bssRepositoryBinding.get();
        object.userBikeStationRepository = userBikeStationRepositoryBinding.get();
        object.userBikeStationClient = userBikeStationClientBinding.get();
    }
}
