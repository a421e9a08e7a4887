package fr.nornetor.core.reports.webservices.payloads;

import fr.nornetor.core.reports.ReportType;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeListPayload extends ArrayList<ReportTypePayload> {

    /**
     * Converts every entry in list order; an empty payload gives an empty, non-null list.
     */
    public List<ReportType> toReportTypes() {
        List<ReportType> results = new ArrayList<>(size());
        for (ReportTypePayload payload : this) {
            results.add(payload.toReportType());
        }
        return results;
    }

}
