/*
 * Holds typed column descriptors for the BikeParking table, one per stored field, used to build
 * DBFlow queries such as the adapter's id clause.
 */
package fr.nornetor.core.parkings;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

/**
 * This is generated code. Please do not modify
 */
public final class BikeParking$Table {
  /**
   * Anonymous converter that adds no members of its own.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {};

  public static final LongProperty id = new LongProperty(BikeParking.class, "id");

  public static final DoubleProperty latitude = new DoubleProperty(BikeParking.class, "latitude");

  public static final DoubleProperty longitude = new DoubleProperty(BikeParking.class, "longitude");

  public static final Property<GeoPoint> location = new Property<GeoPoint>(BikeParking.class, "location");

  public static final Property<DateTime> updated = new Property<DateTime>(BikeParking.class, "updated");

  public static final Property<String> code = new Property<String>(BikeParking.class, "code");

  public static final Property<Boolean> isSheltered = new Property<Boolean>(BikeParking.class, "isSheltered");

  public static final IntProperty capacity = new IntProperty(BikeParking.class, "capacity");

  /**
   * Returns a new array on each call, with the columns in the same order as the adapter's insert
   * query.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,latitude,longitude,location,updated,code,isSheltered,capacity};
  }
}
