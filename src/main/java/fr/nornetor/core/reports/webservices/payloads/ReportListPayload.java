package fr.nornetor.core.reports.webservices.payloads;

import fr.nornetor.core.reports.Report;

import java.util.ArrayList;
import java.util.List;

public class ReportListPayload extends ArrayList<ReportPayload> {

    /**
     * Converts every entry in list order; an empty payload gives an empty, non-null list.
     */
    public List<Report> toReports() {
        List<Report> results = new ArrayList<>(size());
        for (ReportPayload payload : this) {
            results.add(payload.toReport());
        }
        return results;
    }

}
