/*
 * A serializable user report tied to a location, with a status and a report type id. Friendly and
 * unfriendly checks search the free-form tags string, and the creation date can be formatted for
 * display.
 */
package fr.nornetor.core.reports;

import com.google.common.base.Strings;

import fr.nornetor.core.engine.GeoPoint;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Report implements Reportable, Serializable {

    public long id;
    public String creator;
    public DateTime created;
    public DateTime updated;
    public ReportStatus status;
    public String photo;
    public long reportTypeId;
    public String description;
    public String osmNoteId;
    public String source;
    public String tags;
    public GeoPoint geoPoint;

    /**
     * True when tags contains the text of ReportTag.CyclistFriendly.
     */
    public boolean isFriendly() {
        return hasTag(ReportTag.CyclistFriendly);
    }

    public boolean isUnfriendly() {
        return hasTag(ReportTag.CyclistUnfriendly);
    }

    /**
     * Substring search on the whole tags string; null or empty tags always give false.
     */
    private boolean hasTag(ReportTag tag) {
        return !Strings.isNullOrEmpty(tags) && tags.contains(tag.toString());
    }

    @Override
    public String toString() {
        return "Report{" +
                "id='" + id + '\'' +
                ", creator='" + creator + '\'' +
                ", created='" + created + '\'' +
                ", updated='" + updated + '\'' +
                ", status=" + status +
                ", photo='" + photo + '\'' +
                ", type=" + reportTypeId +
                ", description='" + description + '\'' +
                ", osmNoteId='" + osmNoteId + '\'' +
                ", source='" + source + '\'' +
                ", tags='" + tags + '\'' +
                ", location=" + geoPoint +
                '}';
    }

    public String getFormattedCreated() {
        // Pattern "d MMMM" gives the day and the full month name, such as "5 March", in the
        // default locale. A null date gives "".
        return (created != null) ? created.toString("d MMMM") : "";
    }

    @Override
    public DateTime getCreated() {
        return created;
    }
}
