/*
 * Declares the stats endpoint for a Retrofit RestAdapter. The user id fills the path, period and
 * unit become query parameters, and the answer arrives asynchronously through the callback.
 */
package fr.nornetor.core.stats.webservices;

import fr.nornetor.core.stats.StatPeriod;
import fr.nornetor.core.stats.StatUnit;
import fr.nornetor.core.stats.webservices.payloads.UserTraceStatPayload;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface StatsContract {
    @GET("/api/v1/users/{UserId}/stats_traces")
    public void getUserTracesStats(
            @Path("UserId") String userId,
            @Query("period") StatPeriod period,
            @Query("unit") StatUnit unit,
            Callback<UserTraceStatPayload> callback
    );

}
