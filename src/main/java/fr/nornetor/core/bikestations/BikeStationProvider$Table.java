/*
 * Declares one typed column handle per column of the BikeStationProvider table. Each handle is
 * tied to the model class and to the column name that the adapter uses as its ContentValues key
 * and in queries. getAllColumnProperties returns the handles in the same order as the INSERT
 * column list.
 */
package fr.nornetor.core.bikestations;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class BikeStationProvider$Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {};

  public static final LongProperty id = new LongProperty(BikeStationProvider.class, "id");

  public static final IntProperty geoAgglo = new IntProperty(BikeStationProvider.class, "geoAgglo");

  public static final Property<String> name = new Property<String>(BikeStationProvider.class, "name");

  public static final Property<String> logo = new Property<String>(BikeStationProvider.class, "logo");

  public static final Property<String> bssName = new Property<String>(BikeStationProvider.class, "bssName");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, so a caller may change it without affecting later calls.
    return new IProperty[]{id,geoAgglo,name,logo,bssName};
  }
}
