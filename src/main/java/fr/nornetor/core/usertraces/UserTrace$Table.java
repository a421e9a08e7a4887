/*
 * Declares one query property per UserTrace column, named as in the adapter's SQL, for building
 * typed DBFlow conditions such as the adapter's id.eq clause. getAllColumnProperties lists them in
 * the same order as the insert and creation queries.
 */
package fr.nornetor.core.usertraces;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.engine.GeoLineString;

import org.joda.time.DateTime;

public final class UserTrace$Table {
  /**
   * An anonymous converter with no overrides, so it keeps the base class behaviour.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
  };

  /**
   * id and duration use LongProperty to match their primitive long fields. The other columns use
   * raw Property instances typed by the model type, even though the converted columns hold TEXT in
   * the table.
   */
  public static final LongProperty id = new LongProperty(UserTrace.class, "id");

  public static final Property<DateTime> created = new Property(UserTrace.class, "created");

  public static final Property<String> computedRouteId = new Property(UserTrace.class, "computedRouteId");

  public static final Property<String> title = new Property(UserTrace.class, "title");

  public static final Property<GeoLineString> geometry = new Property(UserTrace.class, "geometry");

  public static final Property<DoubleList> speeds = new Property(UserTrace.class, "speeds");

  public static final Property<DateTimeList> datetimes = new Property(UserTrace.class, "datetimes");

  public static final Property<Double> distance = new Property(UserTrace.class, "distance");

  public static final Property<DateTime> startDateTime = new Property(UserTrace.class, "startDateTime");

  public static final Property<DateTime> endDateTime = new Property(UserTrace.class, "endDateTime");

  public static final LongProperty duration = new LongProperty(UserTrace.class, "duration");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, in column order from id to duration.
    return new IProperty[]{id,created,computedRouteId,title,geometry,speeds,datetimes,distance,startDateTime,endDateTime,duration};
  }
}
