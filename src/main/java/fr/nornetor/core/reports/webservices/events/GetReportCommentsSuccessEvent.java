/*
 * Carries the ReportComment list from a successful comment fetch, keeping the reference it is
 * given rather than a copy.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.reports.ReportComment;

import java.util.List;

public class GetReportCommentsSuccessEvent {

    public List<ReportComment> comments;

    public GetReportCommentsSuccessEvent(List<ReportComment> comments) {
        this.comments = comments;
    }

}
