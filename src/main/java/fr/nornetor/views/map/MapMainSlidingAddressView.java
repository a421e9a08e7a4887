package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.geolocation.webservices.events.OnReverseGeocodingSuccessEvent;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.user.User;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabAddressClickedEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.map.events.ForceRefreshUserPlacesEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.nornetor.views.reports.MyReportsCreationCartographyFragment;
import fr.nornetor.views.reports.MyReportsCreationCartographyFragment_;
import fr.nornetor.views.reports.MyReportsCreationCyclabilityFragment;
import fr.nornetor.views.reports.MyReportsCreationCyclabilityFragment_;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Bottom sheet for one map address. It shows the address and city, reverse geocodes when needed,
 * marks or edits a favorite place, and starts itineraries, sharing and reports. All display state
 * is rebuilt from `address` and `userPlace` by init().
 */
@EViewGroup(resName = "addresses_sliding_item_view")
public class MapMainSlidingAddressView extends BaseLinearLayout
{
	@ViewById protected TextView txtAddress;
	@ViewById protected TextView txtCity;
	@ViewById protected TextView txtLoader;
	@ViewById protected View btnSave;
	@ViewById protected View btnEdit;
	@ViewById protected ViewGroup layActions;
	@ViewById protected ViewGroup layReports;
	@ViewById protected ImageView imgFavorite;

	@Inject protected ReverseGeocodingClient reverseGeocodingClient;
	@Inject protected ItineraryCalculatorClient itineraryCalculatorClient;
	@Inject protected GeoLocationManager geoLocationManager;
	@Inject protected AccountManager accountManager;
	@Inject protected UserPlaceRepository userPlaceRepository;
	@Inject protected UserPlaceManager userPlaceManager;
	@Inject protected UserPlaceClient userPlaceClient;
	@Inject protected Analytics analytics;

	/**
	 * Only set by displayLoader() and only dismissed by hideLoader(). It stays null if the dialog
	 * could not be created.
	 */
	private Dialog loaderDialog;
	private UserPlace userPlace;
	private GeoAddress address;

	public MapMainSlidingAddressView(Context context)
	{
		super(context);
	}

	public MapMainSlidingAddressView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MapMainSlidingAddressView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Runs once after the views are bound. It runs again after setAddress, a reverse geocode, a
	 * favorite change or a bus event, so every visibility and text set here must be recomputed
	 * from the current fields.
	 */
	@AfterViews
	public void init()
	{
		Logs.debug(this, "init");

		btnSave.setVisibility(userPlaceManager.isAvailable() ? View.VISIBLE : View.GONE);
		layReports.setVisibility(AppFeature.REPORTS.isAvailable(context) ? View.VISIBLE : View.GONE);
		// Edit is offered only when a place is known, because updateFavoriteTitle() reads
		// userPlace.title without a null check.
		btnEdit.setVisibility(userPlaceManager.isAvailable() && userPlace != null ? View.VISIBLE : View.GONE);

		if (address != null)
		{
			analytics.view("AddressSlideUp");

			if (!Strings.isNullOrEmpty(address.getAddress()))
			{
				// The first comma-separated field is the street line and the second is the city.
				// Example: "12 rue Foo, Paris" gives address "12 rue Foo" and city " Paris", with
				// the leading space kept. Any further fields are dropped.
				String[] addressFields = address.getAddress().split(",");

				if (addressFields.length > 1)
				{
					txtAddress.setText(Html.fromHtml(addressFields[0]));

					// if address is too long, hide city
					if (addressFields[0].length() > 30)
					{
						txtCity.setText("");
					}
					else
					{
						txtCity.setText(addressFields[1]);
					}
				}
				else
				{
					// A single field, with no comma, is shown as plain text and without
					// Html.fromHtml.
					txtAddress.setText(address.getAddress());
					txtCity.setText("");
				}
			}

			// The "please wait" text is set before the request, and reverseGeocode() calls init()
			// again with the result. Offline, the address line shows the internet-needed message
			// instead.
			if (address.needReverseGeocoding(context))
			{
				if (Internet.isAvailable(context))
				{
					displayLoading();
					reverseGeocode();
				}
				else
				{
					txtAddress.setText(R.string.internet_needed_shorter);
				}
			}

			if (userPlaceManager.isAvailable())
			{
				// An already-known place is kept rather than recognized again. Recognition waits
				// until the "base_data_loaded" preference is true, so before that the address
				// never shows as a favorite.
				if (userPlace == null && Prefs.getBoolean(context, "base_data_loaded"))
				{
					userPlace = userPlaceRepository.recognize(address);
				}

				Logs.debug(this, "user place recognized:" + userPlace);

				// favorite icon
				imgFavorite.setImageResource(userPlace != null ? R.drawable.action_favorite : R.drawable.action_favorite_not);

				btnEdit.setVisibility(userPlace == null ? View.GONE : View.VISIBLE);

				// A saved non-empty title replaces the geocoded street and city text set above.
				if (userPlace != null && !Strings.isNullOrEmpty(userPlace.title))
				{
					// show the saved title and address of the recognized place
					txtAddress.setText(userPlace.title);
					txtCity.setText(userPlace.address);
				}
			}
		}
	}

