/*
 * Web operations for reports, their types and their comments; each result or failure is delivered
 * through a NornetorCallback rather than returned.
 */
package fr.nornetor.core.reports.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportComment;
import fr.nornetor.core.reports.ReportType;

import java.util.List;

public interface ReportClient
{
    public void createReport(Report report, NornetorCallback<Report> callback);
    public void getReports(NornetorCallback<List<Report>> callback);
    public void getUserReports(NornetorCallback<List<Report>> callback);
    public void getReportTypes(NornetorCallback<List<ReportType>> callback);

    /**
     * Comments are read by report id but created against a full Report.
     */
    public void getReportComments(String reportId, NornetorCallback<List<ReportComment>> callback);
    public void createReportComment(Report report, ReportComment reportComment, NornetorCallback<ReportComment> callback);
}
