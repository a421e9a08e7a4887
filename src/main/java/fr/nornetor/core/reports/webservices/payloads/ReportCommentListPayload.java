/*
 * A list of comment payloads that is itself an ArrayList, so it can be filled directly and then
 * converted into domain objects.
 */
package fr.nornetor.core.reports.webservices.payloads;

import fr.nornetor.core.reports.ReportComment;

import java.util.ArrayList;
import java.util.List;

public class ReportCommentListPayload extends ArrayList<ReportCommentPayload> {

    /**
     * Maps each element through toReportComment in list order into a new list; an empty payload
     * yields an empty list.
     */
    public List<ReportComment> toReportComments() {
        List<ReportComment> results = new ArrayList<>();
        for (ReportCommentPayload commentPayload : this) {
            results.add(commentPayload.toReportComment());
        }
        return results;
    }

}
