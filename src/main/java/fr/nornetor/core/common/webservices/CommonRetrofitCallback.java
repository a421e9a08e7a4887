/*
 * Wraps a Retrofit callback to log every result before handing it to an optional inner callback.
 * On failure the error is classified with ClientFailure. An UNAUTHORIZED result clears the stored
 * user and posts a UserAccountUpdatedEvent on the bus. The account manager and bus are injected in
 * the constructor, so they are set before either callback method runs.
 */
package fr.nornetor.core.common.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.user.events.UserAccountUpdatedEvent;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommonRetrofitCallback<T> implements Callback<T> {

    @Inject
    protected AccountManager accountManager;
    @Inject   
    protected AppBus bus;

    private Callback callback;
    private Context context;


    public CommonRetrofitCallback(Context context, Callback callback) {
        this.context = context; 
        this.callback = callback;
        // Injection happens here rather than lazily; failure() relies on accountManager and bus
        // being non-null.
        GraphRetriever.from(context).inject(this);
    }

    @Override
    public void success(T json, Response response) {
        Logs.debug(this, response.getStatus() + " : " + response.getReason() + " url:" + response.getUrl());

        if (callback != null) {
            callback.success(json, response);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {

        // With no response there is no status to log, so the kind, cause and message are logged
        // instead, along with the stack trace.
        if (retrofitError.getResponse() == null) {
            Logs.error(this, "Response is null, kind:" + retrofitError.getKind() + " cause:" + retrofitError.getCause() + " message:" + retrofitError.getMessage() + " url:" + retrofitError.getUrl());
            retrofitError.printStackTrace();

        } else {
            Logs.error(this, retrofitError.getResponse().getStatus() + " : " + retrofitError.getResponse().getReason() + " url:" + retrofitError.getUrl());
        }

        // Because the check needs context for connectivity, an offline 401 is classified as
        // INTERNET_NOT_AVAILABLE and does not log the user out.
        ClientFailure clientFailure = ClientFailure.retrofit(context, retrofitError);

        // An unauthorized response means the stored session is no longer valid
        if (clientFailure.getType() == ClientFailure.Type.UNAUTHORIZED) {

            Logs.debug(this, "user not authorized anymore");

            // The user is cleared before the event is posted.
            accountManager.unsetUser();

            bus.post(new UserAccountUpdatedEvent());
        }

        if (callback != null) {
            // The inner callback receives the raw RetrofitError, not the ClientFailure, so it must
            // classify the error itself if it needs the type.
            callback.failure(retrofitError);
        }
    }
}
