/*
 * Transfer object for a report comment with all-string fields, converting to and from the
 * ReportComment domain type; the created timestamp travels as a string and is parsed only when
 * converting back to the domain type.
 */
package fr.nornetor.core.reports.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.reports.ReportComment;

import org.joda.time.DateTime;

public class ReportCommentPayload {

    public String id;
    public String creator;
    public String comment;
    public String created;

    /**
     * Copies id, creator and comment only; created is left null, so a payload built this way
     * carries no timestamp.
     */
    public ReportCommentPayload(ReportComment reportComment) {
        this.id = reportComment.id;
        this.creator = reportComment.creator;
        this.comment = reportComment.comment;
    }

    public ReportComment toReportComment() {
        ReportComment reportComment = new ReportComment();
        reportComment.id = this.id;
        reportComment.creator = this.creator;
        reportComment.comment = this.comment;
        // Parsing is delegated to DateTimePayload, and a null result is what the fallback below
        // replaces.
        reportComment.created = DateTimePayload.toDateTime(this.created);
        // Falls back to the current time when no creation date could be read
        if (reportComment.created == null) {
            reportComment.created = new DateTime();
        }
        return reportComment;
    }

    @Override
    public String toString() {
        return "ReportCommentPayload{" +
                "id='" + id + '\'' +
                ", creator='" + creator + '\'' +
                ", comment='" + comment + '\'' +
                ", created='" + created + '\'' +
                '}';
    }

}
