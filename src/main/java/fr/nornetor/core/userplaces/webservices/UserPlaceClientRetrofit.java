/*
 * Sends create, read, update and delete requests for user places to the server through the
 * Retrofit UserPlaceContract, keeps the local repository in step, and reports results. Each public
 * method delegates to a private variant that carries a retried flag. A retryable failure reissues
 * the same request once with the flag set, and any later failure is reported. Results go to the
 * NornetorCallback when one is given; otherwise they are posted on AppBus as the matching success
 * or failed event. Every request first requires a connected user, whose id forms the URL path, and
 * the repository is written only after the server accepts a call.
 */
package fr.nornetor.core.userplaces.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.events.AddUserPlaceFailedEvent;
import fr.nornetor.core.userplaces.webservices.events.AddUserPlaceSuccessEvent;
import fr.nornetor.core.userplaces.webservices.events.GetUserPlacesFailedEvent;
import fr.nornetor.core.userplaces.webservices.events.GetUserPlacesSuccessEvent;
import fr.nornetor.core.userplaces.webservices.events.RemoveUserPlaceFailedEvent;
import fr.nornetor.core.userplaces.webservices.events.RemoveUserPlaceSuccessEvent;
import fr.nornetor.core.userplaces.webservices.events.UpdateUserPlaceFailedEvent;
import fr.nornetor.core.userplaces.webservices.events.UpdateUserPlaceSuccessEvent;
import fr.nornetor.core.userplaces.webservices.payloads.UserPlaceListPayload;
import fr.nornetor.core.userplaces.webservices.payloads.UserPlacePayload;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserPlaceClientRetrofit implements UserPlaceClient {

    private Context context;
    private AppBus appBus;
    private AccountManager accountManager;

    /**
     * Local store kept in step with the server: replaced on a full fetch, written on add and
     * update, and deleted from on remove.
     */
    private UserPlaceRepository userPlaceRepository;

    /**
     * Built by RestAdapter.create from the annotated interface; each call runs asynchronously and
     * answers through the supplied Callback.
     */
    private UserPlaceContract userPlaceContract;


    // =============
    // == CREATION
    // =============

    public UserPlaceClientRetrofit(Context context,
                                   AppBus appBus,
                                   RestAdapter restAdapter,
                                   AccountManager accountManager,
                                   UserPlaceRepository userPlaceRepository) {

        this.context = context;
        this.appBus = appBus;
        this.userPlaceContract = restAdapter.create(UserPlaceContract.class);
        this.accountManager = accountManager;
        this.userPlaceRepository = userPlaceRepository;
    }


    // ===============
    // == GET ALL
    // ===============

    @Override
    public void getUserPlaces(final NornetorCallback<List<UserPlace>> callback) {
        // Starts with retried false, leaving one retry.
        getUserPlaces(callback, false);
    }

    /**
     * The retried flag is the only retry state. It travels through the recursive call rather than
     * living in a field, so concurrent requests do not share it.
     */
    private void getUserPlaces(final NornetorCallback<List<UserPlace>> callback, final boolean retried) {

        Logs.info(this, "all");

        // Check user connexion
        if (!accountManager.isUserConnected()) {

            // A disconnected user gets an empty list as a success rather than a failure, unlike
            // add, update and remove, and the repository is left untouched.
            Logs.warn(this, "User is not connected, can not retrieve places");

            if (callback != null) {
                // The empty list is a new ArrayList, so the caller may modify it.
                callback.onSuccess(new ArrayList<UserPlace>());
            } else {
                appBus.post(new GetUserPlacesSuccessEvent(new ArrayList<UserPlace>()));
            }

            return;
        }

        // The current user's id fills the {UserId} path segment.
        userPlaceContract.getUserPlaces(accountManager.getUser().getId(),
                new CommonRetrofitCallback<>(context, new Callback<UserPlaceListPayload>() {

                    // Reached only from success, not through the Callback interface. The payload
                    // is taken as non-null, since toUserPlaces is called on it directly.
                    @SuppressWarnings({"CastToConcreteClass", "ConstantConditions"})
                    public void onPayloadReceived(UserPlaceListPayload payload, Response response) {

                        Logs.info(this, "payload: " + (payload != null ? payload.size() : "null"));

                        // The list replaces the whole local table, and the caller is told only
                        // when that transaction ends, so the rows are written before the caller
                        // hears of success.
                        final List<UserPlace> list = payload.toUserPlaces();

                        // Save to database
                        userPlaceRepository.save(list, new RepositoryTransactionListener() {

                            @Override
                            public void onTransactionEnd() {
                                // Post event
                                if (callback != null) {
                                    // A given callback takes precedence; the bus event is posted
                                    // only when callback is null, never both.
                                    callback.onSuccess(list);
                                } else {
                                    appBus.post(new GetUserPlacesSuccessEvent(list));
                                }
                            }
                        });
                    }

                    @Override
                    public void success(UserPlaceListPayload payload, Response response) {
                        onPayloadReceived(payload, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Error
                        Logs.error(this, error.getMessage());

                        // Instantiate
                        ClientFailure failure = ClientFailure.retrofit(context, error);

                        // Trace: the first attempt runs with retried false, so a retryable failure
                        // re-enters with true. If that second attempt also fails, even retryably,
                        // the failure is reported. A non-retryable failure is reported at once.
                        // The same callback goes along, so the caller sees only the final outcome.
                        if (failure.isRetryable() && !retried) {
                            // Retry
                            getUserPlaces(callback, true);

                        } else if (callback != null) {
                            // Reached on a second failure or on a non-retryable first one.
                            callback.onFailure(failure);

                        } else {
                            // Post event
                            appBus.post(new GetUserPlacesFailedEvent(failure));
                        }
                    }
                }));
    }


    // ========
    // == ADD
    // ========

    @Override
    public void addUserPlace(final UserPlace userPlace, final NornetorCallback<UserPlace> callback) {
        // Public entry; retried starts false.
        addUserPlace(userPlace, callback, false);
    }

    private void addUserPlace(final UserPlace userPlace, final NornetorCallback<UserPlace> callback, final boolean retried) {

        Logs.info(this, "add");

        // Check user connexion
        if (!accountManager.isUserConnected()) {

            // No request is sent; the failure is UNAUTHORIZED.
            Logs.error(this, "User is not connected, can not save place");

            // As on the paths below, a null callback gets the failure as an event.
            if (callback != null) {
                callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED));
            } else {
                appBus.post(new AddUserPlaceFailedEvent(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED)));
            }

            return;
        }

        // Transform Obj to Payload
        final UserPlacePayload requestPayload = UserPlacePayload.fromUserPlace(userPlace);

        // Send payload
        userPlaceContract.createUserPlace(accountManager.getUser().getId(), requestPayload,
                new CommonRetrofitCallback<>(context, new Callback<UserPlacePayload>() {

                    @SuppressWarnings("ConstantConditions")
                    public void onPlaceAdded(UserPlacePayload payload, Response response) {

                        Logs.info(this, "payload: " + payload);

                        // The stored and reported place is rebuilt from the server reply, not
                        // taken from the argument. This local shadows the userPlace parameter,
                        // which the retry path still sends. The repository row is written before
                        // the caller is notified.
                        final UserPlace userPlace = payload.toUserPlace();

                        // Save to database
                        userPlaceRepository.save(userPlace);

                        // Post event
                        if (callback != null) {
                            // The argument's instance is not returned; callers get the place built
                            // from the reply.
                            callback.onSuccess(userPlace);
                        } else {
                            appBus.post(new AddUserPlaceSuccessEvent(userPlace));
                        }
                    }

                    @Override
                    public void success(UserPlacePayload payload, Response response) {
                        onPlaceAdded(payload, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Error
                        Logs.error(this, error.getMessage());

                        // Instantiate
                        ClientFailure failure = ClientFailure.retrofit(context, error);

                        // Same single-retry rule as getUserPlaces; re-entry rebuilds the request
                        // payload from the original userPlace.
                        if (failure.isRetryable() && !retried) {
                            // Retry
                            addUserPlace(userPlace, callback, true);

                        } else if (callback != null) {
                            callback.onFailure(failure);

                        } else {
                            // Post event
                            appBus.post(new AddUserPlaceFailedEvent(failure));
                        }
                    }
                }));
    }


    // ========
    // == UPDATE
    // ========

    @Override
    public void updateUserPlace(final UserPlace userPlace, final NornetorCallback<UserPlace> callback) {
        updateUserPlace(userPlace, callback, false);
    }

    /**
     * Follows addUserPlace, but sends a PUT to the place's own path.
     */
    private void updateUserPlace(final UserPlace userPlace, final NornetorCallback<UserPlace> callback, final boolean retried) {

        Logs.info(this, "update");

        // Check user connexion
        if (!accountManager.isUserConnected()) {

            Logs.error(this, "User is not connected, can not remove place");

            // No request is sent; the UNAUTHORIZED failure goes to the callback or out as an
            // event.
            if (callback != null) {
                callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED));
            } else {
                appBus.post(new UpdateUserPlaceFailedEvent(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED)));
            }

            return;
        }

        // Transform Obj to Payload
        final UserPlacePayload requestPayload = UserPlacePayload.fromUserPlace(userPlace);

        // Send payload
        userPlaceContract.updateUserPlace(accountManager.getUser().getId(), "" + userPlace.id, requestPayload,
                new CommonRetrofitCallback<>(context, new Callback<UserPlacePayload>() {

                    @SuppressWarnings("ConstantConditions")
                    public void onPlaceUpdated(UserPlacePayload payload, Response response) {

                        Logs.info(this, "payload: " + requestPayload);

                        // Unlike add, the place saved and reported is built from requestPayload,
                        // the body that was sent, and the response payload is left unread, so the
                        // local row mirrors the request. The {UserPlaceId} segment used for this
                        // call is the place id as text.
                        final UserPlace userPlace = requestPayload.toUserPlace();

                        // Save to database
                        userPlaceRepository.save(userPlace);

                        // Post event
                        if (callback != null) {
                            // The caller receives a new object built from the request, not the
                            // instance it passed in.
                            callback.onSuccess(userPlace);
                        } else {
                            appBus.post(new UpdateUserPlaceSuccessEvent(userPlace));
                        }
                    }

                    @Override
                    public void success(UserPlacePayload payload, Response response) {
                        onPlaceUpdated(payload, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Error
                        Logs.error(this, error.getMessage());

                        // Instantiate
                        ClientFailure failure = ClientFailure.retrofit(context, error);

                        // At most one retry, as in getUserPlaces, sending the original userPlace
                        // again.
                        if (failure.isRetryable() && !retried) {
                            // Retry
                            updateUserPlace(userPlace, callback, true);

                        } else if (callback != null) {
                            callback.onFailure(failure);

                        } else {
                            // Post event
                            appBus.post(new UpdateUserPlaceFailedEvent(failure));
                        }
                    }
                }));
    }


    // ==========
    // == REMOVE
    // ==========

    @Override
    public void removeUserPlace(final UserPlace userPlace, final NornetorCallback<UserPlace> callback) {
        removeUserPlace(userPlace, callback, false);
    }

    private void removeUserPlace(final UserPlace userPlace, final NornetorCallback<UserPlace> callback, final boolean retried) {

        Logs.info(this, "remove");

        // Check user connexion
        if (!accountManager.isUserConnected()) {

            Logs.error(this, "User is not connected, can not remove place");

            if (callback != null) {
                // No request is sent and the local row is kept; the failure is UNAUTHORIZED.
                callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED));
            } else {
                appBus.post(new RemoveUserPlaceFailedEvent(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED)));
            }

            return;
        }

        // The place id is turned into text by string concatenation for the {UserPlaceId} segment.
        // The callback takes a raw Response because the reply body is not parsed.
        userPlaceContract.deleteUserPlace(accountManager.getUser().getId(), "" + userPlace.id,
                new CommonRetrofitCallback<>(context, new Callback<Response>() {

                    @SuppressWarnings("ConstantConditions")
                    public void onPlaceRemoved(Response payload, Response response) {

                        // Reached only from success. The local row is deleted only after the
                        // server confirms, so a failed delete leaves the place stored. The caller
                        // gets back the same instance it passed.
                        Logs.method(this);

                        // Remove from database
                        userPlaceRepository.remove(userPlace);

                        // Post event
                        if (callback != null) {
                            callback.onSuccess(userPlace);

                        } else {
                            appBus.post(new RemoveUserPlaceSuccessEvent(userPlace));
                        }
                    }

                    @Override
                    public void success(Response payload, Response response) {
                        onPlaceRemoved(payload, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Error
                        Logs.error(this, error.getMessage());

                        // Instantiate
                        ClientFailure failure = ClientFailure.retrofit(context, error);

                        // At most one retry, reissuing the delete for the same place id.
                        if (failure.isRetryable() && !retried) {
                            // Retry
                            removeUserPlace(userPlace, callback, true);

                        } else if (callback != null) {
                            callback.onFailure(failure);

                        } else {
                            // Post event
                            appBus.post(new RemoveUserPlaceFailedEvent(failure));
                        }
                    }
                }));
    }
}
