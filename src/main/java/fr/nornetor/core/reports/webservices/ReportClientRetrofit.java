/*
 * Implements ReportClient over a Retrofit interface built from the supplied RestAdapter. Each
 * request converts the response payload into domain objects and hands them to the caller's
 * NornetorCallback, or, when that callback is null, posts a success or failure event on the AppBus
 * instead. Fetched reports and report types are stored in the repositories before the caller hears
 * of them, and created reports and comments bump a contribution counter. Read requests retry once
 * on a failure that ClientFailure marks retryable; create requests do not retry.
 */
package fr.nornetor.core.reports.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportComment;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.events.CreateReportCommentFailedEvent;
import fr.nornetor.core.reports.webservices.events.CreateReportCommentSuccessEvent;
import fr.nornetor.core.reports.webservices.events.CreateReportFailedEvent;
import fr.nornetor.core.reports.webservices.events.CreateReportSuccessEvent;
import fr.nornetor.core.reports.webservices.events.GetReportCommentsFailedEvent;
import fr.nornetor.core.reports.webservices.events.GetReportCommentsSuccessEvent;
import fr.nornetor.core.reports.webservices.events.GetReportTypesFailedEvent;
import fr.nornetor.core.reports.webservices.events.GetReportTypesSuccessEvent;
import fr.nornetor.core.reports.webservices.events.GetReportsFailedEvent;
import fr.nornetor.core.reports.webservices.events.GetReportsSuccessEvent;
import fr.nornetor.core.reports.webservices.events.GetUserReportsFailedEvent;
import fr.nornetor.core.reports.webservices.events.GetUserReportsSuccessEvent;
import fr.nornetor.core.reports.webservices.payloads.ReportCommentListPayload;
import fr.nornetor.core.reports.webservices.payloads.ReportCommentPayload;
import fr.nornetor.core.reports.webservices.payloads.ReportListPayload;
import fr.nornetor.core.reports.webservices.payloads.ReportPayload;
import fr.nornetor.core.reports.webservices.payloads.ReportTypeListPayload;
import fr.nornetor.core.stats.Stat;
import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds no per-request state; each call captures its arguments and retry flag in its own anonymous
 * callbacks.
 */
public class ReportClientRetrofit implements ReportClient
{
    private AppBus bus;
    /**
     * Generated Retrofit implementation of ReportContract; every HTTP call goes through it.
     */
    private ReportContract contract;
    private AccountManager accountManager;
    private Context context;
    /**
     * Receives the full report list from getReports and each report from createReport.
     */
    private ReportRepository reportRepository;
    private StatsManager statsManager;
    /**
     * Receives the report type list from getReportTypes, replacing what was stored.
     */
    private ReportTypeRepository reportTypeRepository;

    public ReportClientRetrofit(Context context, AppBus bus, RestAdapter restAdapter, AccountManager accountManager, ReportRepository reportRepository, ReportTypeRepository reportTypeRepository, StatsManager statsManager)
    {
        this.context = context;
        this.bus = bus;
        // Retrofit builds the contract from its annotations here, so the adapter's endpoint
        // applies to every path in ReportContract.
        this.contract = restAdapter.create(ReportContract.class);
        this.accountManager = accountManager;
        this.reportRepository = reportRepository;
        this.reportTypeRepository = reportTypeRepository;
        this.statsManager = statsManager;
    }

    @Override
    public void createReport(final Report report, final NornetorCallback<Report> callback)
    {
        Logs.info(this, "report: " + report);
        // The report is wrapped in its wire payload; the server's answer is another payload turned
        // back into a Report, so the saved object is the server's version, not the argument.
        ReportPayload payload = new ReportPayload(report);
        contract.createReport(payload, new CommonRetrofitCallback<ReportPayload>(context, new Callback<ReportPayload>()
        {
            @Override
            public void success(ReportPayload payload, Response response)
            {
                handleCreatedReport(payload, response);
            }

            public void handleCreatedReport(ReportPayload payload, Response response)
            {
                Logs.info(this, "payload: " + payload);
                Report createdReport = payload.toReport();

                // The created report is added to the repository and counted as a sent contribution
                // before the caller is told, so a callback that reads the repository already finds
                // it.
                reportRepository.save(createdReport);
                statsManager.incrementStat(Stat.CONTRIBUTIONS_NB_TOTAL_SENT);

                // Exactly one outcome channel is used: the callback when given, otherwise a bus
                // event that any subscriber can pick up.
                if (callback != null)
                    callback.onSuccess(createdReport);
                else
                    bus.post(new CreateReportSuccessEvent(createdReport));
            }

            @Override
            public void failure(RetrofitError error)
            {
                // Creation is not retried, so a retryable failure reaches the caller on the first
                // attempt.
                Logs.error(this, error.getMessage());
                ClientFailure failure = ClientFailure.retrofit(context, error);

                if (callback != null)
                    callback.onFailure(failure);
                else
                    bus.post(new CreateReportFailedEvent(failure));
            }
        }));
    }

