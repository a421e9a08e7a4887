/*
 * Maps UserPlace objects onto the UserPlace SQLite table through DBFlow's ModelAdapter contract.
 * Writes go through bindToInsertValues or bindToInsertStatement, which both emit the nine columns
 * in the order of the insert query. loadFromCursor reads them back by column name. DateTime and
 * GeoPoint values go through converters fetched from the database holder, and the enum type is
 * stored by its constant name. Row identity rests only on id, which drives both exists and
 * getPrimaryConditionClause.
 */
package fr.nornetor.core.userplaces;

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

public final class UserPlace$Adapter extends ModelAdapter<UserPlace> {
  /**
   * Both converters are looked up once in the constructor and then reused by every bind and load
   * call.
   */
  private final DateTimeConverter dateTimeConverter;

  private final GeoPointConverter geoPointConverter;

  public UserPlace$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The casts assume the holder registered exactly these converter classes for DateTime and
    // GeoPoint; any other registration throws ClassCastException while the adapter is being built.
    dateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
    geoPointConverter = (GeoPointConverter) holder.getTypeConverterForClass(GeoPoint.class);
  }

  @Override
  public final Class<UserPlace> getModelClass() {
    return UserPlace.class;
  }

  @Override
  public final String getTableName() {
    return "`UserPlace`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserPlace$Table.getAllColumnProperties();
  }

  /**
   * Fills ContentValues keyed by each column's cursor key; primitives go in directly, while each
   * nullable field becomes an explicit SQL NULL when absent.
   */
  public final void bindToInsertValues(ContentValues values, UserPlace model) {
    values.put(UserPlace$Table.id.getCursorKey(), model.id);
    values.put(UserPlace$Table.latitude.getCursorKey(), model.latitude);
    values.put(UserPlace$Table.longitude.getCursorKey(), model.longitude);
    // A null DateTime skips the converter, and a converter returning null also leads to putNull,
    // so both cases store NULL.
    String refcreated = null;
    if (model.created != null) {
      refcreated = dateTimeConverter.getDBValue(model.created);
    }
    if (refcreated != null) {
      values.put(UserPlace$Table.created.getCursorKey(), refcreated);
    } else {
      values.putNull(UserPlace$Table.created.getCursorKey());
    }
    String refupdated = null;
    if (model.updated != null) {
      refupdated = dateTimeConverter.getDBValue(model.updated);
    }
    if (refupdated != null) {
      values.put(UserPlace$Table.updated.getCursorKey(), refupdated);
    } else {
      values.putNull(UserPlace$Table.updated.getCursorKey());
    }
    if (model.title != null) {
      values.put(UserPlace$Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(UserPlace$Table.title.getCursorKey());
    }
    if (model.address != null) {
      values.put(UserPlace$Table.address.getCursorKey(), model.address);
    } else {
      values.putNull(UserPlace$Table.address.getCursorKey());
    }
    String refgeoPoint = null;
    if (model.geoPoint != null) {
      refgeoPoint = geoPointConverter.getDBValue(model.geoPoint);
    }
    if (refgeoPoint != null) {
      values.put(UserPlace$Table.geoPoint.getCursorKey(), refgeoPoint);
    } else {
      values.putNull(UserPlace$Table.geoPoint.getCursorKey());
    }
    // The enum is stored as its name(), so renaming a UserPlaceType constant breaks the reading of
    // rows already stored under the old name.
    String reftype = null;
    if (model.type != null) {
      reftype = model.type.name();
    }
    if (reftype != null) {
      values.put(UserPlace$Table.type.getCursorKey(), reftype);
    } else {
      values.putNull(UserPlace$Table.type.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserPlace model) {
    // Updates use the same full column set as inserts, id included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserPlace model, int start) {
    // Placeholders are 1-based and shifted by start; with start 0, id binds to slot 1 and type to
    // slot 9, matching the column order of getInsertStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindDouble(2 + start, model.latitude);
    statement.bindDouble(3 + start, model.longitude);
    String refcreated = null;
    if (model.created != null) {
      refcreated = dateTimeConverter.getDBValue(model.created);
    }
    if (refcreated != null) {
      statement.bindString(4 + start, refcreated);
    } else {
      statement.bindNull(4 + start);
    }
    String refupdated = null;
    if (model.updated != null) {
      refupdated = dateTimeConverter.getDBValue(model.updated);
    }
    if (refupdated != null) {
      statement.bindString(5 + start, refupdated);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.title != null) {
      statement.bindString(6 + start, model.title);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.address != null) {
      statement.bindString(7 + start, model.address);
    } else {
      statement.bindNull(7 + start);
    }
    String refgeoPoint = null;
    if (model.geoPoint != null) {
      refgeoPoint = geoPointConverter.getDBValue(model.geoPoint);
    }
    if (refgeoPoint != null) {
      statement.bindString(8 + start, refgeoPoint);
    } else {
      statement.bindNull(8 + start);
    }
    String reftype = null;
    if (model.type != null) {
      reftype = model.type.name();
    }
    if (reftype != null) {
      statement.bindString(9 + start, reftype);
    } else {
      statement.bindNull(9 + start);
    }
  }

  @Override
  public final String getInsertStatementQuery() {
    // Both query strings list the same nine columns in the same order, which the bind indexes
    // above depend on.
    return "INSERT INTO `UserPlace`(`id`,`latitude`,`longitude`,`created`,`updated`,`title`,`address`,`geoPoint`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserPlace`(`id`,`latitude`,`longitude`,`created`,`updated`,`title`,`address`,`geoPoint`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `UserPlace`(`id` INTEGER,`latitude` REAL,`longitude` REAL,`created` TEXT,`updated` TEXT,`title` TEXT,`address` TEXT,`geoPoint` TEXT,`type` null, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UserPlace model) {
    // getColumnIndex returns -1 for a column missing from the cursor; a missing or NULL column
    // falls back to 0 for the numeric fields and to null for the object fields, so a partial
    // projection still loads.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_latitude = cursor.getColumnIndex("latitude");
    if(index_latitude != -1 && !cursor.isNull(index_latitude)) {
      model.latitude = cursor.getDouble(index_latitude);
    } else {
      model.latitude = 0;
    }
    int index_longitude = cursor.getColumnIndex("longitude");
    if(index_longitude != -1 && !cursor.isNull(index_longitude)) {
      model.longitude = cursor.getDouble(index_longitude);
    } else {
      model.longitude = 0;
    }
    int index_created = cursor.getColumnIndex("created");
    if(index_created != -1 && !cursor.isNull(index_created)) {
      model.created = dateTimeConverter.getModelValue(cursor.getString(index_created));
    } else {
      model.created = null;
    }
    int index_updated = cursor.getColumnIndex("updated");
    if(index_updated != -1 && !cursor.isNull(index_updated)) {
      model.updated = dateTimeConverter.getModelValue(cursor.getString(index_updated));
    } else {
      model.updated = null;
    }
    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }
    int index_address = cursor.getColumnIndex("address");
    if(index_address != -1 && !cursor.isNull(index_address)) {
      model.address = cursor.getString(index_address);
    } else {
      model.address = null;
    }
    int index_geoPoint = cursor.getColumnIndex("geoPoint");
    if(index_geoPoint != -1 && !cursor.isNull(index_geoPoint)) {
      model.geoPoint = geoPointConverter.getModelValue(cursor.getString(index_geoPoint));
    } else {
      model.geoPoint = null;
    }
    int index_type = cursor.getColumnIndex("type");
    if(index_type != -1 && !cursor.isNull(index_type)) {
      // valueOf throws IllegalArgumentException if the stored text matches no UserPlaceType
      // constant.
      model.type = UserPlaceType.valueOf(cursor.getString(index_type));
    } else {
      model.type = null;
    }
  }

  @Override
  public final boolean exists(UserPlace model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered by the primary key, so a model exists if any row has the same
    // id.
    return new Select(Method.count()).from(UserPlace.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserPlace model) {
    // Identity is the id alone; two places with equal coordinates but different ids are separate
    // rows.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(UserPlace$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final UserPlace newInstance() {
    return new UserPlace();
  }
}
