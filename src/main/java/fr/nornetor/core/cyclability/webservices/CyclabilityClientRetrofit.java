/*
 * Fetches nearby intersections and streets and the signed-in user's ratings, and posts new
 * ratings, through a Retrofit contract built once in the constructor. Each request gets a
 * CommonRetrofitCallback wrapping an anonymous callback that converts the payload into model
 * objects. Results and failures go to the caller's NornetorCallback when one is given; otherwise
 * they are posted on the app bus as success or failed events. Read requests carry a retried flag
 * through a private overload, so a retryable failure is re-sent at most once, while creating a
 * rating is never retried.
 */
package fr.nornetor.core.cyclability.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.cyclability.webservices.events.GetCyclabilityIntersectionsFailedEvent;
import fr.nornetor.core.cyclability.webservices.events.GetCyclabilityIntersectionsSuccessEvent;
import fr.nornetor.core.cyclability.webservices.events.GetCyclabilityStreetsFailedEvent;
import fr.nornetor.core.cyclability.webservices.events.GetCyclabilityStreetsSuccessEvent;
import fr.nornetor.core.cyclability.webservices.events.GetMyCyclabilityRatingsFailedEvent;
import fr.nornetor.core.cyclability.webservices.events.GetMyCyclabilityRatingsSuccessEvent;
import fr.nornetor.core.cyclability.webservices.events.RateCyclabilityFailedEvent;
import fr.nornetor.core.cyclability.webservices.events.RateCyclabilitySuccessEvent;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityIntersectionPayload;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityRatingListPayload;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityRatingPayload;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityStreetPayload;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.stats.Stat;
import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CyclabilityClientRetrofit implements CyclabilityClient {

    private Context context;
    /**
     * Receives the result events whenever a caller passes a null callback.
     */
    private AppBus bus;
    private CyclabilityContract contract;
    private AccountManager accountManager;
    /**
     * Used only after a rating creation succeeds.
     */
    private StatsManager statsManager;

    /**
     * The contract is created here from the backend adapter, and every request this client sends
     * goes through that one instance.
     */
    public CyclabilityClientRetrofit(Context context, AppBus bus, RestAdapter
            restAdapterBackend, AccountManager accountManager, StatsManager statsManager) {
        this.context = context;
        this.bus = bus;
        this.contract = restAdapterBackend.create(CyclabilityContract.class);
        this.statsManager = statsManager;
        this.accountManager = accountManager;
    }

    /**
     * Starts with retried set to false, so one retry is still allowed.
     */
    @Override
    public void getIntersections(final GeoPoint location, final NornetorCallback<List<CyclabilityIntersection>> callback) {
        getIntersections(location, callback, false);
    }

    /**
     * Latitude and longitude are sent as query values. The anonymous callback captures location
     * and callback, so a retry resends them unchanged.
     */
    private void getIntersections(final GeoPoint location, final NornetorCallback<List<CyclabilityIntersection>> callback, final boolean retried) {
        Logs.info(this, "location: " + location);
        contract.getIntersections(location.getLatitude(), location.getLongitude(), new CommonRetrofitCallback<CyclabilityIntersectionPayload>(context, new Callback<CyclabilityIntersectionPayload>() {
            @Override
            public void success(CyclabilityIntersectionPayload payload, Response response) {
                Logs.info(this, "payload: " + payload);
                List<CyclabilityIntersection> intersections = payload.toCyclabilityIntersections();
                // Only one delivery path is used per request: a non-null callback suppresses the
                // bus event, so bus listeners see only the requests made without a callback.
                if (null != callback) {
                    callback.onSuccess(intersections);
                } else {
                    bus.post(new GetCyclabilityIntersectionsSuccessEvent(intersections));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Logs.error(this, retrofitError.getMessage());
                ClientFailure failure = ClientFailure.retrofit(context, retrofitError);
                // A retryable failure re-sends the same request once with the same arguments; a
                // failed retry, like a non-retryable failure, reaches the callback or bus.
                if (failure.isRetryable() && !retried) {
                    getIntersections(location, callback, true);
                } else {
                    if (null != callback) {
                        callback.onFailure(failure);
                    } else {
                        bus.post(new GetCyclabilityIntersectionsFailedEvent(failure));
                    }
                }
            }
        }));
    }

    @Override
    public void getStreets(final GeoPoint location, final NornetorCallback<List<CyclabilityStreet>> callback) {
        getStreets(location, callback, false);
    }

    /**
     * Follows the same flow as the intersections request, using the streets endpoint and its own
     * payload and events.
     */
    private void getStreets(final GeoPoint location, final NornetorCallback<List<CyclabilityStreet>> callback, final boolean retried) {
        Logs.info(this, "location: " + location);
        contract.getStreets(location.getLatitude(), location.getLongitude(), new CommonRetrofitCallback<CyclabilityStreetPayload>(context, new Callback<CyclabilityStreetPayload>() {
            @Override
            public void success(CyclabilityStreetPayload payload, Response response) {
                Logs.info(this, "payload: " + payload);
                List<CyclabilityStreet> streets = payload.toCyclabilityStreets();
                if (null != callback) {
                    callback.onSuccess(streets);
                } else {
                    bus.post(new GetCyclabilityStreetsSuccessEvent(streets));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Logs.error(this, retrofitError.getMessage());
                ClientFailure failure = ClientFailure.retrofit(context, retrofitError);
                // On the second attempt retried is true, so a second retryable failure is reported
                // instead of looping.
                if (failure.isRetryable() && !retried) {
                    getStreets(location, callback, true);
                } else {
                    if (null != callback) {
                        callback.onFailure(failure);
                    } else {
                        bus.post(new GetCyclabilityStreetsFailedEvent(failure));
                    }
                }
            }
        }));

    }

    /**
     * Sends the rating as a payload under the current user's id and delivers the rating decoded
     * from the server's response, not the object passed in.
     */
    @Override
    public void createCyclabilityRating(CyclabilityRating rating, final NornetorCallback<CyclabilityRating> callback) {
        Logs.info(this, "rating: " + rating);
        CyclabilityRatingPayload payload = new CyclabilityRatingPayload(rating);
        contract.createCyclabilityRating(accountManager.getUser().getId(), payload, new CommonRetrofitCallback<CyclabilityRatingPayload>(context, new Callback<CyclabilityRatingPayload>() {
            @Override
            public void success(CyclabilityRatingPayload payload, Response response) {
                Logs.info(this, "payload: " + payload);
                CyclabilityRating createdRating = payload.toCyclabilityRating();
                // The sent-contributions stat counts only confirmed creations and is incremented
                // before the result is delivered.
                statsManager.incrementStat(Stat.CONTRIBUTIONS_NB_TOTAL_SENT);
                if (null != callback) {
                    callback.onSuccess(createdRating);
                } else {
                    bus.post(new RateCyclabilitySuccessEvent(createdRating));
                }
            }

            // There is no retry here: any failure is reported on the first attempt, so the POST is
            // never sent twice.
            @Override
            public void failure(RetrofitError retrofitError) {
                Logs.error(this, retrofitError.getMessage());
                ClientFailure failure = ClientFailure.retrofit(context, retrofitError);
                if (null != callback) {
                    callback.onFailure(failure);
                } else {
                    bus.post(new RateCyclabilityFailedEvent(failure));
                }
            }
        }));
    }

    @Override
    public void getUserCyclabilityRating(final NornetorCallback<List<CyclabilityRating>> callback) {
        getUserCyclabilityRating(callback, false);
    }

    private void getUserCyclabilityRating(final NornetorCallback<List<CyclabilityRating>> callback, final boolean retried) {
        Logs.method(this);

        // Without a signed-in user no request is sent and BAD_REQUEST goes straight to the
        // callback, or to the bus when no callback is given.
        if (accountManager.getUser() == null){
            Logs.error(this,"User is null");
            ClientFailure noUserFailure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);
            if (null != callback) {
                callback.onFailure(noUserFailure);
            } else {
                bus.post(new GetMyCyclabilityRatingsFailedEvent(noUserFailure));
            }
            return;
        }

        // A retry from failure re-enters the private method from the top, so the user check runs
        // again before the second request.
        contract.getCyclability(accountManager.getUser().getId(), new CommonRetrofitCallback<CyclabilityRatingListPayload>(context, new Callback<CyclabilityRatingListPayload>() {
            @Override
            public void success(CyclabilityRatingListPayload payload, Response response) {
                Logs.info(this, "payload: " + payload);
                List<CyclabilityRating> ratings = payload.toCyclabilityRatings();
                if (null != callback) {
                    callback.onSuccess(ratings);
                } else {
                    bus.post(new GetMyCyclabilityRatingsSuccessEvent(ratings));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Logs.error(this, retrofitError.getMessage());
                ClientFailure failure = ClientFailure.retrofit(context, retrofitError);
                if (failure.isRetryable() && !retried) {
                    getUserCyclabilityRating(callback, true);
                } else {
                    if (null != callback) {
                        callback.onFailure(failure);
                    } else {
                        bus.post(new GetMyCyclabilityRatingsFailedEvent(failure));
                    }
                }
            }
        }));
    }

}
