/*
 * Holds the RideTheme table's name, SQL text and per-column Property objects used by the adapter
 * and by query builders. The column order in INSERT_STATEMENT and getAllColumnProperties is the
 * order the adapter binds in. Adding or moving a column therefore means changing all three
 * together.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import org.joda.time.DateTime;

public final class RideTheme$Table {
  public static final String TABLE_NAME = "`RideTheme`";

  /**
   * Resolves a backquoted column name to RideTheme.class; any other name, including one without
   * backquotes, yields null.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
      @Override
      public Class getTableClass(String columnName) {
        switch (columnName) {
          case "`id`": { return RideTheme.class; }
          case "`created`": { return RideTheme.class; }
          case "`updated`": { return RideTheme.class; }
          case "`title`": { return RideTheme.class; }
          case "`description`": { return RideTheme.class; }
          case "`tags`": { return RideTheme.class; }
          case "`parent`": { return RideTheme.class; }
          default: return null;
        }
      }
    };

  public static final String INSERT_STATEMENT = "INSERT INTO `RideTheme`(`id`,`created`,`updated`,`title`,`description`,`tags`,`parent`) VALUES (?,?,?,?,?,?,?)";

  public static final Property<Long> id = new Property<Long>(RideTheme.class, "id");

  public static final Property<DateTime> created = new Property<DateTime>(RideTheme.class, "created");

  public static final Property<DateTime> updated = new Property<DateTime>(RideTheme.class, "updated");

  public static final Property<String> title = new Property<String>(RideTheme.class, "title");

  public static final Property<String> description = new Property<String>(RideTheme.class, "description");

  public static final Property<String> tags = new Property<String>(RideTheme.class, "tags");

  public static final Property<String> parent = new Property<String>(RideTheme.class, "parent");

  /**
   * Dates are stored as TEXT produced by the DateTimeConverter; IF NOT EXISTS leaves an existing
   * table untouched when this runs again.
   */
  public static final String CREATION_QUERY = "CREATE TABLE IF NOT EXISTS `RideTheme`(`id` INTEGER,`created` TEXT,`updated` TEXT,`title` TEXT,`description` TEXT,`tags` TEXT,`parent` TEXT, PRIMARY KEY(`id`));";

  public static final IProperty[] getAllColumnProperties() {
    // A fresh array is built on each call, so one caller changing it does not affect another.
    return new IProperty[]{id, created, updated, title, description, tags, parent};
  }
}
