package fr.nornetor.core.user.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserParameters;
import fr.nornetor.core.user.events.UserAccountUpdatedEvent;
import fr.nornetor.core.user.webservices.events.GetUserFailedEvent;
import fr.nornetor.core.user.webservices.events.GetUserSuccessEvent;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountFailedEvent;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountSuccessEvent;
import fr.nornetor.core.user.webservices.events.UpdateUserFailedEvent;
import fr.nornetor.core.user.webservices.events.UpdateUserParametersFailedEvent;
import fr.nornetor.core.user.webservices.events.UpdateUserParametersSuccessEvent;
import fr.nornetor.core.user.webservices.events.UpdateUserSuccessEvent;
import fr.nornetor.core.user.webservices.payloads.UserParametersPayload;
import fr.nornetor.core.user.webservices.payloads.UserPayload;
import fr.nornetor.injects.bus.AppBus;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Class containing all methods to access Nornetor web service for user module
 * 
 * The callbacks pass the object {@link ClientFailure} if an error occurs during the request. If not, they
 * give the following results :
 * 
 * - getUserAccount : {@link User} 
 * - updateUser : {@link User}
 * - updateUserParameters : {@link UserParameters}
 * - deleteAccount : {@link Response}
 * 
 */
public class UserClientRetrofit implements UserClient {

	private Context context;
	private AppBus appBus;
	private UserContract userContract;
	private AccountManager accountManager;

	/**
	 * Constructor
	 * 
	 * @param context : local context
	 * @param appBus : instance of appBus
	 * @param restAdapter : instance of RestAdapter
	 * @param accountManager : instance of accountManager
	 */
	public UserClientRetrofit(Context context, AppBus appBus, RestAdapter restAdapter, AccountManager accountManager) {
		this.context = context;
		this.appBus = appBus;
		this.userContract = restAdapter.create(UserContract.class);
		this.accountManager = accountManager;
	}

	@Override
	public void getUserAccount(final String userId, final NornetorCallback<User> callback) {
		// The public entry point starts with no retries spent; the three-argument overload keeps
		// the count.
		getUserAccount(userId, callback, 0);
	}

	/**
	 * Method accessing web services to get the user account using the given ID
	 * 
	 * Called GET /api/v1/users/{id}
	 * 
	 * @param userId user ID
	 * @param callback callback
	 * @param retryCount number of retry attempts
	 */
	public void getUserAccount(final String userId, final NornetorCallback<User> callback, final int retryCount) {
		Logs.info(this, "userId: " + userId);

		// User Id is null or empty
		if (Strings.isNullOrEmpty(userId)) {

			// Prepare error
			Logs.error(this, "userId is null");
			// A null or empty id fails at once as BAD_REQUEST with no request sent. Like every
			// outcome here, it goes to the callback when one is given, otherwise to the bus as an
			// event, never both.
			final ClientFailure clientFailure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);

			// Post error / call callback
			if (callback != null) {
				callback.onFailure(clientFailure);
			} else {
				appBus.post(new GetUserFailedEvent(clientFailure));
			}
		}

