/*
 * Sends email, Facebook and Google+ logins and the logout to the server, and reports each outcome
 * to the caller's NornetorCallback or, when that is null, as an event on the app bus. Each login
 * checks its credential locally, builds the Authentication header and hands the raw response to
 * CommonAuthenticationCallback. That callback saves the token and fetches the user before the
 * inner callbacks here run. Each operation carries a retried flag, so a retryable failure repeats
 * the whole call once. Logout requires a stored authorization token and, on success, clears the
 * stored user and token through the account manager.
 */
package fr.nornetor.core.account.webservices;

import android.content.Context;
import android.util.Base64;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.events.OnLoginFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLoginSuccessEvent;
import fr.nornetor.core.account.webservices.events.OnLogoutFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLogoutSuccessEvent;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.events.UserAccountUpdatedEvent;
import fr.nornetor.injects.bus.AppBus;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AuthenticationClientRetrofit implements AuthenticationClient {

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
     * authentication contract
     */
    private AuthenticationContract contract;

    /**
     * account manager
     */
    private AccountManager accountManager;

    // //////////////////////////////////////////////////////////////////////// //
    // CONSTRUCTORS
    // //////////////////////////////////////////////////////////////////////// //

    public AuthenticationClientRetrofit(Context context,
                                        AppBus bus,
                                        RestAdapter adapter,
                                        AccountManager accountManager) {
        this.context = context;
        this.bus = bus;
        // Retrofit builds the contract implementation from the adapter, whose endpoint the request
        // paths are relative to.
        this.contract = adapter.create(AuthenticationContract.class);
        this.accountManager = accountManager;
    }

    // //////////////////////////////////////////////////////////////////////// //
    // AUTHENTICATION
    // //////////////////////////////////////////////////////////////////////// //

    @Override
    public void loginWithNornetor(final String email, final String password,
                                 final NornetorCallback callback) {
        // The public entry starts with retried false, which allows exactly one retry of the whole
        // login.
        loginWithNornetor(email, password, callback, false);
    }

    /**
     * The retried flag is the only retry state; each recursive call builds a new request and a new
     * CommonAuthenticationCallback.
     */
    private void loginWithNornetor(final String email, final String password,
                                   final NornetorCallback callback, final boolean retried) {
        Logs.info(this, "email:" + email);

        // A null or empty email or password fails locally with BAD_REQUEST and sends no request.
        // Without a callback, OnLoginFailedEvent is posted.
        if (Strings.isNullOrEmpty(email) || Strings.isNullOrEmpty(password)) {

            Logs.error(this, "email or password is null");

            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST,
                    "email or password is null");

            if (callback != null) {
                callback.onFailure(failure);
            } else {
                // Without a callback the failure becomes an event; the same rule holds for every
                // outcome below.
                bus.post(new OnLoginFailedEvent(failure));
            }
            return;

        } else {
            String authentication = email + ";" + password;
            // Base64.NO_WRAP keeps the output on a single line with no newline, so the value
            // can go into a header.
            String authenticationBase64 = Base64.encodeToString(authentication.getBytes(), Base64.NO_WRAP).trim();
            Logs.debug(this, "Authentication header built");

            // The Base64 value goes in the Authentication header and an empty string as the body.
            // CommonAuthenticationCallback stores the returned token and loads the user before it
            // calls the inner callback below.
            contract.loginWithNornetor(authenticationBase64, "",
                    new CommonAuthenticationCallback<Response>(context, new NornetorCallback<User>() {
                        @Override
                        public void onSuccess(User user) {
                            Logs.debug(this, "" + user);
                            // UserAccountUpdatedEvent is posted on success whether or not a
                            // callback was given; only the login outcome itself goes to a single
                            // target.
                            bus.post(new UserAccountUpdatedEvent());

                            // With a callback, the caller gets the user directly and
                            // OnLoginSuccessEvent is not posted.
                            if (callback != null) {
                                callback.onSuccess(user);
                            } else {
                                bus.post(new OnLoginSuccessEvent(user));
                            }
                        }

                        @Override
                        public void onFailure(ClientFailure failure) {
                            Logs.method(this, "failure: " + failure);
                            // A retryable failure restarts the whole login once with the same
                            // arguments and callback; a failed retry reaches the caller.
                            if (failure.isRetryable() && !retried) {
                                loginWithNornetor(email, password, callback, true);
                            } else if (callback != null) {
                                callback.onFailure(failure);
                            } else {
                                bus.post(new OnLoginFailedEvent(failure));
                            }
                        }
                    }));
        }
    }

    @Override
    public void loginWithFacebook(final String token) {
        // This entry passes no callback, so the outcome is always posted on the bus as
        // OnLoginSuccessEvent or OnLoginFailedEvent.
        loginWithFacebook(token, null);
    }

    public void loginWithFacebook(final String token, final NornetorCallback callback) {
        loginWithFacebook(token, callback, false);
    }

    /**
     * Same flow as the email login: a local check, one request, at most one retry, and reporting
     * to the callback or the bus.
     */
    private void loginWithFacebook(final String token, final NornetorCallback callback, final boolean retried) {
        Logs.info(this, "fb token: " + (Strings.isNullOrEmpty(token) ? "empty" : "set"));

        // A null or empty token fails with BAD_REQUEST without a request; a token of only spaces
        // passes this check and is sent as "Token ".
        if (Strings.isNullOrEmpty(token)) {

            Logs.error(this, "Facebook token is null");

            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST,
                    "Facebook token is null");

            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new OnLoginFailedEvent(failure));
            }
            return;

        } else {
            // The token is trimmed first, then given the "Token " prefix unless that text already
            // appears anywhere in it, e.g. " abc " becomes "Token abc" and "Token abc" is sent
            // unchanged.
            String t = token.trim();

            if (!t.contains("Token ")) {
                t = "Token " + t;
            }

            // Response handling matches the email login: CommonAuthenticationCallback stores the
            // token and loads the user before onSuccess runs.
            contract.loginWithFacebook(t, "",
                    new CommonAuthenticationCallback<Response>(context, new NornetorCallback<User>() {
                        @Override
                        public void onSuccess(User user) {
                            Logs.debug(this, "user: " + user);
                            bus.post(new UserAccountUpdatedEvent());

                            if (callback != null) {
                                callback.onSuccess(user);
                            } else {
                                bus.post(new OnLoginSuccessEvent(user));
                            }
                        }

                        @Override
                        public void onFailure(ClientFailure failure) {
                            Logs.method(this, "failure: " + failure);
                            if (failure.isRetryable() && !retried) {
                                // The retry passes the original untrimmed token, so trimming and
                                // prefixing run again on it.
                                loginWithFacebook(token, callback, true);
                            } else if (callback != null) {
                                callback.onFailure(failure);
                            } else {
                                bus.post(new OnLoginFailedEvent(failure));
                            }
                        }
                    }));
        }
    }

    @Override
    public void loginWithGooglePlus(String token) {
        loginWithGooglePlus(token, null);
    }

    public void loginWithGooglePlus(final String token, final NornetorCallback callback) {
        loginWithGooglePlus(token, callback, false);
    }

    private void loginWithGooglePlus(final String token, final NornetorCallback callback, final boolean retried) {
        Logs.info(this, "google token: " + (Strings.isNullOrEmpty(token) ? "empty" : "set"));

        // The Google token check mirrors the Facebook one: a null or empty token fails locally
        // with BAD_REQUEST.
        if (Strings.isNullOrEmpty(token)) {

            Logs.error(this, "Google token is null");

            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "Google token is null");

            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new OnLoginFailedEvent(failure));
            }
            return;

        } else {
            // Unlike the Facebook path, the token is not trimmed, e.g. " abc" is sent as "Token
            // abc" with two spaces; a token that already contains "Token " is sent as it is.
            String t = token;

            if (!token.contains("Token ")) {
                t = "Token " + token;
            }

            contract.loginWithGooglePlus(t, "",
                    new CommonAuthenticationCallback<Response>(context, new NornetorCallback<User>() {
                        @Override
                        public void onSuccess(User user) {
                            Logs.debug(this, "user: " + user);
                            bus.post(new UserAccountUpdatedEvent());

                            if (callback != null) {
                                callback.onSuccess(user);
                            } else {
                                bus.post(new OnLoginSuccessEvent(user));
                            }
                        }

                        @Override
                        public void onFailure(ClientFailure failure) {
                            Logs.method(this, "failure: " + failure);
                            if (failure.isRetryable() && !retried) {
                                // The retry reuses the same token and callback with retried set,
                                // so a second failure reaches the caller.
                                loginWithGooglePlus(token, callback, true);
                            } else if (callback != null) {
                                callback.onFailure(failure);
                            } else {
                                bus.post(new OnLoginFailedEvent(failure));
                            }
                        }
                    }));
        }
    }

    @Override
    public void logout(final NornetorCallback callback) {
        logout(callback, false);
    }

    private void logout(final NornetorCallback callback, final boolean retried) {
        Logs.method(this);

        // Logout needs a stored authorization token: without one it fails with BAD_REQUEST, sends
        // no request and leaves the stored user untouched. The token is only checked here, because
        // contract.logout takes no token argument.
        if (Strings.isNullOrEmpty(accountManager.getAuthorizationToken())) {
            Logs.error(this, "Authorization token is null");

            ClientFailure failure = ClientFailure
                    .failureType(ClientFailure.Type.BAD_REQUEST, "Authorization token is null");

            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new OnLogoutFailedEvent(failure));
            }
            return;

        } else {
            // A plain CommonRetrofitCallback is used, not CommonAuthenticationCallback, so no
            // headers are read and no user is fetched on logout.
            contract.logout(new CommonRetrofitCallback<Response>(context,
                    new Callback<Response>() {
                        @Override
                        public void success(Response response, Response response2) {
                            Logs.debug(this, "status: " + response.getStatus());

                            // The stored user and token are cleared only once the server answers
                            // with success; on failure both stay and the user remains connected
                            // locally.
                            accountManager.unsetUser();
                            bus.post(new UserAccountUpdatedEvent());

                            if (callback != null) {
                                // Logout has no result, so the callback gets null.
                                callback.onSuccess(null);
                            } else {
                                bus.post(new OnLogoutSuccessEvent());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Logs.method(this, "failure: " + error.getMessage());
                            error.printStackTrace();

                            // The Retrofit error becomes a ClientFailure, whose retryable flag
                            // decides the single retry, as in the login paths.
                            ClientFailure failure = ClientFailure.retrofit(context, error);

                            if (failure.isRetryable() && !retried) {
                                logout(callback, true);
                            } else if (callback != null) {
                                callback.onFailure(failure);
                            } else {
                                bus.post(new OnLogoutFailedEvent(failure));
                            }
                        }
                    }));
        }
    }
}
