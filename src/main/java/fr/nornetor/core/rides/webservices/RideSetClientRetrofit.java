/*
 * Fetches the ride sets inside the current zone's bounds and replaces the local ride set store
 * with them. A public call starts a private request with retried set to false. On success the list
 * is saved and then delivered from the save listener, either to the callback or as a bus event
 * when the callback is null. A retryable failure gets one more attempt before it is delivered the
 * same way.
 */
package fr.nornetor.core.rides.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.webservices.events.GetRideSetsFailedEvent;
import fr.nornetor.core.rides.webservices.events.GetRideSetsSuccessEvent;
import fr.nornetor.core.rides.webservices.payloads.RideSetListPayload;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RideSetClientRetrofit implements RideSetClient {
    private Context context;
    private AppBus appBus;
    private RideSetContract rideSetContract;
    private RideSetRepository rideSetRepository;

    /**
     * Builds the Retrofit implementation of RideSetContract from the given adapter.
     */
    public RideSetClientRetrofit(
            Context context,
            AppBus appBus,
            RestAdapter restAdapter,
            RideSetRepository rideSetRepository) {
        this.context = context;
        this.appBus = appBus;
        this.rideSetContract = restAdapter.create(RideSetContract.class);
        this.rideSetRepository = rideSetRepository;
    }

    @Override
    public void getRideSets(final NornetorCallback<List<RideSet>> callback) {
        getRideSets(callback, false);
    }

    /**
     * retried is false on the first attempt and true on the retry, which caps the request at two
     * attempts.
     */
    private void getRideSets(final NornetorCallback<List<RideSet>> callback, final boolean retried) {
        Logs.info(this, "all");

        // getting bounds
        final Bounds bounds = Zones.getBounds(context);

        // Bounds are recomputed from Zones for each attempt and passed in west, east, north, south
        // order.
        rideSetContract.getRideSetsInBounds(bounds.west, bounds.east, bounds.north, bounds.south, new CommonRetrofitCallback<>(context, new Callback<RideSetListPayload>() {
            @Override
            public void success(RideSetListPayload rideSetListPayload, Response response) {
                Logs.info(this, "payload: " + rideSetListPayload.size());
                final List<RideSet> rideThemes = rideSetListPayload.toRideSets();

                // The list is reported only from the transaction-end listener, so success follows
                // the save rather than the network response.
                rideSetRepository.save(rideThemes, new RepositoryTransactionListener() {
                    @Override
                    public void onTransactionEnd() {
                        if (callback != null)
                            callback.onSuccess(rideThemes);
                        else
                            appBus.post(new GetRideSetsSuccessEvent(rideThemes));
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                Logs.error(this, error.getMessage());

                // ClientFailure decides from the Retrofit error whether one more attempt is
                // allowed.
                ClientFailure failure = ClientFailure.retrofit(context, error);

                // A retryable failure reissues the whole request once with the same callback.
                // A failure on the retry, or a non-retryable failure, reaches the caller.
                if (failure.isRetryable() && !retried)
                    getRideSets(callback, true);
                else {
                    if (callback != null)
                        callback.onFailure(failure);
                    else
                        appBus.post(new GetRideSetsFailedEvent(failure));
                }
            }
        }));
    }
}
