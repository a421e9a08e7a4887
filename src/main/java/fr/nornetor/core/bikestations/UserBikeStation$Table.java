/*
 * Column handles for the UserBikeStation table. created is typed as DateTime even though the
 * adapter stores it as text through the converter. getAllColumnProperties returns them in INSERT
 * column order.
 */
package fr.nornetor.core.bikestations;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import org.joda.time.DateTime;

public final class UserBikeStation$Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {};

  public static final LongProperty idBikeStation = new LongProperty(UserBikeStation.class, "idBikeStation");

  public static final Property<DateTime> created = new Property<DateTime>(UserBikeStation.class, "created");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{idBikeStation,created};
  }
}
