/*
 * Completes a login once the server answers: it saves the Authorization header as the token, loads
 * the account named by the UserId header through UserClient, hands it to the wrapped
 * NornetorCallback and saves it as the connected user. UserClient and AccountManager are injected
 * from the app graph during construction. Transport errors and missing headers both end in
 * onFailure of the same callback.
 */
package fr.nornetor.core.account.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.WebServicestils;
import fr.nornetor.injects.GraphRetriever;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Common account callback.
 *
 * @param <T> Generic type
 */
public class CommonAuthenticationCallback<T> extends CommonRetrofitCallback<T> implements Callback<T> {

    // //////////////////////////////////////////////////////////////////////// //
    // ATTRIBUTES
    // //////////////////////////////////////////////////////////////////////// //

    /**
     * android context
     */
    private Context context;

    /**
     * callback
     */
    private NornetorCallback<User> callback;

    /**
     * user client
     */
    @Inject
    protected UserClient userClient;

    /**
     * account manager
     */
    @Inject
    protected AccountManager accountManager;

    // //////////////////////////////////////////////////////////////////////// //
    // CONSTRUCTORS
    // //////////////////////////////////////////////////////////////////////// //

    /**
     * constructor
     *
     * @param context  android context
     * @param callback nornetor callback
     */
    public CommonAuthenticationCallback(Context context, NornetorCallback<User> callback) {
        // The parent gets a null callback; results reach the caller only through this class's own
        // callback field.
        super(context, null);
        this.context = context;
        this.callback = callback;
        // Injection must finish in the constructor, before any response arrives, because success
        // uses userClient and accountManager.
        GraphRetriever.from(context).inject(this);
    }

    // //////////////////////////////////////////////////////////////////////// //
    // RETROFIT
    // //////////////////////////////////////////////////////////////////////// //

    @Override
    public void success(T t, Response response) {
        super.success(t, response);
        Logs.method(this);

        String userId = WebServicestils.getHeader("UserId", response);
        String authorizationToken = WebServicestils.getHeader("Authorization", response);
        // The token is saved before the headers are checked, so it is kept even when the UserId
        // header is missing and the login then fails.
        accountManager.saveAuthorizationToken(authorizationToken);

        Logs.debug(this, "userId: " + userId);
        Logs.debug(this, "Authorization: " + (Strings.isNullOrEmpty(authorizationToken) ? "missing" : "present"));

        // Both headers are required; without either one, the callback gets BAD_REQUEST and no user
        // request is made.
        if (Strings.isNullOrEmpty(userId) || Strings.isNullOrEmpty(authorizationToken)) {
            Logs.error(this, "userId or authorization is null");
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST));
            return;
        }

        // get user
        userClient.getUserAccount(userId, new NornetorCallback<User>() {
            @Override
            public void onSuccess(User userResponse) {
                Logs.debug(this, "user: " + userResponse);
                // The wrapped callback runs before saveUser, so a read of the stored user inside
                // it still returns the earlier value.
                callback.onSuccess(userResponse);

                // save user connected
                accountManager.saveUser(userResponse);
            }

            @Override
            public void onFailure(ClientFailure failure) {
                Logs.method(this, "failure: " + failure);
                callback.onFailure(failure);
            }
        });
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        Logs.error(this, "error: " + error.getMessage());

        // Only the converted failure is reported; its retryable flag drives the single retry in
        // AuthenticationClientRetrofit.
        callback.onFailure(ClientFailure.retrofit(context, error));
    }
}
