/*
 * Poi record stored through DBFlow's BaseModel, with public fields that the adapter reads and
 * writes directly and that can be serialized. Besides the stored fields, it offers checks for
 * phone, website and photos, and the first photo's URL and thumbnail.
 */
package fr.nornetor.core.pois;

import com.google.common.base.Strings;
import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Poi extends BaseModel implements Serializable {

    /**
     * A boxed Long, so null is possible and is stored as SQL NULL.
     */
    public Long id;

    /**
     * latitude and longitude are stored separately from geoPoint, and nothing here keeps the two
     * in step.
     */
    public double latitude;

    public double longitude;

    public DateTime created;

    public DateTime updated;

    public String creator;

    public String title;

    public String description;

    public GeoPoint geoPoint;

    public String address;

    public String phone;

    public String email;

    public String web;

    public String city;

    public String urlDetails;

    public String referenceId;

    public PublicationStatus publicationStatus;

    public boolean isImported;

    public String tags;

    public PhotoList photos;

    public IdList categories;

    public IdList labels;

    /**
     * Pairs title with geoPoint; either one may be null.
     */
    public GeoAddress toGeoAddress() {
        return new GeoAddress(title, geoPoint);
    }

    /**
     * A null or empty phone string counts as no number.
     */
    public boolean hasPhoneNumber() {
        return !Strings.isNullOrEmpty(phone);
    }

    public boolean hasWebsite() {
        return !Strings.isNullOrEmpty(web);
    }

    /**
     * False when photos is null or empty, which guards the index-0 access in the two getters
     * below.
     */
    public boolean hasPhoto() {
        return photos != null && photos.size() > 0;
    }

    public String getMainPhoto() {
        // Returns the first photo's url, or null when there are no photos; the cast assumes the
        // list holds Photo objects.
        return hasPhoto() ? ((Photo) photos.get(0)).url : null;
    }

    public String getMainPhotoThumbnail() {
        return hasPhoto() ? ((Photo) photos.get(0)).thumbnail : null;
    }

    @Override
    public String toString() {
        // Covers only some fields; coordinates, dates, creator, status, isImported and tags are
        // left out.
        return "Poi{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", geoPoint=" + geoPoint +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", web='" + web + '\'' +
                ", city='" + city + '\'' +
                ", urlDetails='" + urlDetails + '\'' +
                ", referenceId='" + referenceId + '\'' +
                ", photos=" + photos +
                ", categories=" + categories +
                ", labels=" + labels +
                '}';
    }

    /**
     * Returns geoPoint, not a point built from latitude and longitude.
     */
    public GeoPoint getPoint() {
        return geoPoint;
    }
}
