/*
 * Transfer object for a report, mapping between the Report domain type and snake_case fields such
 * as osm_note_id and geo_point. The constructor fills only a subset of fields from a Report, while
 * toReport reads all of them back, parsing both timestamps and converting the nested geo point.
 */
package fr.nornetor.core.reports.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportStatus;

public class ReportPayload {

    protected long id;
    protected String creator;
    protected String created;
    protected String updated;
    protected ReportStatus status;
    protected String photo;
    protected long type;
    protected String description;
    protected String tags;
    protected String osm_note_id;
    protected String source;
    protected GeoPointPayload geo_point;

    /**
     * creator, created, updated, status, photo, osm_note_id and source stay null after this
     * constructor, and id and type are copied as plain longs.
     */
    public ReportPayload(Report report) {
        this.id = report.id;
        this.description = report.description;
        this.type = report.reportTypeId;
        this.tags = report.tags;
        this.geo_point = new GeoPointPayload(report.geoPoint);
    }

    public Report toReport() {
        Report report = new Report();
        report.id = id;
        report.creator = creator;
        // No fallback is applied to either timestamp here, unlike the comment payload; whatever
        // DateTimePayload returns is stored as is.
        report.created = DateTimePayload.toDateTime(created);
        report.updated = DateTimePayload.toDateTime(updated);
        report.status = status;
        report.photo = photo;
        report.reportTypeId = type;
        report.description = description;
        report.osmNoteId = osm_note_id;
        report.source = source;
        report.tags = tags;
        // geo_point is dereferenced without a check, so it must be non-null when toReport is
        // called.
        report.geoPoint = geo_point.toGeoPoint();
        return report;
    }

    @Override
    public String toString() {
        return "ReportPayload{" +
                "id='" + id + '\'' +
                ", creator=" + creator +
                ", created='" + created + '\'' +
                ", updated='" + updated + '\'' +
                ", status=" + status +
                ", photo='" + photo + '\'' +
                ", type='" + type + '\'' +
                ", description='" + description + '\'' +
                ", osm_note_id='" + osm_note_id + '\'' +
                ", source='" + source + '\'' +
                ", tags='" + tags + '\'' +
                ", geo_point=" + geo_point +
                '}';
    }

}
