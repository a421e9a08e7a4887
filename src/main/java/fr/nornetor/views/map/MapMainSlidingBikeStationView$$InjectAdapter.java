/*
 * Dagger binding that fills the injected fields of MapMainSlidingBikeStationView. The linker first
 * calls attach, which looks up one binding per injected field plus a members binding for the
 * BaseLinearLayout superclass. getDependencies reports those bindings so the graph can be checked
 * and linked. injectMembers then copies each binding's value into the view and lets the superclass
 * binding fill the inherited fields. attach must have run before injectMembers, since every
 * binding field starts out null.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;

import java.util.Set;

public final class MapMainSlidingBikeStationView$$InjectAdapter
    extends Binding<MapMainSlidingBikeStationView>
    implements
        MembersInjector<MapMainSlidingBikeStationView>
{

    private Binding<AccountManager> accountManager;

    private Binding<ItineraryCalculatorClient> itineraryCalculatorClient;

    private Binding<GeoLocationManager> geoLocationManager;

    private Binding<BikeStationManager> bssManager;

    private Binding<BikeStationRepository> bssRepository;

    private Binding<UserBikeStationRepository> userBikeStationRepository;

    private Binding<UserBikeStationClient> userBikeStationClient;

    private Binding<BikeStationProviderRepository> bssProviderRepository;

    private Binding<BikeStationClient> bikeStationClient;

    private Binding<Analytics> analytics;

    /**
     * Members-only binding for BaseLinearLayout, used to inject the fields the view inherits.
     */
    private Binding<BaseLinearLayout> supertype;

    public MapMainSlidingBikeStationView$$InjectAdapter() {
        // The key carries the members/ prefix and no provide key is passed, so this binding only
        // injects an existing instance and never constructs one; false marks it as not a
        // singleton.
        super(null, "members/fr.nornetor.views.map.MapMainSlidingBikeStationView", false, MapMainSlidingBikeStationView.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each lookup uses the fully qualified class name as key and names the view as the
        // requester, so a key that cannot be resolved is reported against this class.
        accountManager = (Binding<AccountManager>) linker.requestBinding("fr.nornetor.core.account.AccountManager", MapMainSlidingBikeStationView.class, getClass().getClassLoader());
        itineraryCalculatorClient = (Binding<ItineraryCalculatorClient>) linker.requestBinding("fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient", MapMainSlidingBikeStationView.class, getClass().getClassLoader());
        geoLocationManager = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", MapMainSlidingBikeStationView.class, getClass().getClassLoader());
        bssManager = (Binding<BikeStationManager>) linker.requestBinding("fr.nornetor.core.bikestations.managers.BikeStationManager", MapMainSlidingBikeStationView.class, getClass().getClassLoader());
        bssRepository = (Binding<BikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", MapMainSlidingBikeStationView.class, getClass().getClassLoader());
        userBikeStationRepository = (Binding<UserBikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.UserBikeStationRepository", MapMainSlidingBikeStationView.class, getClass().getClassLoader());
        userBikeStationClient = (Binding<UserBikeStationClient>) linker.requestBinding("fr.nornetor.core.bikestations.webservices.UserBikeStationClient", MapMainSlidingBikeStationView.class, getClass().getClassLoader());
        bssProviderRepository = (Binding<BikeStationProviderRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository", MapMainSlidingBikeStationView.class, getClass().getClassLoader());
        bikeStationClient = (Binding<BikeStationClient>) linker.requestBinding("fr.nornetor.core.bikestations.webservices.BikeStationClient", MapMainSlidingBikeStationView.class, getClass().getClassLoader());
        analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MapMainSlidingBikeStationView.class, getClass().getClassLoader());
        // The two extra flags let the superclass have no injections of its own and let this
        // binding go unused by the module set without an error.
        supertype = (Binding<BaseLinearLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseLinearLayout", MapMainSlidingBikeStationView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members set and nothing into getBindings, because the view
        // is not built through an injected constructor.
        injectMembersBindings.add(accountManager);
        injectMembersBindings.add(itineraryCalculatorClient);
        injectMembersBindings.add(geoLocationManager);
        injectMembersBindings.add(bssManager);
        injectMembersBindings.add(bssRepository);
        injectMembersBindings.add(userBikeStationRepository);
        injectMembersBindings.add(userBikeStationClient);
        injectMembersBindings.add(bssProviderRepository);
        injectMembersBindings.add(bikeStationClient);
        injectMembersBindings.add(analytics);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(MapMainSlidingBikeStationView object) {
        // Fields are assigned directly, so they must stay visible from this package; each get
        // resolves through its binding, which decides whether a shared or a new instance comes
        // back.
        object.accountManager = accountManager.get();
        object.itineraryCalculatorClient = itineraryCalculatorClient.get();
        object.geoLocationManager = geoLocationManager.get();
        object.bssManager = bssManager.get();
        object.bssRepository = bssRepository.get();
        object.userBikeStationRepository = userBikeStationRepository.get();
        object.userBikeStationClient = userBikeStationClient.get();
        object.bssProviderRepository = bssProviderRepository.get();
        object.bikeStationClient = bikeStationClient.get();
        object.analytics = analytics.get();
        // Superclass fields are filled last, through the members binding requested in attach.
        supertype.injectMembers(object);
    }

}
