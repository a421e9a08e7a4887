/*
 * Decides whether report data must be fetched and drives the fetch. load checks availability,
 * staleness and connectivity, then either chains a report-type request and a report request
 * through ReportClient or finishes at once. A boolean preference acts as the ready flag: it is
 * cleared when loading starts and set again on each exit path shown here, just before the listener
 * is told. Data counts as stale when the repository is empty or a stored last-refresh timestamp is
 * more than one year old.
 */
package fr.nornetor.core.reports.managers;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Internet;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleReportManager implements ReportManager
{
    /**
     * Shared instance created on the first getInstance call; later calls return it and ignore
     * their arguments, though the public constructor still allows separate instances.
     */
    private static SimpleReportManager instance;
    private Context context;
    private ReportClient reportClient;
    private ReportRepository reportRepository;
    private ReportTypeRepository reportTypeRepository;

    public static SimpleReportManager getInstance(Context context, ReportClient reportClient, ReportRepository reportRepository, ReportTypeRepository reportTypeRepository)
    {
        if(instance == null)
            instance = new SimpleReportManager(context, reportClient, reportRepository, reportTypeRepository);
        return instance;
    }

    public SimpleReportManager(Context context, ReportClient reportClient, ReportRepository reportRepository, ReportTypeRepository reportTypeRepository)
    {
        this.context = context;
        this.reportClient = reportClient;
        this.reportRepository = reportRepository;
        this.reportTypeRepository = reportTypeRepository;
    }

    @Override
    public boolean isEnabled()
    {
        // Enabled needs both the feature to be available and the user preference to be on.
        return isAvailable() && Prefs.getBoolean(context, "show_reports");
    }

    @Override
    public boolean isAvailable()
    {
        return AppFeature.POIS.isAvailable(context);
    }

    @Override
    public boolean isDirty()
    {
        if (!isAvailable())
            return false;

        // An empty repository forces a refresh even offline; InMemoryReportRepository reports a
        // null list as not empty, so only a present, empty list lands here.
        if (reportRepository.isEmpty())
            return true;

        if (Internet.isAvailable(context) || reportRepository.isEmpty())
        {
            // Timestamp in milliseconds: with a refresh stored 13 months ago, plusYears(1) lands a
            // month in the past, so the data is dirty, while 11 months ago gives false.
            long lastRefreshTimeStamp = Prefs.getLong(context, "poi_date_last_refresh");
            DateTime lastRefresh = new DateTime(lastRefreshTimeStamp);
            DateTime now = new DateTime();
            return lastRefresh.plusYears(1).isBefore(now);
        }

        return false;
    }

    @Override
    public void load(final ReportManagerListener listener)
    {
        // Ready is cleared first so isReady reads false while a fetch may be in flight.
        setAsNotReady();

        // Only fetches when data is stale and the network is up; otherwise the existing data is
        // declared ready and the listener is called synchronously.
        if (isAvailable() && isDirty() && Internet.isAvailable(context))
            loadFromServer(listener);
        else
        {
            setAsReady();
            listener.onReportsLoaded();
        }
    }

    @Override
    public void firstLaunch(ReportManagerListener listener)
    {
        load(listener);
    }

    public void loadFromServer(final ReportManagerListener listener)
    {
        Logs.method(this);
        setAsNotReady();

        // Checked again because loadFromServer is public and can be called without going through
        // load.
        if(Internet.isAvailable(context))
        {
            reportClient.getReportTypes(new NornetorCallback<List<ReportType>>()
            {
                @Override
                public void onSuccess(List<ReportType> reportTypes)
                {
                    handleReportTypes(reportTypes);
                }

                @Override
                public void onFailure(ClientFailure failure)
                {
                    Logs.error(this, "failure: " + failure);
                    setAsReady();
                    listener.onReportsLoaded();
                }

                public void handleReportTypes(List<ReportType> reports)
                {
                    Logs.debug(this, "reports: " + reports.size());
                    // Reports are requested only after report types succeed; with
                    // ReportClientRetrofit each list is already stored in its repository before
                    // these callbacks run, so nothing is saved here.
                    reportClient.getReports(new NornetorCallback<List<Report>>()
                    {
                        @Override
                        public void onSuccess(List<Report> reports)
                        {
                            handleReports(reports);
                        }

                        @Override
                        public void onFailure(ClientFailure failure)
                        {
                            // A failure of either request still marks data ready and notifies the
                            // listener, so the caller is not left waiting for onReportsLoaded.
                            Logs.error(this, "failure: " + failure);
                            setAsReady();
                            listener.onReportsLoaded();
                        }

                        public void handleReports(List<Report> reports)
                        {
                            Logs.debug(this, "reports: " + reports.size());
                            setAsReady();
                            listener.onReportsLoaded();
                        }
                    });
                }
            });
        }
        else
        {
            setAsReady();
            listener.onReportsLoaded();
        }
    }

    @Override
    public boolean isReady()
    {
        // Persisted in preferences, so the flag is shared by every instance and survives restarts.
        return Prefs.getBoolean(context, "prefs_report_base_data_loaded");
    }

    @Override
    public void setAsReady()
    {
        Prefs.editBoolean(context, "prefs_report_base_data_loaded", true);
    }

    public void setAsNotReady()
    {
        Prefs.editBoolean(context, "prefs_report_base_data_loaded", false);
    }
}
