/*
 * Declares one typed property per GeoLocationHistory column, and a converter that maps a cursor
 * column name back to its property by linear search.
 */
package fr.nornetor.core.geolocation.history;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

/**
 * Column properties of GeoLocationHistory, used to build queries on its table.
 */
public final class GeoLocationHistory$Table {
  /**
   * Compares the name with each property's cursor key in the order of getAllColumnProperties and
   * returns null when none matches, so callers must handle an unknown column.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      for (IProperty property : GeoLocationHistory$Table.getAllColumnProperties()) {
        if (property.getCursorKey().equals(columnName)) {
          return property;
        }
      }
      return null;
    }
  };

  public static final Property<DateTime> created = new Property<DateTime>(GeoLocationHistory.class, "created");

  public static final Property<GeoPoint> location = new Property<GeoPoint>(GeoLocationHistory.class, "location");

  public static final DoubleProperty realSpeed = new DoubleProperty(GeoLocationHistory.class, "realSpeed");

  public static final DoubleProperty averageSpeed = new DoubleProperty(GeoLocationHistory.class, "averageSpeed");

  public static final DoubleProperty locationProviderSpeed = new DoubleProperty(GeoLocationHistory.class, "locationProviderSpeed");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, in the same column order the adapter uses for its INSERT,
    // so a caller changing it affects no other caller.
    return new IProperty[]{created,location,realSpeed,averageSpeed,locationProviderSpeed};
  }
}