	/**
	 * Runs off the UI thread so the network call does not block it.
	 */
	@Background
	public void reverseGeocode()
	{
		Logs.method(this);

		reverseGeocodingClient.reverseGeocode(address.getLatitude(), address.getLongitude(), new NornetorCallback<GeoAddress>()
		{
			@Override
			public void onSuccess(GeoAddress geoAddress)
			{
				applyGeocodedAddress(geoAddress);
			}

			@Override
			public void onFailure(ClientFailure clientFailure)
			{
				hideLoader();
			}

			public void applyGeocodedAddress(GeoAddress address)
			{
				// A null result keeps the previous address and is handled like a failure.
				if (address == null)
				{
					hideLoader();
					return;
				}

				MapMainSlidingAddressView.this.address = address;

				init();
			}
		});
	}

	@Click(R.id.btnItineraryFromHere)
	public void itineraryFromHere()
	{
		analytics.click("AddressSlideUpItineraryFromHere");

		if (!Internet.isAvailable(context))
			Dialogs.notifyInternetNeeded(context);
		else
		{
			// Only the label and coordinates are passed on, in a new GeoAddress used as the
			// itinerary departure.
			GeoAddress geoAddress = new GeoAddress(address.getAddress(), address.getLatitude(), address.getLongitude());
			bus.post(new ShowRootPlusFragmentEvent(ItineraryFragment_.builder().departure(geoAddress).build()));
		}
	}

	@Click(R.id.btnShare)
	public void share()
	{
		analytics.click("AddressSlideUpShare");

		if (!Internet.isAvailable(context))
			Dialogs.notifyInternetNeeded(context);
		else
		{
			IncentiveUtils.launchShareAddress(context, address);
		}
	}

