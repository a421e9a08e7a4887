/*
 * Serializable description of a kind of report. Its flags say whether a report of this type needs
 * a location, description, photo or date, and whether it binds to OSM.
 */
package fr.nornetor.core.reports;

import java.io.Serializable;

public class ReportType implements Serializable {

    public long id;
    public String description;
    /**
     * Field named order, which the type sorts by.
     */
    public int order;
    public String title;
    public boolean bindOsm;
    public boolean needLocation;
    public boolean needDescription;
    public boolean needPhoto;
    public boolean needDate;

    @Override
    public String toString() {
        return "ReportType{" +
                "id='" + id + '\'' +
                ", description='" + description + '\'' +
                ", order=" + order +
                ", title='" + title + '\'' +
                ", bindOsm=" + bindOsm +
                ", needLocation=" + needLocation +
                ", needDescription=" + needDescription +
                ", needPhoto=" + needPhoto +
                ", needDate=" + needDate +
                '}';
    }
}
