/*
 * Public-field transfer object for a report type, turned into the ReportType domain object by a
 * field-by-field copy in which snake_case names map to camelCase ones.
 */
package fr.nornetor.core.reports.webservices.payloads;

import fr.nornetor.core.reports.ReportType;

public class ReportTypePayload {

    public long id;
    public String description;
    public int order;
    public String title;
    public boolean bind_osm;
    public boolean need_location;
    public boolean need_description;
    public boolean need_photo;
    public boolean need_date;

    /**
     * A plain copy with no validation or defaults: primitive fields the payload never set arrive
     * as 0 or false and pass straight through.
     */
    public ReportType toReportType() {
        ReportType reportType = new ReportType();
        reportType.id = this.id;
        reportType.description = this.description;
        reportType.order = this.order;
        reportType.title = this.title;
        reportType.bindOsm = this.bind_osm;
        reportType.needLocation = this.need_location;
        reportType.needDescription = this.need_description;
        reportType.needPhoto = this.need_photo;
        reportType.needDate = this.need_date;
        return reportType;
    }

    /**
     * Labels use the camelCase domain names rather than the payload's snake_case field names.
     */
    @Override
    public String toString() {
        return "ReportTypePayload{" +
                "id='" + id + '\'' +
                ", description='" + description + '\'' +
                ", order=" + order +
                ", title='" + title + '\'' +
                ", bindOsm=" + bind_osm +
                ", needLocation=" + need_location +
                ", needDescription=" + need_description +
                ", needPhoto=" + need_photo +
                ", needDate=" + need_date +
                '}';
    }

}
