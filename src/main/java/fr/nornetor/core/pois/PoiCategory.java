/*
 * Plain data holder for one POI category row; DBFlow fills its public fields through the adapter.
 */
package fr.nornetor.core.pois;

import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

public class PoiCategory extends BaseModel  {

    public Long id;

    public String creator;

    public DateTime created;

    public String title;

    public String description;

    public String code;

    public String tags;

    public String parent;

    /**
     * Field order here differs from the column order, and created is not printed.
     */
    @Override
    public String toString() {
        return "PoiCategory{" +
                "id=" + id +
                ", parent='" + parent + '\'' +
                ", tags='" + tags + '\'' +
                ", code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                ", creator='" + creator + '\'' +
                '}';
    }
}