	@Click(R.id.btnSave)
	public void updateFavorite()
	{
		analytics.click("AddressSlideUpShare");

		if (!Internet.isAvailable(context))
			Dialogs.notifyInternetNeeded(context);
		else if (!accountManager.isUserConnected())
		{
			Dialogs.notifyAccountNeeded(context, bus);
		}
		else if (userPlace != null)
		{
			// already a favorite => removing
			userPlaceClient.removeUserPlace(userPlace, new NornetorCallback<UserPlace>()
			{
				@Override
				public void onSuccess(UserPlace userPlace)
				{
					onPlaceRemoved(userPlace);
				}

				public void onPlaceRemoved(UserPlace userPlace)
				{
					// The reference is cleared before init() so the icon and edit button are
					// redrawn for a non-favorite. Other views are then told to reload their
					// places.
					MapMainSlidingAddressView.this.userPlace = null;
					init();

					bus.post(new ForceRefreshUserPlacesEvent());
				}

				@Override
				public void onFailure(ClientFailure clientFailure)
				{
					Toasts.error(context, R.string.errorMsg);
				}
			});
		}
		else
		{
			Dialogs.input(context, context.getString(R.string.choose_address_name), "", context.getString(R.string.save), new Dialogs.DialogInputListener()
			{
				@Override
				public void onInputValidated(String data)
				{
					// An empty or null name silently cancels the save.
					if (!Strings.isNullOrEmpty(data))
					{
						UserPlace userPlace = UserPlace.fromGeoAddress(address);
						userPlace.title = data;

						// saving the place
						userPlaceClient.addUserPlace(userPlace, new NornetorCallback<UserPlace>()
						{
							@Override
							public void onSuccess(UserPlace userPlace)
							{
								onPlaceAdded(userPlace);
							}

							public void onPlaceAdded(UserPlace userPlace)
							{
								MapMainSlidingAddressView.this.userPlace = userPlace;
								init();
								bus.post(new ForceRefreshUserPlacesEvent());
							}

							@Override
							public void onFailure(ClientFailure clientFailure)
							{
								Toasts.error(context, R.string.errorMsg);
							}
						});
					}
				}
			});
		}
	}

	@Click(R.id.btnEdit)
	public void updateFavoriteTitle()
	{
		if (!Internet.isAvailable(context))
		{
			Dialogs.notifyInternetNeeded(context);
		}
		else
		{
			// edit title
			Dialogs.input(context, context.getString(R.string.choose_address_name), userPlace.title, context.getString(R.string.save), new Dialogs.DialogInputListener()
			{
				@Override
				public void onInputValidated(String data)
				{
					if (!Strings.isNullOrEmpty(data))
					{
						// The new title is written to the held object before the request is sent.
						userPlace.title = data;

						// saving the place
						userPlaceClient.updateUserPlace(userPlace, new NornetorCallback<UserPlace>()
						{
							@Override
							public void onSuccess(UserPlace userPlace)
							{
								onPlaceUpdated(userPlace);
							}

							public void onPlaceUpdated(UserPlace userPlace)
							{
								// The object returned by the server replaces the held one.
								MapMainSlidingAddressView.this.userPlace = userPlace;

								bus.post(new ForceRefreshUserPlacesEvent());
								init();
							}

							@Override
							public void onFailure(ClientFailure clientFailure)
							{
								Toasts.error(context, R.string.errorMsg);
							}
						});
					}
				}
			});
		}
	}

	@Click(R.id.btnReportCartographicIssue)
	public void reportCartographicIssue()
	{
		analytics.click("AddressSlideUpReportCartography");

		if (!Internet.isAvailable(context))
			Dialogs.notifyInternetNeeded(context);
		else if (!accountManager.isUserConnected())
			Dialogs.notifyAccountNeeded(context, bus);
		else
		{
			MyReportsCreationCartographyFragment fragment = MyReportsCreationCartographyFragment_.builder().geoAddress(address).build();
			bus.post(new ShowFragmentEvent(fragment));
		}
	}

	@Click(R.id.btnReportOk)
	public void reportFriendlyCyclability()
	{
		reportCyclability(true);
	}

	@Click(R.id.btnReportNok)
	public void reportUnfriendlyCyclability()
	{
		reportCyclability(false);
	}

	/**
	 * Shared by the OK and not-OK buttons. Only the analytics label and the isFriendly flag
	 * differ.
	 */
	public void reportCyclability(boolean isFriendly)
	{
		if (isFriendly)
		{
			analytics.click("AddressSlideUpReportFriendly");
		}
		else
		{
			analytics.click("AddressSlideUpReportUnfriendly");
		}

		if (!Internet.isAvailable(context))
		{
			Dialogs.notifyInternetNeeded(context);
		}
		else if (!accountManager.isUserConnected())
		{
			Dialogs.notifyAccountNeeded(context, bus);
		}
		else
		{
			MyReportsCreationCyclabilityFragment fragment = MyReportsCreationCyclabilityFragment_.builder().geoAddress(address).isFriendly(isFriendly).build();
			bus.post(new ShowFragmentEvent(fragment));
		}
	}