    @Override
    public void getReports(final NornetorCallback<List<Report>> callback)
    {
        // Starts with retried false so that at most one extra attempt is made.
        getReports(callback, false);
    }

    /**
     * retried records whether this is already the second attempt; a retryable failure on the first
     * call re-enters with true, and a failure on that second call is passed on whatever its kind.
     */
    private void getReports(final NornetorCallback<List<Report>> callback, final boolean retried)
    {
        Logs.method(this);
        contract.getReports(new CommonRetrofitCallback<ReportListPayload>(context, new Callback<ReportListPayload>()
        {
            @Override
            public void success(ReportListPayload reportListPayload, Response response)
            {
                handleReports(reportListPayload, response);
            }

            public void handleReports(ReportListPayload payload, Response response)
            {
                Logs.info(this, "payload: " + payload);
                // This same list object is both stored and delivered, so with
                // InMemoryReportRepository a later save(Report) also adds to the list the caller
                // received.
                final List<Report> entities = payload.toReports();
                // The list replaces the repository's contents, and the caller is told only inside
                // onTransactionEnd, so the result arrives once the store has finished; with
                // InMemoryReportRepository that happens before save returns.
                reportRepository.save(entities, new RepositoryTransactionListener()
                {
                    @Override
                    public void onTransactionEnd()
                    {
                        // Without a callback, a GetReportsSuccessEvent carries the same list that
                        // was just saved.
                        if (callback != null)
                            callback.onSuccess(entities);
                        else
                            bus.post(new GetReportsSuccessEvent(entities));
                    }
                });
            }

            @Override
            public void failure(RetrofitError error)
            {
                Logs.error(this, error.getMessage());
                // ClientFailure.retrofit turns the Retrofit error into the app's failure type,
                // whose isRetryable flag drives the single retry below.
                ClientFailure failure = ClientFailure.retrofit(context, error);
                // A retryable failure sends the same request once more with the same callback. A
                // failed retry, like a non-retryable failure, reaches the caller.
                if (failure.isRetryable() && !retried)
                    getReports(callback, true);
                else
                {
                    if (callback != null)
                        callback.onFailure(failure);
                    else
                        bus.post(new GetReportsFailedEvent(failure));
                }
            }
        }));
    }

    @Override
    public void getUserReports(final NornetorCallback<List<Report>> callback)
    {
        getUserReports(callback, false);
    }

    private void getUserReports(final NornetorCallback<List<Report>> callback, final boolean retried)
    {
        Logs.info(this, "getUserReports");
        // Filters the same reports endpoint by the current user's id as creatorId; the result is
        // not stored, so the full list in the repository is left as it was.
        contract.getUserReports(accountManager.getUser().getId(), new CommonRetrofitCallback<ReportListPayload>(context, new Callback<ReportListPayload>()
        {
            @Override
            public void success(ReportListPayload reportListPayload, Response response)
            {
                handleUserReports(reportListPayload, response);
            }

            public void handleUserReports(ReportListPayload payload, Response response)
            {
                Logs.info(this, "payload: " + payload);
                List<Report> reports = payload.toReports();
                if (callback != null)
                    callback.onSuccess(reports);
                else
                    bus.post(new GetUserReportsSuccessEvent(reports));
            }

            @Override
            public void failure(RetrofitError error)
            {
                Logs.error(this, error.getMessage());
                ClientFailure failure = ClientFailure.retrofit(context, error);
                // Same one-retry rule as getReports: the first retryable failure repeats the
                // request with retried true, and a second failure goes to the caller.
                if (failure.isRetryable() && !retried)
                    getUserReports(callback, true);
                else
                {
                    if (callback != null)
                        callback.onFailure(failure);
                    else
                        bus.post(new GetUserReportsFailedEvent(failure));
                }
            }
        }));
    }

    @Override
    public void getReportTypes(final NornetorCallback<List<ReportType>> callback)
    {
        getReportTypes(callback, false);
    }

