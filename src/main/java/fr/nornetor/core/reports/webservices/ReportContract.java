/*
 * Declares the report HTTP endpoints for Retrofit: void methods whose last parameter is a Callback
 * run asynchronously and deliver the parsed payload or a RetrofitError to that callback.
 */
package fr.nornetor.core.reports.webservices;

import fr.nornetor.core.reports.webservices.payloads.ReportCommentListPayload;
import fr.nornetor.core.reports.webservices.payloads.ReportCommentPayload;
import fr.nornetor.core.reports.webservices.payloads.ReportListPayload;
import fr.nornetor.core.reports.webservices.payloads.ReportPayload;
import fr.nornetor.core.reports.webservices.payloads.ReportTypeListPayload;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ReportContract
{
    @GET("/api/v2/reports")
    public void getReports(Callback<ReportListPayload> callback);

    /**
     * Same path as getReports; userId is added as the creatorId query parameter, for example
     * ?creatorId=42 for id 42.
     */
    @GET("/api/v2/reports")
    public void getUserReports(@Query("creatorId") String userId, Callback<ReportListPayload> callback);

    /**
     * Posts the payload as the request body, serialised by the adapter's converter.
     */
    @POST("/api/v2/reports")
    public void createReport(@Body ReportPayload reportPayload, final Callback<ReportPayload> callback);

    @GET("/api/v2/report_types")
    public void getReportTypes(final Callback<ReportTypeListPayload> callback);

    /**
     * The reportId argument replaces the {reportId} placeholder in the path.
     */
    @GET("/api/v2/reports/{reportId}/comments")
    public void getReportComments(@Path("reportId") String reportId, final Callback<ReportCommentListPayload> callback);

    @POST("/api/v2/reports/{reportId}/comments")
    public void createReportComments(@Path("reportId") String reportId, @Body ReportCommentPayload payload, final Callback<ReportCommentPayload> callback);
}