	@Subscribe
	public void onReverseGeocodeAddress(OnReverseGeocodingSuccessEvent event)
	{
		// Events without an address are ignored, so the current display is kept.
		if (event.geoAddress != null)
		{
			address = event.geoAddress;
			init();
		}
	}

	@Click(R.id.btnItinerary)
	public void navigateToAddress()
	{
		// The event argument is never read, so null is passed for the button click.
		navigateToAddress(null);
	}

	@Subscribe
	public void navigateToAddress(OnFabAddressClickedEvent event)
	{
		analytics.click("AddressSlideUpItinerary");

		if (!Internet.isAvailable(context))
			Dialogs.notifyInternetNeeded(context);
		else if (address != null)
		{
			GeoAddress currentLocation = geoLocationManager.getCurrentLocationAsGeoAddress();

			// Without a current location no route is calculated here. The itinerary screen opens
			// with only the arrival set.
			if (currentLocation == null)
			{
				// opening the itinerary fragment
				bus.post(new ShowFragmentEvent(ItineraryFragment_.builder().arrival(address).build()));
			}
			else
			{
				displayLoader();

				txtCity.setText(R.string.calculating);

				ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
						.geoAddresses(Arrays.asList(currentLocation, address))
						.transportModes(ItineraryTransportMode.getAllowedTransportModes(context));

				// The user's bike type is added only when bike mode and accounts are available and
				// a user is signed in. Otherwise the request goes without it.
				if (ItineraryTransportMode.BIKE.isAvailable(context) && accountManager.isAvailable() && accountManager.isUserConnected() && accountManager.getUser() != null)
				{
					User user = accountManager.getUser();

					if (user.getParameters() != null && user.getParameters().getBikeType() != null)
					{
						builder.bikeType(user.getParameters().getBikeType());
					}
				}

				itineraryCalculatorClient.calculateItinerary(builder.build(), new NornetorCallback<List<Itinerary>>()
				{
					@Override
					public void onSuccess(List<Itinerary> itineraries)
					{
						showItineraries(itineraries);
					}

					@Override
					public void onFailure(ClientFailure failure)
					{
						Logs.debug(this, "failure: " + failure);
						// The error text replaces the "calculating" city text, then the dialog is
						// dismissed.
						displayError();
						hideLoader();
					}

					public void showItineraries(List<Itinerary> itineraries)
					{
						bus.post(new ShowItinerariesEvent(itineraries));
						hideLoader();
					}
				});
			}
		}
	}

	@UiThread
	public void displayLoading()
	{
		txtAddress.setText(R.string.pleaseWait);
		txtCity.setText("");
	}

	@UiThread
	public void displayLoader()
	{
		// Any failure to show the dialog is reported and the itinerary request still proceeds.
		try
		{
			loaderDialog = Dialogs.loader(context);
		}
		catch (Exception ex)
		{
			ExceptionsHandler.handle(ex);
		}
	}

	@UiThread
	public void displayError()
	{
		try
		{
			txtAddress.setText(context.getString(R.string.errorCalculateItinerary));
			txtCity.setText("");
		}
		catch (Exception ex)
		{
			ExceptionsHandler.handle(ex);
		}
	}

	/**
	 * Callable when no dialog was ever shown; it then does nothing.
	 */
	public void hideLoader()
	{
		if ((loaderDialog != null) && loaderDialog.isShowing())
		{
			loaderDialog.dismiss();
		}
	}

	public void setAddress(GeoAddress address)
	{
		this.address = address;
		analytics.goal("SeeAnAddress");
		// The previous address's place is dropped so init() recognizes the new address afresh.
		userPlace = null;
		init();
	}

	public GeoAddress getAddress()
	{
		return address;
	}

}
