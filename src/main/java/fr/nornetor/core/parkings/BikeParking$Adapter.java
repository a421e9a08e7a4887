/*
 * Maps BikeParking objects to and from rows of the BikeParking table for the DBFlow library.
 * Values are written either into ContentValues keyed by column or into a prepared statement by
 * position, in both cases in the column order of the insert query. The location and updated fields
 * go through the GeoPoint and DateTime type converters taken from the database holder, and null
 * references become SQL NULL. loadFromCursor reverses the mapping, and the primary-key clause on
 * id drives the existence check.
 */
package fr.nornetor.core.parkings;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoPointConverter;
import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

/**
 * This is generated code. Please do not modify
 */
public final class BikeParking$Adapter extends ModelAdapter<BikeParking> {
  /**
   * Fetched once from the holder and reused for every bind and load, it turns DateTime values to
   * and from the text of the updated column.
   */
  private final DateTimeConverter dateTimeConverter;

  /**
   * Turns GeoPoint values to and from the text stored in the location column.
   */
  private final GeoPointConverter geoPointConverter;

  /**
   * The holder's converters for DateTime and GeoPoint are cast to these concrete converter
   * classes, so the holder must register exactly those types.
   */
  public BikeParking$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    this.dateTimeConverter  = ((DateTimeConverter)holder.getTypeConverterForClass(DateTime.class));
    this.geoPointConverter = ((GeoPointConverter)holder.getTypeConverterForClass(GeoPoint.class));
  }

  @Override
  public final Class<BikeParking> getModelClass() {
    return BikeParking.class;
  }

  @Override
  public final String getTableName() {
    // The name comes back quoted with backticks, ready to drop into SQL text.
    return "`BikeParking`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return BikeParking$Table.getAllColumnProperties();
  }

  /**
   * Fills values keyed by each column's cursor key. Primitives are written as they are and
   * isSheltered as 1 or 0, while null references, including a converter result of null, are stored
   * as SQL NULL.
   */
  public final void bindToInsertValues(ContentValues values, BikeParking model) {
    values.put(BikeParking$Table.id.getCursorKey(), model.id);
    values.put(BikeParking$Table.latitude.getCursorKey(), model.latitude);
    values.put(BikeParking$Table.longitude.getCursorKey(), model.longitude);
    String refgeoPoint = null;
    if (model.location != null) {
      refgeoPoint = geoPointConverter.getDBValue(model.location);
    }
    if (refgeoPoint != null) {
      values.put(BikeParking$Table.location.getCursorKey(), refgeoPoint);
    } else {
      values.putNull(BikeParking$Table.location.getCursorKey());
    }
    String refdateTime = null;
    if (model.updated != null) {
      refdateTime = dateTimeConverter.getDBValue(model.updated);
    }
    if (refdateTime != null) {
      values.put(BikeParking$Table.updated.getCursorKey(), refdateTime);
    } else {
      values.putNull(BikeParking$Table.updated.getCursorKey());
    }
    if (model.code != null) {
      values.put(BikeParking$Table.code.getCursorKey(), model.code);
    } else {
      values.putNull(BikeParking$Table.code.getCursorKey());
    }
    values.put(BikeParking$Table.isSheltered.getCursorKey(), model.isSheltered ? 1 : 0);
    values.put(BikeParking$Table.capacity.getCursorKey(), model.capacity);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BikeParking model) {
    // Updates reuse the insert mapping, so the id column is written too.
    bindToInsertValues(values, model);
  }

  /**
   * Binds the eight columns at positions start + 1 to start + 8, matching the column list in
   * getInsertStatementQuery; with start 0, id goes to 1 and capacity to 8. Reordering either side
   * shifts values into the wrong columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BikeParking model,
      int start) {
    statement.bindLong(start + 1, model.id);
    statement.bindDouble(start + 2, model.latitude);
    statement.bindDouble(start + 3, model.longitude);
    String refgeoPoint = null;
    if (model.location != null) {
      refgeoPoint  = geoPointConverter.getDBValue(model.location);
    }
    if (refgeoPoint != null) {
      statement.bindString(start + 4, refgeoPoint);
    } else {
      statement.bindNull(start + 4);
    }
    String refdateTime = null;
    if (model.updated != null) {
      refdateTime  = dateTimeConverter.getDBValue(model.updated);
    }
    if (refdateTime != null) {
      statement.bindString(start + 5, refdateTime);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.code != null) {
      statement.bindString(start + 6, model.code);
    } else {
      statement.bindNull(start + 6);
    }
    statement.bindLong(start + 7, model.isSheltered ? 1 : 0);
    statement.bindLong(start + 8, model.capacity);
  }

  /**
   * Both insert queries list the same eight columns in the order that the bind methods use.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `BikeParking`(`id`,`latitude`,`longitude`,`location`,`updated`,`code`,`isSheltered`,`capacity`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BikeParking`(`id`,`latitude`,`longitude`,`location`,`updated`,`code`,`isSheltered`,`capacity`) VALUES (?,?,?,?,?,?,?,?)";
  }

  /**
   * id is the primary key; isSheltered is kept as an INTEGER 0 or 1, and location and updated as
   * TEXT produced by the converters.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `BikeParking`(`id` INTEGER,`latitude` REAL,`longitude` REAL,`location` TEXT,`updated` TEXT,`code` TEXT,`isSheltered` INTEGER,`capacity` INTEGER, PRIMARY KEY(`id`));";
  }

  /**
   * Looks each column up by name, so a missing column and SQL NULL both fall back to defaults: 0
   * for numbers, false for isSheltered and null for objects.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, BikeParking model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_latitude = cursor.getColumnIndex("latitude");
    if (index_latitude != -1 && !cursor.isNull(index_latitude)) {
      model.latitude = cursor.getDouble(index_latitude);
    } else {
      model.latitude = 0;
    }
    int index_longitude = cursor.getColumnIndex("longitude");
    if (index_longitude != -1 && !cursor.isNull(index_longitude)) {
      model.longitude = cursor.getDouble(index_longitude);
    } else {
      model.longitude = 0;
    }
    int index_location = cursor.getColumnIndex("location");
    if (index_location != -1 && !cursor.isNull(index_location)) {
      model.location = geoPointConverter.getModelValue(cursor.getString(index_location));
    } else {
      model.location = null;
    }
    int index_updated = cursor.getColumnIndex("updated");
    if (index_updated != -1 && !cursor.isNull(index_updated)) {
      model.updated = dateTimeConverter.getModelValue(cursor.getString(index_updated));
    } else {
      model.updated = null;
    }
    int index_code = cursor.getColumnIndex("code");
    if (index_code != -1 && !cursor.isNull(index_code)) {
      model.code = cursor.getString(index_code);
    } else {
      model.code = null;
    }
    int index_isSheltered = cursor.getColumnIndex("isSheltered");
    if (index_isSheltered != -1 && !cursor.isNull(index_isSheltered)) {
      // Only a stored 1 reads back as true; any other integer gives false.
      model.isSheltered = cursor.getInt(index_isSheltered) == 1;
    } else {
      model.isSheltered = false;
    }
    int index_capacity = cursor.getColumnIndex("capacity");
    if (index_capacity != -1 && !cursor.isNull(index_capacity)) {
      model.capacity = cursor.getInt(index_capacity);
    } else {
      model.capacity = 0;
    }
  }

  /**
   * Counts rows matching the primary-key clause; any count above zero means a row with this
   * model's id is stored.
   */
  @Override
  public final boolean exists(BikeParking model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(BikeParking.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Identifies a row by id alone.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(BikeParking model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(BikeParking$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final BikeParking newInstance() {
    return new BikeParking();
  }
}