		// User Id existing
		else {

			// Call web service to get user
			userContract.getUser(userId, new CommonRetrofitCallback<UserPayload>(context, new Callback<UserPayload>() {
				@Override
				public void success(final UserPayload payload, final Response response) {
					handleUserPayload(payload, response);
				}

				public void handleUserPayload(UserPayload payload, Response response) {
					Logs.info(this, "payload: " + payload);

					// Convert payload to User of core and save it in cache
					final User user = payload.toUser();
					// The cache is saved before anyone is notified, so a listener reading
					// accountManager already sees this user.
					accountManager.saveUser(user);

					// Post event / call callback
					if (callback != null) {
						callback.onSuccess(user);
					} else {
						appBus.post(new GetUserSuccessEvent(user));
					}
				}

				@Override
				public void failure(RetrofitError error) {
					Logs.error(this, error.getMessage());
					// Converted once so the retry decision and the unset rule below read the same
					// failure type.
					final ClientFailure clientFailure = ClientFailure.retrofit(context, error);

					// Error is retryable
					if (clientFailure.isRetryable() && retryCount < 3) {
						// Retries while retryCount is below 3: counts 0, 1 and 2 retry, so one
						// call makes at most four requests before the failure is reported.
						final int currentRetryCount = retryCount + 1;
						// The retry runs the whole method again, including the id check, with the
						// same callback.
						getUserAccount(userId, callback, currentRetryCount);
					}

					// Error is not retryable
					else {

						// If authorization is required or given id does not exist : user is not authorized anymore
						// unset user from cache
						if (ClientFailure.Type.UNAUTHORIZED == clientFailure.getType()
								|| ClientFailure.Type.FORBIDDEN == clientFailure.getType()
								|| ClientFailure.Type.NOT_FOUND == clientFailure.getType()) {
							Logs.debug(this, "user not authorized anymore");
							// On UNAUTHORIZED, FORBIDDEN or NOT_FOUND the cached user is dropped
							// before the failure is reported, so listeners already see no user.
							accountManager.unsetUser();
						}

						// Post error / call callback
						if (callback != null) {
							callback.onFailure(clientFailure);
						} else {
							appBus.post(new GetUserFailedEvent(clientFailure));
						}
					}
				}
			}));
		}
	}

	/**
	 * Sends the whole user to PUT /api/v1/users/{userId}; on success both the cache and the result
	 * come from the server's reply.
	 */
	@Override
	public void updateUser(final User user, final NornetorCallback<User> callback) {
		Logs.info(this, "user: " + user);

		// User is null
		if (user == null) {

			// Prepare error
			Logs.error(this, "user is null");
			// A null user is rejected as BAD_REQUEST without any request.
			final ClientFailure clientFailure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);

			// Post error / call callback
			if (callback != null) {
				callback.onFailure(clientFailure);
			} else {
				appBus.post(new UpdateUserFailedEvent(clientFailure));
			}
		}

		// User existing
		else {

			// Convert core user to payload
			final UserPayload payload = UserPayload.fromUser(user);

			// Call web service to update user
			userContract.updateUser(user.getId(), payload, new CommonRetrofitCallback<UserPayload>(context, new Callback<UserPayload>() {
				@Override
				public void success(final UserPayload payload, final Response response) {
					handleUserPayload(payload, response);
				}

				public void handleUserPayload(UserPayload payload, Response response) {
					Logs.info(this, "payload: " + payload);

					// Convert payload to User of core and save it in cache
					final User user = payload.toUser();
					// The cache takes the reply rather than the user passed in, and is saved
					// before UserAccountUpdatedEvent so listeners read the new state.
					accountManager.saveUser(user);

					// Post event
					appBus.post(new UserAccountUpdatedEvent());

					// Call callback
					if (callback != null) {
						// UserAccountUpdatedEvent above is posted whether or not a callback is
						// given; only the result itself goes to one place.
						callback.onSuccess(user);
					} else {
						appBus.post(new UpdateUserSuccessEvent(user));
					}
				}
				
				@Override
				public void failure(RetrofitError error) {
					Logs.error(this, error.getMessage());
					// Update failures are reported at once, never retried.
					final ClientFailure clientFailure = ClientFailure.retrofit(context, error);

					// Post error / call callback
					if (callback != null) {
						callback.onFailure(clientFailure);
					} else {
						appBus.post(new UpdateUserFailedEvent(clientFailure));
					}
				}
			}));
		}
	}

	/**
	 * Sends only the parameters to the user's parameters endpoint, then stores them inside the
	 * cached user.
	 */
	@Override
	public void updateUserParameters(final User user, final UserParameters userParameters, final NornetorCallback<UserParameters> callback) {
		Logs.info(this, "user: " + user + ", " + userParameters);

		// User parameters is null
		if (userParameters == null) {

			// Prepare error
			Logs.error(this, "parameters is null");
			// Null parameters fail as BAD_REQUEST before any request.
			final ClientFailure clientFailure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);

			// Post error / call callback
			if (callback != null) {
				callback.onFailure(clientFailure);
			} else {
				appBus.post(new UpdateUserParametersFailedEvent(clientFailure));
			}
		}

		// User parameters existing
		else {

			// Convert core user parameters to payload
			final UserParametersPayload payload = UserParametersPayload.fromUserParameters(userParameters);

			// Call web service to update user parameters
			userContract.updateUserParameters(user.getId(), payload, new CommonRetrofitCallback<UserParametersPayload>(context, 
					new Callback<UserParametersPayload>() {
				@Override
				public void success(final UserParametersPayload payload, final Response response) {
					handleUserParametersPayload(payload, response);
				}

				public void handleUserParametersPayload(UserParametersPayload payload, Response response) {
					Logs.info(this, "payload: " + payload);

					// Convert payload to user parameters of core
					final UserParameters userParameters = payload.toUserParameters();

					// Update user parameters in cache
					final User user = accountManager.getUser();
					// The reply holds only parameters, so they are merged into the cached user,
					// which is then saved whole.
					user.setParameters(userParameters);
					accountManager.saveUser(user);

					// Post event
					appBus.post(new UserAccountUpdatedEvent());

					// Call callback
					if (callback != null) {
						callback.onSuccess(userParameters);
					} else {
						appBus.post(new UpdateUserParametersSuccessEvent(userParameters));
					}
				}
				
				@Override
				public void failure(RetrofitError error) {
					Logs.error(this, error.getMessage());
					final ClientFailure clientFailure = ClientFailure.retrofit(context, error);

					// Post error / call callback
					if (callback != null) {
						callback.onFailure(clientFailure);
					} else {
						appBus.post(new UpdateUserParametersFailedEvent(clientFailure));
					}
				}
			}));
		}
	}

	/**
	 * Deletes the account of the cached user and clears the cache once the server confirms.
	 */
	@Override
	public void deleteAccount(final NornetorCallback<Response> callback) {
		deleteAccount(callback, 0);
	}

	private void deleteAccount(final NornetorCallback<Response> callback, final int retryCount) {
		Logs.info(this, "deleteAccount");
		
		// Get current user
		final User user = accountManager.getUser();
		
		// User does not exist
		if (user == null) {
			
			// Prepare error
			Logs.error(this, "user does not exists");
			// The id comes from the cached user, not from a parameter, so without a logged-in user
			// the call fails as BAD_REQUEST.
			final ClientFailure clientFailure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);

			// Post error / call callback
			if (callback != null) {
				callback.onFailure(clientFailure);
			} else {
				appBus.post(new OnRemoveAccountFailedEvent(clientFailure));
			}
		}
		
		// User existing
		else {
			
			// Get user ID
			final String userId = user.getId();

			// Call web service to delete user account
			userContract.deleteAccount(userId, new CommonRetrofitCallback<Response>(context, new Callback<Response>() {
				@Override
				public void success(final Response result, final Response response) {
					handleResponse(result, response);
				}

				public void handleResponse(Response result, Response response) {
					// The cached user is removed before UserAccountUpdatedEvent is posted, so
					// listeners see no account.
					Logs.method(this);

					// Remove user from cache
					accountManager.unsetUser();

					// Post event
					appBus.post(new UserAccountUpdatedEvent());

					// Call callback
					if (callback != null) {
						// Callers with a callback get the raw Response; bus listeners get an
						// OnRemoveAccountSuccessEvent carrying nothing.
						callback.onSuccess(result);
					} else {
						appBus.post(new OnRemoveAccountSuccessEvent());
					}
				}

				@Override
				public void failure(RetrofitError error) {
					Logs.error(this, error.getMessage());
					final ClientFailure clientFailure = ClientFailure.retrofit(context, error);

					// Error is retryable
					if (clientFailure.isRetryable() && retryCount < 3) {
						// A retryable failure re-runs deleteAccount from the start, so the cached
						// user and its id are read again for each attempt.
						deleteAccount(callback, retryCount + 1);
					}

					// Error is not retryable
					else {

						// Post error / call callback
						if (callback != null) {
							callback.onFailure(clientFailure);
						} else {
							appBus.post(new OnRemoveAccountFailedEvent(clientFailure));
						}
					}
				}
			}));
		}
	}
}
