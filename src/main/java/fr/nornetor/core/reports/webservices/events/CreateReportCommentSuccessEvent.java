/*
 * Holds the ReportComment produced by a successful comment creation, exposed as a public mutable
 * field.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.reports.ReportComment;

public class CreateReportCommentSuccessEvent {

    public ReportComment comment;

    public CreateReportCommentSuccessEvent(ReportComment comment) {
        this.comment = comment;
    }

}
