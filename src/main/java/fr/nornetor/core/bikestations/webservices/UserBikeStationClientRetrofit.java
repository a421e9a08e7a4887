/*
 * Manages the signed-in user's saved bike stations against the version 2 user endpoints, keeping
 * UserBikeStationRepository in step with the server. Each public operation delegates to a private
 * overload that carries a retried flag. A failure that ClientFailure marks as retryable triggers
 * one repeat of the whole operation, and any further failure goes to the callback. Every operation
 * first checks that a user is connected and puts that user's id in the request path. Nothing is
 * posted on the bus, so with a null callback only the repository reflects the outcome.
 */
package fr.nornetor.core.bikestations.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.payloads.UserBikeStationListPayload;
import fr.nornetor.core.bikestations.webservices.payloads.UserBikeStationPayload;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserBikeStationClientRetrofit implements UserBikeStationClient {

    private Context context;
    private AppBus bus;
    private UserBikeStationContract client;
    /**
     * Decides whether requests may be sent and supplies the user id for every path.
     */
    private AccountManager accountManager;
    private UserBikeStationRepository repository;

    public UserBikeStationClientRetrofit(Context context, AppBus bus, RestAdapter restAdapter, AccountManager accountManager, UserBikeStationRepository repository) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(UserBikeStationContract.class);
        this.accountManager = accountManager;
        this.repository = repository;
    }

    @Override
    public void loadUserBikeStations(final NornetorCallback<List<UserBikeStation>> callback) {
        // Starts with retried set to false, so one retry remains available.
        loadUserBikeStations(callback, false);
    }

    private void loadUserBikeStations(final NornetorCallback<List<UserBikeStation>> callback, final boolean retried) {
        Logs.info(this, "all");

        if (accountManager.isUserConnected()) {
            CommonRetrofitCallback<UserBikeStationListPayload> retrofitCallback = new CommonRetrofitCallback<>(context, new Callback<UserBikeStationListPayload>() {

                @Override
                public void success(UserBikeStationListPayload payload, Response response) {
                    handlePayload(payload, response);
                }

                public void handlePayload(UserBikeStationListPayload payload, Response response) {
                    Logs.info(this, "payload: " + (payload != null ? payload.size() : "null"));
                    final List<UserBikeStation> places = payload.toUserBikeStations();

                    // The fetched stations are stored in the repository, then handed to the callback.
                    repository.save(places);
                    if (callback != null) {
                        callback.onSuccess(places);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Logs.error(this, error.getMessage());

                    ClientFailure failure = ClientFailure.retrofit(context, error);
                    // Retrying calls the private overload again with retried set to true, which
                    // rebuilds the callback and rechecks the connection. A second failure,
                    // retryable or not, goes straight to the caller, so at most two requests are
                    // made.
                    if (failure.isRetryable() && !retried) {
                        loadUserBikeStations(callback, true);
                    } else {
                        if (callback != null) {
                            callback.onFailure(failure);
                        }
                    }
                }
            });

            // getUser is reached only after isUserConnected has returned true.
            client.getUserBikeStations(accountManager.getUser().getId(), retrofitCallback);
        } else {
            Logs.warn(this, "User is not connected, can not retrieve places");
            if (callback != null) {
                // A disconnected user is treated as having no saved stations: the callback gets an
                // empty list as a success, whereas add and remove report UNAUTHORIZED.
                callback.onSuccess(new ArrayList<UserBikeStation>());
            }
        }
    }

    @Override
    public void addUserBikeStation(final UserBikeStation place, final NornetorCallback<UserBikeStation> callback) {
        addUserBikeStation(place, callback, false);
    }

    private void addUserBikeStation(final UserBikeStation place, final NornetorCallback<UserBikeStation> callback, final boolean retried) {
        Logs.info(this, "add");

        if (accountManager.isUserConnected()) {
            // The station is converted to the request body before sending; the retry path converts
            // it again from the same place.
            UserBikeStationPayload payload = UserBikeStationPayload.fromUserBikeStation(place);
            CommonRetrofitCallback<UserBikeStationPayload> retrofitCallback = new CommonRetrofitCallback<>(context, new Callback<UserBikeStationPayload>() {

                @Override
                public void success(UserBikeStationPayload payload, Response response) {
                    handlePayload(payload, response);
                }

                public void handlePayload(UserBikeStationPayload payload, Response response) {
                    Logs.info(this, "payload: " + payload);
                    final UserBikeStation added = payload.toUserBikeStation();

                    // The station returned by the server, not the one passed in, is added to the
                    // repository and given to the caller, so the stored copy matches the server's
                    // response.
                    repository.add(added);
                    if (callback != null) {
                        callback.onSuccess(added);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Logs.error(this, error.getMessage());

                    ClientFailure failure = ClientFailure.retrofit(context, error);
                    if (failure.isRetryable() && !retried) {
                        addUserBikeStation(place, callback, true);
                    } else {
                        if (callback != null) {
                            callback.onFailure(failure);
                        }
                    }
                }
            });
            client.createUserBikeStation(accountManager.getUser().getId(), payload, retrofitCallback);
        } else {
            Logs.error(this, "User is not connected, can not save place");
            if (callback != null) {
                // Without a connected user, the add fails at once with an UNAUTHORIZED
                // ClientFailure and no request is sent.
                callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED));
            }
        }
    }

    @Override
    public void removeUserBikeStation(final UserBikeStation place, final NornetorCallback<UserBikeStation> callback) {
        removeUserBikeStation(place, callback, false);
    }

    private void removeUserBikeStation(final UserBikeStation place, final NornetorCallback<UserBikeStation> callback, final boolean retried) {
        Logs.info(this, "remove");

        if (accountManager.isUserConnected()) {
            // The delete endpoint returns a raw Response, so success carries no payload, and the
            // place passed in is what gets removed and reported.
            CommonRetrofitCallback<Response> retrofitCallback = new CommonRetrofitCallback<>(context, new Callback<Response>() {

                @Override
                public void success(Response payload, Response response) {
                    handleSuccess(payload, response);
                }

                public void handleSuccess(Response payload, Response response) {
                    Logs.method(this);
                    // The local copy is removed only after the server confirms; on failure the
                    // repository is left unchanged.
                    repository.remove(place);
                    if (callback != null) {
                        callback.onSuccess(place);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Logs.error(this, error.getMessage());

                    ClientFailure failure = ClientFailure.retrofit(context, error);
                    if (failure.isRetryable() && !retried) {
                        removeUserBikeStation(place, callback, true);
                    } else {
                        if (callback != null) {
                            callback.onFailure(failure);
                        }
                    }
                }
            });

            // The second path segment is place.idBikeStation converted to text; for example, 8
            // becomes "8".
            client.deleteUserBikeStation(accountManager.getUser().getId(), place.idBikeStation + "", retrofitCallback);
        } else {
            Logs.error(this, "User is not connected, can not remove place");
            if (callback != null) {
                callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED));
            }
        }
    }
}
