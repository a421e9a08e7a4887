/*
 * Talks to the user trace web service through a Retrofit interface built from the shared rest
 * adapter. Each call converts between payloads and UserTrace models and wraps the answer in a
 * CommonRetrofitCallback. It then forwards success, or a ClientFailure, to the caller's
 * NornetorCallback, skipping that step when the callback is null. Fetching needs a connected user,
 * whose id picks the server path.
 */
package fr.nornetor.core.usertraces.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.webservices.payloads.UserTraceListPayload;
import fr.nornetor.core.usertraces.webservices.payloads.UserTracePayload;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserTraceClientRetrofit implements UserTraceClient {
	protected RestAdapter restAdapter;
	protected UserTraceContract client;
	protected AppBus bus;
	protected Context context;
	private AccountManager accountManager;

	public UserTraceClientRetrofit(Context context, AppBus bus,
			RestAdapter restAdapter, AccountManager accountManager) {
		this.context = context;
		this.bus = bus;
		// Retrofit generates the implementation of UserTraceContract from its annotations, so the
		// endpoint paths are defined there.
		this.client = restAdapter.create(UserTraceContract.class);
		this.accountManager = accountManager;
		this.restAdapter = restAdapter;
	}

	@Override
	public void send(UserTrace trace, final NornetorCallback<UserTrace> callback) {
		Logs.method(this);
		// The trace is turned into its wire form before sending, and the server's answer comes
		// back as a payload that is converted again, so the callback gets the server's version of
		// the trace, not the one passed in.
		UserTracePayload payload = UserTracePayload.fromUserTrace(trace);
		client.sendTrace(payload, new CommonRetrofitCallback<UserTracePayload>(
				context, new Callback<UserTracePayload>() {

					@Override
					public void success(UserTracePayload payload,
							Response response) {
						handleSendSuccess(payload, response);
					}

					private void handleSendSuccess(UserTracePayload payload,
							Response response) {
						Logs.info(this, "payload: " + payload);
						UserTrace trace = payload.toUserTrace();
						
						if (callback != null) {
							callback.onSuccess(trace);
			            }
					}

					@Override
					public void failure(RetrofitError error) {
						Logs.error(this, error.getMessage());

						// Retrofit errors are turned into the app's ClientFailure type, which
						// needs the context.
						ClientFailure failure = ClientFailure
								.retrofit(context, error);
						if (callback != null) {
							callback.onFailure(failure);
			            }
					}
				}));

	}

	/**
	 * Retrieve the user traces from the server
	 */
	@Override
	public void getUserTraces(final NornetorCallback<List<UserTrace>> callback) {
		Logs.method(this);

		// With no connected user no request is made: the callback gets an empty list as a success,
		// so callers carry on as if the server had no traces.
		if (!accountManager.isUserConnected()) {
			Logs.error(this,
					"User is not connected, can not retrieve traces");
			callback.onSuccess(new ArrayList<UserTrace>());
			return;
		}

		// The user's id becomes the UserId path segment of the request.
		String userId = accountManager.getUser().getId();

		client.getUserTraces(userId,
				new CommonRetrofitCallback<UserTraceListPayload>(context,
						new Callback<UserTraceListPayload>() {

							@Override
							public void success(UserTraceListPayload userTraces,
									Response response) {
								handleTracesSuccess(userTraces, response);
							}

							public void handleTracesSuccess(
									UserTraceListPayload payload,
									Response response) {
								Logs.info(this, "payload: " + payload);
								List<UserTrace> traces = payload
										.toUserTraces();
								if (callback != null) {
									callback.onSuccess(traces);
								}
							}

							@Override
							public void failure(RetrofitError error) {
								Logs.error(this, error.getMessage());

								ClientFailure failure = ClientFailure
										.retrofit(context, error);
								if (callback != null) {
									callback.onFailure(failure);
								}
							}
						}));
	}
}
