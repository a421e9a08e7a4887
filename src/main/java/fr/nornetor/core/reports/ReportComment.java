/*
 * A comment on a report: it holds the author, text and creation time, and exposes that time
 * through Reportable.
 */
package fr.nornetor.core.reports;

import org.joda.time.DateTime;

public class ReportComment implements Reportable {

    public String id;
    public String creator;
    public String comment;
    public DateTime created;

    @Override
    public String toString() {
        return "ReportComment{" +
                "id='" + id + '\'' +
                ", creator='" + creator + '\'' +
                ", comment='" + comment + '\'' +
                ", created='" + created + '\'' +
                '}';
    }

    @Override
    public DateTime getCreated() {
        return created;
    }

}
