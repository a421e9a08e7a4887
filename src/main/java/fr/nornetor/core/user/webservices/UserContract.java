package fr.nornetor.core.user.webservices;

import fr.nornetor.core.user.webservices.payloads.UserParametersPayload;
import fr.nornetor.core.user.webservices.payloads.UserPayload;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Retrofit contract for the user endpoints, turned into an implementation by RestAdapter.create.
 * Each method returns void and takes a Callback, so Retrofit runs the request asynchronously and
 * reports either the body or a RetrofitError to it. The userId fills the {userId} path segment.
 */
public interface UserContract {

	/**
	 * Method accessing web services to get the user account using the given ID
	 * 
	 * Called GET /api/v1/users/{id}
	 * 
	 * @param userId user ID
	 * @param callback callback
	 */
	@GET("/api/v1/users/{userId}")
	public void getUser(@Path("userId") String userId, Callback<UserPayload> callback);

	/**
	 * Method accessing web services to update the user account using the given ID
	 * 
	 * Called PUT /api/v1/users/{id}
	 * 
	 * @param userId user ID
	 * @param payload payload of user to update
	 * @param callback callback
	 */
	@PUT("/api/v1/users/{userId}")
	public void updateUser(@Path("userId") String userId, @Body UserPayload payload, Callback<UserPayload> callback);

	/**
	 * Method accessing web services to update the user parameters using the given ID
	 * 
	 * Called PUT /api/v1/users/{id}/parameters
	 * 
	 * @param userId user ID
	 * @param payload payload of user parameters to update
	 * @param callback callback
	 */
	@PUT("/api/v1/users/{userId}/parameters")
	public void updateUserParameters(@Path("userId") String userId, @Body UserParametersPayload payload,
			Callback<UserParametersPayload> callback);

	/**
	 * Method accessing web services to delete the user account using the given ID
	 * 
	 * Called DELETE /api/v1/users/{id}
	 * 
	 * @param userId user ID
	 * @param callback callback
	 */
	@DELETE("/api/v1/users/{userId}")
	void deleteAccount(@Path("userId") String userId, Callback<Response> callback);
}
