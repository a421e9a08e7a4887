/*
 * Declares the backend's cyclability endpoints for Retrofit's RestAdapter, which builds the
 * implementation. Each method is asynchronous, returns void and hands the decoded payload to its
 * final Callback argument.
 */
package fr.nornetor.core.cyclability.webservices;

import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityIntersectionPayload;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityRatingListPayload;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityRatingPayload;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityStreetPayload;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CyclabilityContract {

	/**
	 * Nearby intersections come from the v1 nodes resource, with lat and lon sent as query
	 * parameters.
	 */
	@GET("/api/v1/nodes")
	public void getIntersections(@Query("lat") double lat,
								 @Query("lon") double lon,
								 Callback<CyclabilityIntersectionPayload> callback);

	/**
	 * Nearby streets come from the v2 ways resource, queried by the same lat and lon parameters.
	 */
	@GET("/api/v2/cyclability_ways")
	public void getStreets(@Query("lat") double lat,
						   @Query("lon") double lon,
						   Callback<CyclabilityStreetPayload> callback);

	/**
	 * Lists the ratings of the user whose id fills {userId}.
	 */
	@GET("/api/v2/users/{userId}/cyclability_reports")
	public void getCyclability(@Path("userId") String userId,
						  Callback<CyclabilityRatingListPayload> callback);

	/**
	 * Shares its path with the list request; the body is the new rating, and the response is
	 * decoded as a single rating payload.
	 */
	@POST("/api/v2/users/{userId}/cyclability_reports")
	public void createCyclabilityRating(@Path("userId") String userId,
										@Body CyclabilityRatingPayload body,
										Callback<CyclabilityRatingPayload> callback);

	/**
	 * Replaces rating {id} of user {userId} with the body.
	 */
	@PUT("/api/v2/users/{userId}/cyclability_reports/{id}")
	public void updateCyclabilityRating(@Path("userId") String userId,
										@Path("id") String ratingId,
										@Body CyclabilityRatingPayload body,
										Callback<CyclabilityRatingPayload> callback);
}
