/*
 * Declares one typed property per GeoAgglo column, named as in the table, for building queries and
 * conditions. The adapter takes its column list from getAllColumnProperties and builds its primary
 * condition from id.
 */
package fr.nornetor.core.geoagglos;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;

public final class GeoAgglo$Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {};

  public static final LongProperty id = new LongProperty(GeoAgglo.class, "id");

  public static final Property<String> shortName = new Property<String>(GeoAgglo.class, "shortName");

  public static final Property<String> longName = new Property<String>(GeoAgglo.class, "longName");

  public static final Property<Bounds> area = new Property<Bounds>(GeoAgglo.class, "area");

  public static final Property<GeoPoint> center = new Property<GeoPoint>(GeoAgglo.class, "center");

  /**
   * These are typed as Boolean, though the adapter stores the columns as 0 or 1 integers.
   */
  public static final Property<Boolean> hasBss = new Property<Boolean>(GeoAgglo.class, "hasBss");

  public static final Property<Boolean> hasRides = new Property<Boolean>(GeoAgglo.class, "hasRides");

  public static final Property<Boolean> hasPublicTransport = new Property<Boolean>(GeoAgglo.class, "hasPublicTransport");

  public static final Property<String> logo = new Property<String>(GeoAgglo.class, "logo");

  public static final Property<String> photo = new Property<String>(GeoAgglo.class, "photo");

  public static final Property<String> stats = new Property<String>(GeoAgglo.class, "stats");

  /**
   * Holds the column named order, which the SQL strings quote with backticks.
   */
  public static final IntProperty order = new IntProperty(GeoAgglo.class, "order");

  public static final IProperty[] getAllColumnProperties() {
    // The order must match the insert query's column list; a new array is built on each call, so
    // callers may change it freely.
    return new IProperty[]{id,shortName,longName,area,center,hasBss,hasRides,hasPublicTransport,logo,photo,stats,order};
  }
}
