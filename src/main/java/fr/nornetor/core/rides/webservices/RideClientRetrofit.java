/*
 * Fetches rides and ride themes from the web service and replaces the local copies with them. Each
 * public call starts a private request with retried set to false. The response is converted, saved
 * through the matching repository and then delivered either to the given callback or, when the
 * callback is null, as an event on the app bus. A retryable failure triggers one more attempt
 * before the failure is delivered the same way.
 */
package fr.nornetor.core.rides.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.events.GetRideThemesFailedEvent;
import fr.nornetor.core.rides.webservices.events.GetRideThemesSuccessEvent;
import fr.nornetor.core.rides.webservices.events.GetRidesFailedEvent;
import fr.nornetor.core.rides.webservices.events.GetRidesSuccessEvent;
import fr.nornetor.core.rides.webservices.payloads.RideListPayload;
import fr.nornetor.core.rides.webservices.payloads.RideThemeListPayload;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RideClientRetrofit implements RideClient {
    private Context context;
    private AppBus appBus;
    private AccountManager accountManager;
    private RideContract rideContract;
    private RideRepository rideRepository;
    private RideThemeRepository rideThemeRepository;

    /**
     * Builds the Retrofit implementation of RideContract from the given adapter and keeps the
     * account manager in a field.
     */
    public RideClientRetrofit(
            Context context,
            AppBus appBus,
            RestAdapter restAdapter,
            AccountManager AccountManager,
            RideRepository rideRepository,
            RideThemeRepository rideThemeRepository) {
        this.context = context;
        this.appBus = appBus;
        this.rideContract = restAdapter.create(RideContract.class);
        this.rideThemeRepository = rideThemeRepository;
        this.accountManager = AccountManager;
        this.rideRepository = rideRepository;
    }

    @Override
    public void getRides(final NornetorCallback<List<Ride>> callback) {
        getRides(callback, false);
    }

    /**
     * The retried flag limits the chain to two attempts in total: the first call passes false and
     * the retry passes true, so a second failure is delivered instead of retried.
     */
    private void getRides(final NornetorCallback<List<Ride>> callback, final boolean retried) {
        Logs.info(this, "all");

        // getting bounds
        final Bounds bounds = Zones.getBounds(context);

        // Bounds are read from Zones on every attempt, so a retry asks for the current zone, and
        // they are sent in west, east, north, south order to match the contract's query
        // parameters.
        rideContract.getRidesInBounds(bounds.west, bounds.east, bounds.north, bounds.south, new CommonRetrofitCallback<>(context, new Callback<RideListPayload>() {
            @Override
            public void success(RideListPayload rideListPayload, Response response) {
                Logs.info(this, "payload: " + rideListPayload.size());
                // The same list instance is saved and then delivered, so the caller receives
                // exactly what was stored.
                final List<Ride> rides = rideListPayload.toRides();

                // Success is reported from the listener passed to save rather than right away, so
                // delivery follows the end of the save transaction.
                rideRepository.save(rides, new RepositoryTransactionListener() {
                    @Override
                    public void onTransactionEnd() {
                        if (callback != null)
                            callback.onSuccess(rides);
                        else
                            appBus.post(new GetRidesSuccessEvent(rides));
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                Logs.error(this, error.getMessage());

                // ClientFailure wraps the Retrofit error and decides whether it is retryable.
                ClientFailure failure = ClientFailure.retrofit(context, error);

                // A retryable failure reissues the whole request once with the same callback.
                // Other failures, and a failed retry, reach the caller.
                if (failure.isRetryable() && !retried)
                    getRides(callback, true);
                else {
                    if (callback != null)
                        callback.onFailure(failure);
                    else
                        appBus.post(new GetRidesFailedEvent(failure));
                }
            }
        }));
    }

    @Override
    public void getRideThemes(final NornetorCallback<List<RideTheme>> callback) {
        getRideThemes(callback, false);
    }

    /**
     * Uses the same retry scheme as getRides, but this request sends no bounds, so it is not
     * limited to the current zone.
     */
    private void getRideThemes(final NornetorCallback<List<RideTheme>> callback, final boolean retried) {
        Logs.info(this, "all");

        rideContract.getThemes(new CommonRetrofitCallback<>(context, new Callback<RideThemeListPayload>() {
            @Override
            public void success(RideThemeListPayload rideSetListPayload, Response response) {
                Logs.info(this, "payload: " + rideSetListPayload.size());
                final List<RideTheme> rideThemes = rideSetListPayload.toRideThemes();

                // Unlike the ride save, this save takes no listener, so the result is delivered as
                // soon as save returns.
                rideThemeRepository.save(rideThemes);

                if (callback != null)
                    callback.onSuccess(rideThemes);
                else
                    appBus.post(new GetRideThemesSuccessEvent(rideThemes));
            }

            @Override
            public void failure(RetrofitError error) {
                Logs.error(this, error.getMessage());

                ClientFailure failure = ClientFailure.retrofit(context, error);

                // A retryable failure reissues the request once with the same callback.
                if (failure.isRetryable() && !retried)
                    getRideThemes(callback, true);
                else {
                    if (callback != null)
                        callback.onFailure(failure);
                    else
                        appBus.post(new GetRideThemesFailedEvent(failure));
                }
            }
        }));
    }
}
