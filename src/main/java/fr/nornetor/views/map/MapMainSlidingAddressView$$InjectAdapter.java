package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;

import java.util.Set;

/**
 * A binding for {@link MapMainSlidingAddressView}'s
 * members.
 */
public final class MapMainSlidingAddressView$$InjectAdapter extends Binding<MapMainSlidingAddressView> implements MembersInjector<MapMainSlidingAddressView>
{
	private Binding<ReverseGeocodingClient> reverseGeocodingClientBinding;
	private Binding<ItineraryCalculatorClient> itineraryCalculatorClientBinding;
	private Binding<GeoLocationManager> geoLocationManagerBinding;
	private Binding<AccountManager> accountManagerBinding;
	private Binding<UserPlaceRepository> userPlaceRepositoryBinding;
	private Binding<UserPlaceManager> userPlaceManagerBinding;
	private Binding<UserPlaceClient> userPlaceClientBinding;
	private Binding<Analytics> analyticsBinding;

	private Binding<BaseLinearLayout> baseLinearLayoutBinding;

	public MapMainSlidingAddressView$$InjectAdapter()
	{
		// With a null provide key, Dagger never constructs the view and only injects members into
		// an instance created elsewhere. The binding is not a singleton.
		super(null, "members/fr.nornetor.views.map.MapMainSlidingAddressView", false, MapMainSlidingAddressView.class);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * <p>This method is invoked during registration
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker)
	{
		// Keys are the fully qualified type names of the injected fields. Renaming or moving one
		// of those classes requires updating its key here.
		reverseGeocodingClientBinding = (Binding<ReverseGeocodingClient>) linker.requestBinding("fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient", MapMainSlidingAddressView.class, getClass().getClassLoader());
		itineraryCalculatorClientBinding = (Binding<ItineraryCalculatorClient>) linker.requestBinding("fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient", MapMainSlidingAddressView.class, getClass().getClassLoader());
		geoLocationManagerBinding = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", MapMainSlidingAddressView.class, getClass().getClassLoader());
		accountManagerBinding = (Binding<AccountManager>) linker.requestBinding("fr.nornetor.core.account.AccountManager", MapMainSlidingAddressView.class, getClass().getClassLoader());
		userPlaceRepositoryBinding = (Binding<UserPlaceRepository>) linker.requestBinding("fr.nornetor.core.userplaces.repositories.UserPlaceRepository", MapMainSlidingAddressView.class, getClass().getClassLoader());
		userPlaceManagerBinding = (Binding<UserPlaceManager>) linker.requestBinding("fr.nornetor.core.userplaces.managers.UserPlaceManager", MapMainSlidingAddressView.class, getClass().getClassLoader());
		userPlaceClientBinding = (Binding<UserPlaceClient>) linker.requestBinding("fr.nornetor.core.userplaces.webservices.UserPlaceClient", MapMainSlidingAddressView.class, getClass().getClassLoader());
		analyticsBinding = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MapMainSlidingAddressView.class, getClass().getClassLoader());
		// The "members/" key injects the superclass fields. The flags mean the superclass need not
		// have injections of its own and that this binding is a library binding.
		baseLinearLayoutBinding = (Binding<BaseLinearLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseLinearLayout", MapMainSlidingAddressView.class, getClass().getClassLoader(), false, true);
	}


	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		// Everything goes into the members set and nothing into getBindings, because no
		// constructor injection is involved.
		injectMembersBindings.add(reverseGeocodingClientBinding);
		injectMembersBindings.add(itineraryCalculatorClientBinding);
		injectMembersBindings.add(geoLocationManagerBinding);
		injectMembersBindings.add(accountManagerBinding);
		injectMembersBindings.add(userPlaceRepositoryBinding);
		injectMembersBindings.add(userPlaceManagerBinding);
		injectMembersBindings.add(userPlaceClientBinding);
		injectMembersBindings.add(analyticsBinding);

		injectMembersBindings.add(baseLinearLayoutBinding);
	}

	@Override
	public void injectMembers(MapMainSlidingAddressView object)
	{
		// Fields are assigned directly, so they must stay visible to this class in the same
		// package.
		object.reverseGeocodingClient = reverseGeocodingClientBinding.get();
		object.itineraryCalculatorClient = itineraryCalculatorClientBinding.get();
		object.geoLocationManager = geoLocationManagerBinding.get();
		object.accountManager = accountManagerBinding.get();
		object.userPlaceRepository = userPlaceRepositoryBinding.get();
		object.userPlaceManager = userPlaceManagerBinding.get();
		object.userPlaceClient = userPlaceClientBinding.get();
		object.analytics = analyticsBinding.get();
		// Superclass members are injected last, after this class's own fields.
		baseLinearLayoutBinding.injectMembers(object);
	}

}
