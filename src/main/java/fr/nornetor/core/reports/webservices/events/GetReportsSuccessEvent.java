package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.reports.Report;

import java.util.List;

/**
 * Carries the converted reports; the list reference is kept as given.
 */
public class GetReportsSuccessEvent {

    public List<Report> reports;

    public GetReportsSuccessEvent(List<Report> reports) {
        this.reports = reports;
    }

}
