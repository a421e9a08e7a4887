/*
 * Declares the typed column handles of the `PoiCategory` table, one static Property per column,
 * which the adapter uses for cursor keys and query conditions.
 */
package fr.nornetor.core.pois;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import org.joda.time.DateTime;

public final class PoiCategory$Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
  };

  public static final Property<Long> id = new Property<Long>(PoiCategory.class, "id");

  public static final Property<String> creator = new Property<String>(PoiCategory.class, "creator");

  /**
   * Typed as DateTime while the column holds text; the adapter converts between the two.
   */
  public static final Property<DateTime> created = new Property<DateTime>(PoiCategory.class, "created");

  public static final Property<String> title = new Property<String>(PoiCategory.class, "title");

  public static final Property<String> description = new Property<String>(PoiCategory.class, "description");

  public static final Property<String> code = new Property<String>(PoiCategory.class, "code");

  public static final Property<String> tags = new Property<String>(PoiCategory.class, "tags");

  public static final Property<String> parent = new Property<String>(PoiCategory.class, "parent");

  /**
   * Builds a fresh array on each call, in the same order as the adapter's insert placeholders.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[] {id,creator,created,title,description,code,tags,parent};
  }
}
