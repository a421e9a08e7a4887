/*
 * Lets Dagger fill the @Inject fields of MapMainSlidingParkingView. The linker first calls attach,
 * which requests a binding for each of the five injected types plus the members binding of
 * BaseLinearLayout. getDependencies reports those six as needed for member injection.
 * injectMembers then writes each binding's value into the view's fields and hands the same object
 * to the parent binding. attach must run before injectMembers, since the binding fields stay null
 * until then.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;

import java.util.Set;

/** A {@link Binding} to inject dependencies into {@link MapMainSlidingParkingView}. */
public final class MapMainSlidingParkingView$$InjectAdapter
    extends Binding<MapMainSlidingParkingView> implements MembersInjector<MapMainSlidingParkingView>
{

    /** Reverse Geocoding client dependency. */
    private Binding<ReverseGeocodingClient> reverseGeocodingClientBinding;

    /** Itinerary calculator client dependency. */
    private Binding<ItineraryCalculatorClient> itineraryCalculatorClientBinding;

    /** Geolocation manager dependency. */
    private Binding<GeoLocationManager> geoLocationManagerBinding;

    /** Account manager. */
    private Binding<AccountManager> accountManagerBinding;

    /** Analytics manager. */
    private Binding<Analytics> analyticsBinding;

    /** Parent binding. */
    private Binding<BaseLinearLayout> baseLinearLayoutBinding;

    /** Constructor. */
    public MapMainSlidingParkingView$$InjectAdapter() {
        // A null provide key with a members key means this binding only injects an existing view
        // and never creates one; false marks it as not a singleton.
        super(null, "members/fr.nornetor.views.map.MapMainSlidingParkingView", false,
            MapMainSlidingParkingView.class);
    }

    /**
     * Request the bindings of the dependencies of {@link MapMainSlidingParkingView}.
     * 
     * @param linker
     *            the linker.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {

        // Each dependency is keyed by its fully qualified class name, with the view class named as
        // requirer and this adapter's class loader used for the lookup.
        this.reverseGeocodingClientBinding = (Binding<ReverseGeocodingClient>) linker.requestBinding(
            "fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient", MapMainSlidingParkingView.class,
            this.getClass().getClassLoader());
        this.itineraryCalculatorClientBinding = (Binding<ItineraryCalculatorClient>) linker.requestBinding(
            "fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient", MapMainSlidingParkingView.class,
            this.getClass().getClassLoader());
        this.geoLocationManagerBinding = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager",
            MapMainSlidingParkingView.class, this.getClass().getClassLoader());
        this.accountManagerBinding = (Binding<AccountManager>) linker.requestBinding(
            "fr.nornetor.core.account.AccountManager",
            MapMainSlidingParkingView.class, this.getClass().getClassLoader());
        this.analyticsBinding = (Binding<Analytics>) linker.requestBinding(
            "fr.nornetor.core.utils.Analytics",
            MapMainSlidingParkingView.class, this.getClass().getClassLoader());

        // The members/ prefix asks for the parent's injector rather than a provider. The extra
        // false and true are Dagger's mustHaveInjections and library flags, so a BaseLinearLayout
        // with no @Inject fields is still accepted.
        this.baseLinearLayoutBinding = (Binding<BaseLinearLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseLinearLayout",
            MapMainSlidingParkingView.class, this.getClass().getClassLoader(), false, true);

    }

    /**
     * Collect the bindings needed to inject the members.
     * 
     * @param getBindings
     *            the bindings needed by get.
     * @param injectMembersBindings
     *            the bindings needed by member injection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // getBindings stays empty because this binding provides no instances; all six go to member
        // injection.
        injectMembersBindings.add(this.reverseGeocodingClientBinding);
        injectMembersBindings.add(this.itineraryCalculatorClientBinding);
        injectMembersBindings.add(this.geoLocationManagerBinding);
        injectMembersBindings.add(this.accountManagerBinding);
        injectMembersBindings.add(this.analyticsBinding);
        injectMembersBindings.add(this.baseLinearLayoutBinding);
    }

    /**
     * Inject the members into the {@link MapMainSlidingParkingView}.
     * 
     * @param object
     *            the {@link MapMainSlidingParkingView}.
     */
    @Override
    public void injectMembers(MapMainSlidingParkingView object) {

        // Fields are assigned directly, which works because they are protected and this adapter is
        // in the same package.
        object.reverseGeocodingClient = this.reverseGeocodingClientBinding.get();
        object.itineraryCalculatorClient = this.itineraryCalculatorClientBinding.get();
        object.geoLocationManager = this.geoLocationManagerBinding.get();
        object.accountManager = this.accountManagerBinding.get();
        object.analytics = this.analyticsBinding.get();
        // The parent binding runs after the view's own fields are set and injects the members
        // declared on BaseLinearLayout.
        this.baseLinearLayoutBinding.injectMembers(object);

    }

}
