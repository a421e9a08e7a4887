/*
 * Holds the column handles of the `BikeStation` table, used to build DBFlow queries and, in the
 * adapter, to key ContentValues. Each property is tied to BikeStation.class and to a column name
 * matching the creation query. The generic type records the model-side type, for example DateTime
 * for created, even though that column stores text through a converter. getAllColumnProperties
 * lists the handles in the same order as the columns of the insert statement.
 */
package fr.nornetor.core.bikestations;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

public final class BikeStation$Table {
  /**
   * An anonymous subclass that overrides nothing.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {};

  public static final Property<Long> id = new Property<Long>(BikeStation.class,"id");

  public static final DoubleProperty latitude = new DoubleProperty(BikeStation.class,"latitude");

  public static final DoubleProperty longitude = new DoubleProperty(BikeStation.class,"longitude");

  public static final Property<String> label_sanitized = new Property<String>(BikeStation.class,"label_sanitized");

  public static final Property<String> number = new Property<String>(BikeStation.class,"number");

  public static final Property<String> label = new Property<String>(BikeStation.class,"label");

  public static final Property<String> address = new Property<String>(BikeStation.class,"address");

  public static final Property<String> groupLabel = new Property<String>(BikeStation.class,"groupLabel");

  public static final Property<GeoPoint> location = new Property<GeoPoint>(BikeStation.class,"location");

  public static final Property<DateTime> created = new Property<DateTime>(BikeStation.class,"created");

  public static final Property<DateTime> updated = new Property<DateTime>(BikeStation.class,"updated");

  public static final IntProperty capacity = new IntProperty(BikeStation.class,"capacity");

  public static final IntProperty availableBikes = new IntProperty(BikeStation.class,"availableBikes");

  public static final IntProperty availablePlaces = new IntProperty(BikeStation.class,"availablePlaces");

  public static final Property<BikeStation.Status> status = new Property<BikeStation.Status>(BikeStation.class,"status");

  public static final Property<Boolean> isBonus = new Property<Boolean>(BikeStation.class,"isBonus");

  public static final Property<Boolean> isPos = new Property<Boolean>(BikeStation.class,"isPos");

  public static final Property<String> providerId = new Property<String>(BikeStation.class,"providerId");

  /**
   * Builds a new array on each call, so a caller that changes its entries does not change the
   * static fields.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,latitude,longitude,label_sanitized,number,label,address,groupLabel,location,created,updated,capacity,availableBikes,availablePlaces,status,isBonus,isPos,providerId};
  }
}
