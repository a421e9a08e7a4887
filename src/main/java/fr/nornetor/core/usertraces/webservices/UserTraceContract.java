/*
 * Declares the two REST endpoints for user traces: one posts a single trace, and one lists a
 * user's traces with the user id in the path. Both answer asynchronously through a Retrofit
 * callback.
 */
package fr.nornetor.core.usertraces.webservices;

import fr.nornetor.core.usertraces.webservices.payloads.UserTraceListPayload;
import fr.nornetor.core.usertraces.webservices.payloads.UserTracePayload;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface UserTraceContract {
	@POST("/api/v2/user_traces")
	public void sendTrace(@Body UserTracePayload paylaod,
			Callback<UserTracePayload> callback);

	@GET("/api/v2/users/{UserId}/traces")
	public void getUserTraces(@Path("UserId") String userId,
			Callback<UserTraceListPayload> callback);
}
