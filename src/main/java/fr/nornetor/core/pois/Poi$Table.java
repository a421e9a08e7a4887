/*
 * Holds one column property per column of the Poi table. The adapter uses these properties as
 * cursor keys, and queries use them to build conditions such as the primary-key match.
 * PROPERTY_CONVERTER maps a backtick-quoted column name back to its property.
 * getAllColumnProperties lists all 22 properties in the adapter's INSERT order.
 */
package fr.nornetor.core.pois;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

public final class Poi$Table {
  /**
   * Matching is exact and case-sensitive on the quoted form, so "`title`" returns the title
   * property, while "title" without backticks falls to the default branch and returns null.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {

    // Maps a quoted column name to its property, or null when the column is unknown.
    public final IProperty fromName(String name) {
      switch(name) {
        case "`id`": {
          return id;
        }
        case "`latitude`": {
          return latitude;
        }
        case "`longitude`": {
          return longitude;
        }
        case "`created`": {
          return created;
        }
        case "`updated`": {
          return updated;
        }
        case "`creator`": {
          return creator;
        }
        case "`title`": {
          return title;
        }
        case "`description`": {
          return description;
        }
        case "`geoPoint`": {
          return geoPoint;
        }
        case "`address`": {
          return address;
        }
        case "`phone`": {
          return phone;
        }
        case "`email`": {
          return email;
        }
        case "`web`": {
          return web;
        }
        case "`city`": {
          return city;
        }
        case "`urlDetails`": {
          return urlDetails;
        }
        case "`referenceId`": {
          return referenceId;
        }
        case "`publicationStatus`": {
          return publicationStatus;
        }
        case "`isImported`": {
          return isImported;
        }
        case "`tags`": {
          return tags;
        }
        case "`photos`": {
          return photos;
        }
        case "`categories`": {
          return categories;
        }
        case "`labels`": {
          return labels;
        }
        default: {
          return null;
        }
      }
    }
  };

  /**
   * Typed Long to match Poi.id; this is the column used for the adapter's primary-key condition.
   */
  public static final Property<Long> id = new Property<Long>(Poi.class, "id");

  /**
   * Numeric property type for a REAL column; longitude below uses the same type.
   */
  public static final DoubleProperty latitude = new DoubleProperty(Poi.class, "latitude");

  public static final DoubleProperty longitude = new DoubleProperty(Poi.class, "longitude");

  /**
   * Typed as DateTime, the model type, although the column holds the converter's TEXT form.
   */
  public static final Property<DateTime> created = new Property<DateTime>(Poi.class, "created");

  public static final Property<DateTime> updated = new Property<DateTime>(Poi.class, "updated");

  public static final Property<String> creator = new Property<String>(Poi.class, "creator");

  public static final Property<String> title = new Property<String>(Poi.class, "title");

  public static final Property<String> description = new Property<String>(Poi.class, "description");

  /**
   * Typed as GeoPoint although the column stores the converter's string form; it is separate from
   * the latitude and longitude columns.
   */
  public static final Property<GeoPoint> geoPoint = new Property<GeoPoint>(Poi.class, "geoPoint");

  public static final Property<String> address = new Property<String>(Poi.class, "address");

  public static final Property<String> phone = new Property<String>(Poi.class, "phone");

  public static final Property<String> email = new Property<String>(Poi.class, "email");

  public static final Property<String> web = new Property<String>(Poi.class, "web");

  public static final Property<String> city = new Property<String>(Poi.class, "city");

  public static final Property<String> urlDetails = new Property<String>(Poi.class, "urlDetails");

  public static final Property<String> referenceId = new Property<String>(Poi.class, "referenceId");

  /**
   * The column holds the enum name as text.
   */
  public static final Property<PublicationStatus> publicationStatus = new Property<PublicationStatus>(Poi.class, "publicationStatus");

  /**
   * Typed Boolean although the column stores the INTEGER values 1 and 0.
   */
  public static final Property<Boolean> isImported = new Property<Boolean>(Poi.class, "isImported");

  public static final Property<String> tags = new Property<String>(Poi.class, "tags");

  public static final Property<PhotoList> photos = new Property<PhotoList>(Poi.class, "photos");

  /**
   * categories and labels share the IdList type and the same converter.
   */
  public static final Property<IdList> categories = new Property<IdList>(Poi.class, "categories");

  public static final Property<IdList> labels = new Property<IdList>(Poi.class, "labels");

  /**
   * A new array is built on every call, so a caller can change it without affecting others. The
   * order must match the adapter's INSERT column list.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,latitude,longitude,created,updated,creator,title,description,geoPoint,address,phone,email,web,city,urlDetails,referenceId,publicationStatus,isImported,tags,photos,categories,labels};
  }
}
