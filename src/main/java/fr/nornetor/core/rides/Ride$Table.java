/*
 * Declares the columns of the `Ride` table as typed DBFlow properties for building queries, and
 * maps quoted column names back to those properties. Each property pairs Ride.class with a column
 * name, which must match the strings Ride$Adapter uses in its SQL and in its cursor lookups.
 * getAllColumnProperties returns the properties in INSERT column order. PROPERTY_CONVERTER
 * resolves a name to the same static instances, so code comparing properties by identity sees one
 * object per column.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

public final class Ride$Table {
  /**
   * fromName expects the name wrapped in backticks, as in `id`. A bare id, or any name that is not
   * a column here, falls to the default branch and throws.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String column) {
      switch (column) {
        case "`id`": {
          return Ride$Table.id;
        }
        case "`latitude_center`": {
          return Ride$Table.latitude_center;
        }
        case "`longitude_center`": {
          return Ride$Table.longitude_center;
        }
        case "`latitude_a`": {
          return Ride$Table.latitude_a;
        }
        case "`longitude_a`": {
          return Ride$Table.longitude_a;
        }
        case "`latitude_b`": {
          return Ride$Table.latitude_b;
        }
        case "`longitude_b`": {
          return Ride$Table.longitude_b;
        }
        case "`title_sanitized`": {
          return Ride$Table.title_sanitized;
        }
        case "`creator`": {
          return Ride$Table.creator;
        }
        case "`created`": {
          return Ride$Table.created;
        }
        case "`updated`": {
          return Ride$Table.updated;
        }
        case "`reference_id`": {
          return Ride$Table.reference_id;
        }
        case "`geometry_condensed`": {
          return Ride$Table.geometry_condensed;
        }
        case "`difficulty`": {
          return Ride$Table.difficulty;
        }
        case "`distance`": {
          return Ride$Table.distance;
        }
        case "`title`": {
          return Ride$Table.title;
        }
        case "`description`": {
          return Ride$Table.description;
        }
        case "`publication_status`": {
          return Ride$Table.publication_status;
        }
        case "`is_loop`": {
          return Ride$Table.is_loop;
        }
        case "`is_highlighted`": {
          return Ride$Table.is_highlighted;
        }
        case "`url_details`": {
          return Ride$Table.url_details;
        }
        case "`theme_primary_color`": {
          return Ride$Table.theme_primary_color;
        }
        case "`theme_secondary_color`": {
          return Ride$Table.theme_secondary_color;
        }
        case "`icon`": {
          return Ride$Table.icon;
        }
        case "`area_wide`": {
          return Ride$Table.area_wide;
        }
        case "`geo_point_a_title`": {
          return Ride$Table.geo_point_a_title;
        }
        case "`geo_point_a`": {
          return Ride$Table.geo_point_a;
        }
        case "`geo_point_b_title`": {
          return Ride$Table.geo_point_b_title;
        }
        case "`geo_point_b`": {
          return Ride$Table.geo_point_b;
        }
        case "`geo_point_center`": {
          return Ride$Table.geo_point_center;
        }
        case "`route_atob`": {
          return Ride$Table.route_atob;
        }
        case "`route_btoa`": {
          return Ride$Table.route_btoa;
        }
        case "`themes`": {
          return Ride$Table.themes;
        }
        case "`pois`": {
          return Ride$Table.pois;
        }
        case "`photos`": {
          return Ride$Table.photos;
        }
        case "`steps`": {
          return Ride$Table.steps;
        }
        case "`medias`": {
          return Ride$Table.medias;
        }
        // Throwing rather than returning null makes a wrong table or a misspelled column fail at
        // lookup time instead of later in query building.
        default: {
          throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
      }
    }
  };

  /**
   * A LongProperty, so conditions can compare it with a primitive long; getPrimaryConditionClause
   * builds its id equality on this.
   */
  public static final LongProperty id = new LongProperty(Ride.class, "id");

  /**
   * The center and endpoint coordinates are DoubleProperty, matching the REAL columns and the
   * bindDouble calls in the adapter.
   */
  public static final DoubleProperty latitude_center = new DoubleProperty(Ride.class, "latitude_center");

  public static final DoubleProperty longitude_center = new DoubleProperty(Ride.class, "longitude_center");

  public static final DoubleProperty latitude_a = new DoubleProperty(Ride.class, "latitude_a");

  public static final DoubleProperty longitude_a = new DoubleProperty(Ride.class, "longitude_a");

  public static final DoubleProperty latitude_b = new DoubleProperty(Ride.class, "latitude_b");

  public static final DoubleProperty longitude_b = new DoubleProperty(Ride.class, "longitude_b");

  /**
   * A plain String property; the column name must equal the adapter's cursor key and its
   * getColumnIndex string, "title_sanitized".
   */
  public static final Property<String> title_sanitized = new Property<String>(Ride.class, "title_sanitized");

  public static final Property<String> creator = new Property<String>(Ride.class, "creator");

  /**
   * Typed by the model class DateTime, while the column holds converter text; turning one into the
   * other is the adapter's job, not this property's.
   */
  public static final Property<DateTime> created = new Property<DateTime>(Ride.class, "created");

  public static final Property<DateTime> updated = new Property<DateTime>(Ride.class, "updated");

  public static final Property<String> reference_id = new Property<String>(Ride.class, "reference_id");

  public static final Property<GeoMultiLineString> geometry_condensed = new Property<GeoMultiLineString>(Ride.class, "geometry_condensed");

  /**
   * Typed as the enum, while the column holds the constant name produced by name() in the adapter.
   */
  public static final Property<RideDifficulty> difficulty = new Property<RideDifficulty>(Ride.class, "difficulty");

  /**
   * An IntProperty to match the int field and the INTEGER column.
   */
  public static final IntProperty distance = new IntProperty(Ride.class, "distance");

  public static final Property<String> title = new Property<String>(Ride.class, "title");

  public static final Property<String> description = new Property<String>(Ride.class, "description");

  public static final Property<PublicationStatus> publication_status = new Property<PublicationStatus>(Ride.class, "publication_status");

  /**
   * Typed Boolean, while the column stores 1 or 0; the adapter does that translation.
   */
  public static final Property<Boolean> is_loop = new Property<Boolean>(Ride.class, "is_loop");

  public static final Property<Boolean> is_highlighted = new Property<Boolean>(Ride.class, "is_highlighted");

  public static final Property<String> url_details = new Property<String>(Ride.class, "url_details");

  public static final Property<String> theme_primary_color = new Property<String>(Ride.class, "theme_primary_color");

  public static final Property<String> theme_secondary_color = new Property<String>(Ride.class, "theme_secondary_color");

  public static final Property<String> icon = new Property<String>(Ride.class, "icon");

  public static final Property<AreaWide> area_wide = new Property<AreaWide>(Ride.class, "area_wide");

  public static final Property<String> geo_point_a_title = new Property<String>(Ride.class, "geo_point_a_title");

  /**
   * geo_point_a, geo_point_b and geo_point_center share the GeoPoint type and the same text
   * encoding.
   */
  public static final Property<GeoPoint> geo_point_a = new Property<GeoPoint>(Ride.class, "geo_point_a");

  public static final Property<String> geo_point_b_title = new Property<String>(Ride.class, "geo_point_b_title");

  public static final Property<GeoPoint> geo_point_b = new Property<GeoPoint>(Ride.class, "geo_point_b");

  public static final Property<GeoPoint> geo_point_center = new Property<GeoPoint>(Ride.class, "geo_point_center");

  public static final Property<String> route_atob = new Property<String>(Ride.class, "route_atob");

  public static final Property<String> route_btoa = new Property<String>(Ride.class, "route_btoa");

  /**
   * themes and pois are both IdList columns.
   */
  public static final Property<IdList> themes = new Property<IdList>(Ride.class, "themes");

  public static final Property<IdList> pois = new Property<IdList>(Ride.class, "pois");

  public static final Property<PhotoList> photos = new Property<PhotoList>(Ride.class, "photos");

  /**
   * Typed RideStepList; the adapter stores the list through rideStepListConverter.
   */
  public static final Property<RideStepList> steps = new Property<RideStepList>(Ride.class, "steps");

  public static final Property<MediaList> medias = new Property<MediaList>(Ride.class, "medias");

  /**
   * Builds a new array on each call, so a caller may change its copy without affecting others. The
   * order must match the column order of the adapter's INSERT text.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,latitude_center,longitude_center,latitude_a,longitude_a,latitude_b,longitude_b,title_sanitized,creator,created,updated,reference_id,geometry_condensed,difficulty,distance,title,description,publication_status,is_loop,is_highlighted,url_details,theme_primary_color,theme_secondary_color,icon,area_wide,geo_point_a_title,geo_point_a,geo_point_b_title,geo_point_b,geo_point_center,route_atob,route_btoa,themes,pois,photos,steps,medias};
  }
}
