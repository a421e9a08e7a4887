/*
 * Holds the DBFlow column properties used to build typed queries on PoiLabel rows, one per model
 * field. Each Property pairs the PoiLabel class with a column name, and getAllColumnProperties
 * gathers them all for queries that select every column.
 */
package fr.nornetor.core.pois;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import org.joda.time.DateTime;

/**
 * Column properties for PoiLabel queries. Each name must match a column in the creation query.
 */
public final class PoiLabel$Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
  };

  public static final Property<Long> id = new Property<Long>(PoiLabel.class, "id");

  public static final Property<DateTime> created = new Property<DateTime>(PoiLabel.class, "created");

  public static final Property<String> title = new Property<String>(PoiLabel.class, "title");

  public static final Property<String> description = new Property<String>(PoiLabel.class, "description");

  public static final Property<String> code = new Property<String>(PoiLabel.class, "code");

  public static final Property<String> icon = new Property<String>(PoiLabel.class, "icon");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the same order as the fields of PoiLabel.
    return new IProperty[] {id,created,title,description,code,icon};
  }
}
