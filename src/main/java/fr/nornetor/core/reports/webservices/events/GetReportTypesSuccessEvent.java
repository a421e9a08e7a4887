package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.reports.ReportType;

import java.util.List;

/**
 * Carries the converted report types; the list reference is kept as given.
 */
public class GetReportTypesSuccessEvent {

    public List<ReportType> reportTypes;

    public GetReportTypesSuccessEvent(List<ReportType> reportTypes) {
        this.reportTypes = reportTypes;
    }

}