    private void getReportTypes(final NornetorCallback<List<ReportType>> callback, final boolean retried)
    {
        Logs.method(this);
        // Report types use the same retry pattern; since SimpleReportManager asks for reports only
        // after types succeed, a types failure after its retry ends that manager's load.
        contract.getReportTypes(new CommonRetrofitCallback<ReportTypeListPayload>(context, new Callback<ReportTypeListPayload>()
        {
            @Override
            public void success(ReportTypeListPayload reportTypeListPayload, Response response)
            {
                handleReportTypes(reportTypeListPayload, response);
            }

            public void handleReportTypes(ReportTypeListPayload payload, Response response)
            {
                Logs.info(this, "payload: " + payload);
                List<ReportType> entities = payload.toReportTypes();
                // Saved synchronously before the callback, so the repository already holds the new
                // types when the caller runs.
                reportTypeRepository.save(entities);
                if (callback != null)
                    callback.onSuccess(entities);
                else
                    bus.post(new GetReportTypesSuccessEvent(entities));
            }

            @Override
            public void failure(RetrofitError error)
            {
                Logs.error(this, error.getMessage());
                ClientFailure failure = ClientFailure.retrofit(context, error);
                if (failure.isRetryable() && !retried)
                    getReportTypes(callback, true);
                else
                {
                    if (callback != null)
                        callback.onFailure(failure);
                    else
                        bus.post(new GetReportTypesFailedEvent(failure));
                }
            }
        }));
    }

    @Override
    public void getReportComments(final String reportId, final NornetorCallback<List<ReportComment>> callback)
    {
        getReportComments(reportId, callback, false);
    }

    private void getReportComments(final String reportId, final NornetorCallback<List<ReportComment>> callback, final boolean retried)
    {
        Logs.info(this, "reportId: " + reportId);
        // The report id goes into the URL path; the comments are handed over without being stored.
        contract.getReportComments(reportId, new CommonRetrofitCallback<ReportCommentListPayload>(context, new Callback<ReportCommentListPayload>()
        {
            @Override
            public void success(ReportCommentListPayload reportCommentListPayload, Response response)
            {
                handleReportComments(reportCommentListPayload, response);
            }

            public void handleReportComments(ReportCommentListPayload payload, Response response)
            {
                Logs.info(this, "payload: " + payload);
                List<ReportComment> entities = payload.toReportComments();
                if (callback != null)
                    callback.onSuccess(entities);
                else
                    bus.post(new GetReportCommentsSuccessEvent(entities));
            }

            @Override
            public void failure(RetrofitError error)
            {
                Logs.error(this, error.getMessage());
                ClientFailure failure = ClientFailure.retrofit(context, error);
                // Comment fetches retry once too, reusing the same report id.
                if (failure.isRetryable() && !retried)
                    getReportComments(reportId, callback, true);
                else
                {
                    if (callback != null)
                        callback.onFailure(failure);
                    else
                        bus.post(new GetReportCommentsFailedEvent(failure));
                }
            }
        }));
    }

    @Override
    public void createReportComment(final Report report, final ReportComment comment, final NornetorCallback<ReportComment> callback)
    {
        // The log guards against a null report because it runs before the validation check below.
        Logs.info(this, "reportId:"+(report != null ? report.id : null)+", comment:"+comment);
        // A missing report or comment fails at once with BAD_REQUEST and no HTTP call, reported
        // through the same callback-or-bus rule.
        if(report == null || comment == null)
        {
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);
            if(callback != null)
                callback.onFailure(failure);
            else
                bus.post(new CreateReportCommentFailedEvent(failure));
            return;
        }

        ReportCommentPayload payload = new ReportCommentPayload(comment);

        // String concatenation turns the report id into the path segment whatever its type.
        contract.createReportComments(""+report.id, payload, new CommonRetrofitCallback<ReportCommentPayload>(context, new Callback<ReportCommentPayload>()
        {
            @Override
            public void success(ReportCommentPayload payload, Response response)
            {
                handleCreatedComment(payload, response);
            }

            public void handleCreatedComment(ReportCommentPayload payload, Response response)
            {
                Logs.info(this, "payload: " + payload);
                ReportComment createdComment = payload.toReportComment();
                // A comment counts toward the same sent-contributions stat as a new report.
                statsManager.incrementStat(Stat.CONTRIBUTIONS_NB_TOTAL_SENT);
                if (callback != null)
                    callback.onSuccess(createdComment);
                else
                    bus.post(new CreateReportCommentSuccessEvent(createdComment));
            }

            @Override
            public void failure(RetrofitError error)
            {
                Logs.error(this, error.getMessage());
                ClientFailure failure = ClientFailure.retrofit(context, error);
                // Like createReport, comment creation reports failures without retrying.
                if (callback != null)
                    callback.onFailure(failure);
                else
                    bus.post(new CreateReportCommentFailedEvent(failure));
            }
        }));
    }
}
