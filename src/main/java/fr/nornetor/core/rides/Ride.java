/*
 * Holds one ride as public fields that Ride$Adapter reads and writes directly, so field names and
 * types must stay in step with the adapter and with Ride$Table. Besides the stored columns, it
 * offers presence checks over the optional lists and points, first-photo lookups built on
 * hasPhoto, a compact toString, and conversions to Bounds and GeoAddress.
 */
package fr.nornetor.core.rides;

import com.google.common.base.Strings;
import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Ride extends BaseModel implements Serializable {

    /**
     * Sole primary key; loadFromCursor sets it to 0 when the column is null or absent.
     */
    public long id;

    public double latitude_center;

    public double longitude_center;

    public double latitude_a;

    public double longitude_a;

    public double latitude_b;

    public double longitude_b;

    public String title_sanitized;

    public String creator;

    public DateTime created;

    public DateTime updated;

    public String reference_id;

    public GeoMultiLineString geometry_condensed;

    public RideDifficulty difficulty;

    /**
     * A primitive, so 0 is both the default and the value loaded from a NULL column.
     */
    public int distance;

    public String title;

    public String description;

    public PublicationStatus publication_status;

    /**
     * Stored as 1 or 0; only a stored 1 loads back as true.
     */
    public boolean is_loop;

    public boolean is_highlighted;

    public String url_details;

    public String theme_primary_color;

    public String theme_secondary_color;

    public String icon;

    public AreaWide area_wide;

    public String geo_point_a_title;

    public GeoPoint geo_point_a;

    public String geo_point_b_title;

    public GeoPoint geo_point_b;

    public GeoPoint geo_point_center;

    public String route_atob;

    public String route_btoa;

    public IdList themes;

    public IdList pois;

    public PhotoList photos;

    public RideStepList steps;

    public MediaList medias;

    /**
     * A null list and an empty list both count as having no steps.
     */
    public boolean hasStep() {
        return steps != null && steps.size() > 0;
    }

    /**
     * A null icon and an empty icon both give false.
     */
    public boolean hasIcon() {
        return !Strings.isNullOrEmpty(icon);
    }

    public boolean hasPoi() {
        return pois != null && pois.size() > 0;
    }

    public boolean hasPhoto() {
        return photos != null && photos.size() > 0;
    }

    /**
     * Scans themes in order, comparing each stored id with theme.id, and returns at the first
     * match. A null themes list gives false.
     */
    public boolean hasTheme(RideTheme theme) {
        if (themes != null) {
            for (Long theme_id : themes) {
                if (theme.id == theme_id)
                    return true;
            }
        }
        return false;
    }

    public boolean hasStart() {
        return geo_point_a != null;
    }

    public boolean hasEnd() {
        return geo_point_b != null;
    }

    /**
     * The first photo counts as the main one; the hasPhoto guard avoids calling get(0) on a null
     * or empty list and returns null instead.
     */
    public String getMainPhoto() {
        return hasPhoto() ? photos.get(0).url : null;
    }

    public String getMainPhotoThumbnail() {
        return hasPhoto() ? photos.get(0).thumbnail : null;
    }

    @Override
    public String toString() {
        // Sums the points over every line string, so the output shows a count rather than the
        // whole geometry; for example, lines of 10 and 15 points print geometry_condensed=25
        // points.
        int count = 0;
        if (geometry_condensed != null) {
            for (GeoLineString geoSupplementaryPoints : geometry_condensed) {
                count += geoSupplementaryPoints.size();
            }
        }
        // A description longer than 50 characters is cut to its first 50; a shorter, empty or null
        // one is printed as is.
        return "Ride{" +
            "id=" + id +
            ", creator='" + creator + '\'' +
            ", reference_id='" + reference_id + '\'' +
            ", difficulty=" + difficulty +
            ", distance=" + distance +
            ", title='" + title + '\'' +
            ", description='" + (!Strings.isNullOrEmpty(description) && description.length() > 50 ? description.substring(0, 50) : description) + '\'' +
            ", publication_status=" + publication_status +
            ", is_loop=" + is_loop +
            ", is_highlighted=" + is_highlighted +
            ", url_details='" + url_details + '\'' +
            ", theme_primary_color='" + theme_primary_color + '\'' +
            ", theme_secondary_color='" + theme_secondary_color + '\'' +
            ", icon='" + icon + '\'' +
            ", area_wide=" + area_wide +
            ", geo_point_a_title='" + geo_point_a_title + '\'' +
            ", geo_point_a=" + geo_point_a +
            ", geo_point_b_title='" + geo_point_b_title + '\'' +
            ", geo_point_b=" + geo_point_b +
            ", geo_point_center=" + geo_point_center +
            ", themes=" + themes +
            ", pois=" + pois +
            ", steps=" + steps +
            ", medias=" + medias +
            ", photos=" + photos +
            ", route_atob=" + route_atob +
            ", route_btoa=" + route_btoa +
            ", geometry_condensed=" + count +
            " points" +
            '}';
    }

    public Bounds getBounds() {
        // Requires geometry_condensed to be set, since its bounds are read directly; the result is
        // wrapped in a new Bounds.
        Bounds result = new Bounds(geometry_condensed.getBounds());
        return result;
    }

    public GeoAddress toGeoAddress() {
        // Uses the title and the start point, which may be null (see hasStart), and tags the
        // address with this ride's id so it can be traced back to the ride.
        GeoAddress geoAddress = new GeoAddress(title, geo_point_a);
        geoAddress.setIdRide(id);

        return geoAddress;
    }

}
