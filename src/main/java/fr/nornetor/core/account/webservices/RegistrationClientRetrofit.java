/*
 * Sends email and password as the body of the registration request and accepts the answer only
 * when both the UserId and Authorization headers are present; the response body becomes the User
 * that is kept. Each outcome goes to the caller's callback or, when that is null, to a
 * registration event on the bus. Unlike the login paths there is no retry, and a failed request is
 * reported once.
 */
package fr.nornetor.core.account.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.events.OnRegistrationFailedEvent;
import fr.nornetor.core.account.webservices.events.OnRegistrationSuccessEvent;
import fr.nornetor.core.account.webservices.payload.RegistrationNornetorPayload;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.events.UserAccountUpdatedEvent;
import fr.nornetor.core.user.webservices.payloads.UserPayload;
import fr.nornetor.core.utils.WebServicestils;
import fr.nornetor.injects.bus.AppBus;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registers a Nornetor account and stores the returned user and token, so the user is connected
 * without a separate login call.
 */
public class RegistrationClientRetrofit implements RegistrationClient {

    // //////////////////////////////////////////////////////////////////////// //
    // ATTRIBUTES
    // //////////////////////////////////////////////////////////////////////// //

    /**
     * android context
     */
    private Context context;

    /**
     * application bus
     */
    private AppBus bus;

    /**
     * registration contract
     */
    private RegistrationContract contract;

    /**
     * account manager
     */
    private AccountManager accountManager;

    /**
     * authentication client
     */
    private AuthenticationClient authenticationClient;

    // //////////////////////////////////////////////////////////////////////// //
    // CONSTRUCTORS
    // //////////////////////////////////////////////////////////////////////// //

    public RegistrationClientRetrofit(Context context, AppBus bus,
                                      RestAdapter adapter, AccountManager accountManager,
                                      AuthenticationClient authenticationClient) {
        this.context = context;
        this.bus = bus;
        // Retrofit builds the contract implementation from the given adapter.
        this.contract = adapter.create(RegistrationContract.class);
        this.accountManager = accountManager;
        this.authenticationClient = authenticationClient;
    }

    // //////////////////////////////////////////////////////////////////////// //
    // REGISTRATION
    // //////////////////////////////////////////////////////////////////////// //

    @Override
    public void registerWithNornetor(final String email, final String password,
                                    final NornetorCallback<User> callback) {
        Logs.debug(this, "email:" + email);

        // A null or empty email or password fails without a request; the failure is built from a
        // null Retrofit error rather than as BAD_REQUEST, as in the login checks.
        if (Strings.isNullOrEmpty(email) || Strings.isNullOrEmpty(password)) {
            Logs.error(this, "email or password is empty");

            ClientFailure failure = ClientFailure.retrofit(context, null);

            // Each failure branch in this method uses the callback when present and otherwise
            // posts OnRegistrationFailedEvent.
            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new OnRegistrationFailedEvent(failure));
            }
            return;

        } else {
            // Credentials go in the request body here, not in a Base64 header as in login.
            RegistrationNornetorPayload payload = new RegistrationNornetorPayload();
            payload.email = email;
            payload.password = password;

            contract.registerWithNornetor(payload, new CommonRetrofitCallback<UserPayload>(context,
                    new Callback<UserPayload>() {
                        @Override
                        public void success(UserPayload payload, Response response) {
                            Logs.info(this, "payload: " + payload);

                            // The user comes from the response body, but its id is replaced by the
                            // UserId header value, which is set even before that header is
                            // checked.
                            User user = payload.toUser();
                            String userId = WebServicestils.getHeader("UserId", response);
                            String authorizationToken = WebServicestils.getHeader("Authorization", response);

                            user.setId(userId);
                            Logs.debug(this, "userId:" + user.getId());
                            Logs.debug(this, "Authorization:" + (Strings.isNullOrEmpty(authorizationToken) ? "missing" : "present"));

                            // Both headers are required; without either one, nothing is saved and
                            // the failure is BAD_REQUEST.
                            if (Strings.isNullOrEmpty(userId) || Strings.isNullOrEmpty(authorizationToken)) {
                                Logs.error(this, "userId or authorization is null");
                                ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);

                                if (callback != null) {
                                    callback.onFailure(failure);
                                } else {
                                    bus.post(new OnRegistrationFailedEvent(failure));
                                }
                                return;
                            }

                            // save user connected
                            accountManager.saveUser(user);
                            // User and token are saved before UserAccountUpdatedEvent is posted,
                            // so listeners of that event can read the new account.
                            accountManager.saveAuthorizationToken(authorizationToken);
                            bus.post(new UserAccountUpdatedEvent());
                            // With a callback, the caller gets the user and
                            // OnRegistrationSuccessEvent is not posted.
                            if (callback != null) {
                                callback.onSuccess(user);
                            } else {
                                bus.post(new OnRegistrationSuccessEvent(user));
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Logs.method(this, "failure: " + error.getMessage());
                            // The error is converted and passed on once; its retryable flag is not
                            // consulted here.
                            ClientFailure failure = ClientFailure.retrofit(context, error);

                            if (callback != null) {
                                callback.onFailure(failure);
                            } else {
                                bus.post(new OnRegistrationFailedEvent(failure));
                            }
                        }
                    }));
        }
    }
}
