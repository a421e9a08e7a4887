/*
 * Holds one ride set as a DBFlow model whose public fields are read and written directly by
 * RideSet$Adapter. It is also Serializable, so it can be passed as a whole object. The helper
 * methods derive presentation values from the title and icon fields, and the rides composition
 * list is serialized with the rest of the row.
 */
package fr.nornetor.core.rides;

import com.google.common.base.Strings;
import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.engine.GeoMultiLineString;

import java.io.Serializable;

import org.joda.time.DateTime;

public class RideSet extends BaseModel implements Serializable {

    /**
     * Stored as the table's primary key; loading a row whose id is missing or NULL sets it to 0.
     */
    public long id;

    public String creator;

    public DateTime created;

    public DateTime updated;

    public String title;

    public String description;

    public String themePrimaryColor;

	public String themeSecondaryColor;

    /**
     * An icon url. May be null.
     */
	public String icon;

    public AreaWide areaWide;

    public GeoMultiLineString geometryCondensed;

    /**
     * True only when icon is neither null nor the empty string.
     */
    public boolean hasIcon() {
        return !Strings.isNullOrEmpty(icon);
    }

    public PublicationStatus publicationStatus;

    public RideSetCompositionList rides;

    public IdList ridesId;

    /**
     * Builds a new Photo on each call from the current title and icon; the url may be null or
     * empty, so check hasIcon first.
     */
    public Photo getPhoto() {
        final Photo photo = new Photo();

        photo.title = this.title;
        photo.url = this.icon;

        return photo;
    }

    @Override
    public String toString() {
        // Prints only a subset of the fields; dates, colors, geometry, status and ridesId are left
        // out.
        return "RideSet{" +
                "title='" + title + '\'' +
                ", id=" + id +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", areaWide=" + areaWide +
                ", rides=" + rides +
                '}';
    }
}
