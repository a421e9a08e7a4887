package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.reports.Report;

import java.util.List;

/**
 * Carries the connected user's reports; the list reference is kept as given.
 */
public class GetUserReportsSuccessEvent {

    public List<Report> reports;

    public GetUserReportsSuccessEvent(List<Report> reports) {
        this.reports = reports;
    }

}
