/*
 * Declares the typed column properties of the UserPlace table, which the adapter uses for cursor
 * keys, for the primary-key condition and for the full column list. Each property ties a column
 * name to the model class and the Java type its value takes.
 */
package fr.nornetor.core.userplaces;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

public final class UserPlace$Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {

  };

  /**
   * The column names must match the names used in the adapter's queries and cursor lookups, since
   * loadFromCursor reads columns by these names.
   */
  public static final LongProperty id = new LongProperty(UserPlace.class, "id");

  public static final DoubleProperty latitude = new DoubleProperty(UserPlace.class, "latitude");

  public static final DoubleProperty longitude = new DoubleProperty(UserPlace.class, "longitude");

  /**
   * Declared with the model-side DateTime type; the stored form is the text that the adapter's
   * DateTime converter produces.
   */
  public static final Property<DateTime> created = new Property<>(UserPlace.class, "created");

  public static final Property<DateTime> updated = new Property<>(UserPlace.class, "updated");

  public static final Property<String> title = new Property<>(UserPlace.class, "title");

  public static final Property<String> address = new Property<>(UserPlace.class, "address");

  public static final Property<GeoPoint> geoPoint = new Property<>(UserPlace.class, "geoPoint");

  public static final Property<UserPlaceType> type = new Property<>(UserPlace.class, "type");

  /**
   * Builds a new array on each call, in the same order as the insert query columns.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,latitude,longitude,created,updated,title,address,geoPoint,type};
  }
}
