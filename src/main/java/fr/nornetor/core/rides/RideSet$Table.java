/*
 * Declares typed column handles for the RideSet table, each bound to the RideSet class and a
 * column name. RideSet$Adapter uses them for ContentValues keys and for its id condition, and
 * getAllColumnProperties supplies the full column list. The generic parameter records the Java
 * field type, while RideSet$Adapter decides how each value is actually stored.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.engine.GeoMultiLineString;

import org.joda.time.DateTime;

public final class RideSet$Table {
  /**
   * Empty anonymous implementation that adds no behaviour beyond the interface defaults.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {

  };

  /**
   * A LongProperty, so the adapter's primary clause can call eq with the model's long id.
   */
  public static final LongProperty id = new LongProperty(RideSet.class, "id");

  public static final Property<String> creator = new Property<String>(RideSet.class, "creator");

  /**
   * Typed as DateTime although the column holds the converter's text form.
   */
  public static final Property<DateTime> created = new Property<DateTime>(RideSet.class, "created");

  public static final Property<DateTime> updated = new Property<DateTime>(RideSet.class, "updated");

  public static final Property<String> title = new Property<String>(RideSet.class, "title");

  public static final Property<String> description = new Property<String>(RideSet.class, "description");

  public static final Property<String> themePrimaryColor = new Property<String>(RideSet.class, "themePrimaryColor");

  public static final Property<String> themeSecondaryColor = new Property<String>(RideSet.class, "themeSecondaryColor");

  public static final Property<String> icon = new Property<String>(RideSet.class, "icon");

  public static final Property<AreaWide> areaWide = new Property<AreaWide>(RideSet.class, "areaWide");

  public static final Property<GeoMultiLineString> geometryCondensed = new Property<GeoMultiLineString>(RideSet.class, "geometryCondensed");

  public static final Property<PublicationStatus> publicationStatus = new Property<PublicationStatus>(RideSet.class, "publicationStatus");

  public static final Property<RideSetCompositionList> rides = new Property<RideSetCompositionList>(RideSet.class, "rides");

  public static final Property<IdList> ridesId = new Property<IdList>(RideSet.class, "ridesId");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on every call, so a caller can modify it without affecting other callers;
    // its order matches the column order of the insert query.
    return new IProperty[]{id,creator,created,updated,title,description,themePrimaryColor,themeSecondaryColor,icon,areaWide,geometryCondensed,publicationStatus,rides,ridesId};
  }
}
