package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.reports.Report;

/**
 * Carries the report returned by the server once created.
 */
public class CreateReportSuccessEvent {

    public Report report;

    public CreateReportSuccessEvent(Report report) {
        this.report = report;
    }

}
