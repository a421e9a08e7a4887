/*
 * Stores UserTrace models in the SQLite table UserTrace through DBFlow's ModelAdapter contract.
 * The constructor takes four type converters from the DatabaseHolder. Every write path runs the
 * DateTime, GeoLineString, DoubleList and DateTimeList fields through them into TEXT, and
 * loadFromCursor runs the same converters back. The eleven columns, id through duration, appear in
 * one fixed order in the insert query, the statement binding offsets, the creation query and
 * UserTrace$Table.getAllColumnProperties, so a column added or moved must change all four
 * together. Rows are keyed on id alone, which drives both exists and the primary condition clause.
 */
package fr.nornetor.core.usertraces;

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

import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.DoubleListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoLineStringConverter;
import fr.nornetor.core.engine.GeoLineString;

import org.joda.time.DateTime;

public final class UserTrace$Adapter extends ModelAdapter<UserTrace> {
  private final DoubleListConverter doubleListConverter;

  private final DateTimeConverter dateTimeConverter;

  private final GeoLineStringConverter geoLineStringConverter;

  private final DateTimeListConverter dateTimeListConverter;

  /**
   * Each converter is looked up by model class and cast to a concrete converter type. The holder
   * must have exactly these types registered for those classes, or the cast throws
   * ClassCastException.
   */
  public UserTrace$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    doubleListConverter = (DoubleListConverter)holder.getTypeConverterForClass(DoubleList.class);
    dateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(DateTime.class);
    geoLineStringConverter = (GeoLineStringConverter)holder.getTypeConverterForClass(GeoLineString.class);
    dateTimeListConverter = (DateTimeListConverter)holder.getTypeConverterForClass(DateTimeList.class);
  }

  @Override
  public final Class<UserTrace> getModelClass() {
    return UserTrace.class;
  }

  @Override
  public final String getTableName() {
    return "`UserTrace`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserTrace$Table.getAllColumnProperties();
  }

  /**
   * Fills ContentValues under each column's cursor key. A null reference field is written as an
   * explicit NULL rather than left out, so an update through these values clears that column. The
   * primitives id and duration are always written.
   */
  public final void bindToInsertValues(ContentValues values, UserTrace model) {
    values.put(UserTrace$Table.id.getCursorKey(), model.id);
    String created;
    // Converted fields are checked for null twice: a null field skips the converter, and a
    // converter that returns null for a non-null value also stores NULL. For example, a null
    // created gives created null, and then putNull on the created key.
    created = model.created != null ? dateTimeConverter.getDBValue(model.created) : null;
    if (created != null) {
      values.put(UserTrace$Table.created.getCursorKey(), created);
    } else {
      values.putNull(UserTrace$Table.created.getCursorKey());
    }
    if (model.computedRouteId != null) {
      values.put(UserTrace$Table.computedRouteId.getCursorKey(), model.computedRouteId);
    } else {
      values.putNull(UserTrace$Table.computedRouteId.getCursorKey());
    }
    if (model.title != null) {
      values.put(UserTrace$Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(UserTrace$Table.title.getCursorKey());
    }
    String geometry;
    geometry = model.geometry != null ? geoLineStringConverter.getDBValue(model.geometry) : null;
    if (geometry != null) {
      values.put(UserTrace$Table.geometry.getCursorKey(), geometry);
    } else {
      values.putNull(UserTrace$Table.geometry.getCursorKey());
    }
    String speeds;
    speeds = model.speeds != null ? doubleListConverter.getDBValue(model.speeds) : null;
    if (speeds != null) {
      values.put(UserTrace$Table.speeds.getCursorKey(), speeds);
    } else {
      values.putNull(UserTrace$Table.speeds.getCursorKey());
    }
    String datetimes;
    datetimes = model.datetimes != null ? dateTimeListConverter.getDBValue(model.datetimes) : null;
    if (datetimes != null) {
      values.put(UserTrace$Table.datetimes.getCursorKey(), datetimes);
    } else {
      values.putNull(UserTrace$Table.datetimes.getCursorKey());
    }
    if (model.distance != null) {
      values.put(UserTrace$Table.distance.getCursorKey(), model.distance);
    } else {
      values.putNull(UserTrace$Table.distance.getCursorKey());
    }
    String startDateTime;
    startDateTime = model.startDateTime != null ? dateTimeConverter.getDBValue(model.startDateTime) : null;
    if (startDateTime != null) {
      values.put(UserTrace$Table.startDateTime.getCursorKey(), startDateTime);
    } else {
      values.putNull(UserTrace$Table.startDateTime.getCursorKey());
    }
    String endDateTime;
    endDateTime = model.endDateTime != null ? dateTimeConverter.getDBValue(model.endDateTime) : null;
    if (endDateTime != null) {
      values.put(UserTrace$Table.endDateTime.getCursorKey(), endDateTime);
    } else {
      values.putNull(UserTrace$Table.endDateTime.getCursorKey());
    }
    // duration is a primitive long, so an unset trace stores 0 and never NULL.
    values.put(UserTrace$Table.duration.getCursorKey(), model.duration);
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserTrace model) {
    // Insert and update share one mapping, so update values also carry the id column.
    bindToInsertValues(values, model);
  }

  /**
   * Binds the same eleven values by position, where start is the offset before the first
   * placeholder. With start 0, id goes to index 1 and duration to index 11, which matches the
   * column order of getInsertStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, UserTrace model,
      int start) {
    sqLiteStatement.bindLong(start + 1, model.id);
    String created;
    created = model.created != null ? dateTimeConverter.getDBValue(model.created) : null;
    if (created != null) {
      sqLiteStatement.bindString(start + 2, created);
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
    if (model.computedRouteId != null) {
      sqLiteStatement.bindString(start + 3, model.computedRouteId);
    } else {
      sqLiteStatement.bindNull(start + 3);
    }
    if (model.title != null) {
      sqLiteStatement.bindString(start + 4, model.title);
    } else {
      sqLiteStatement.bindNull(start + 4);
    }
    String geometry;
    geometry = model.geometry != null ? geoLineStringConverter.getDBValue(model.geometry) : null;
    if (geometry != null) {
      sqLiteStatement.bindString(start + 5, geometry);
    } else {
      sqLiteStatement.bindNull(start + 5);
    }
    String speeds;
    speeds = model.speeds != null ? doubleListConverter.getDBValue(model.speeds) : null;
    if (speeds != null) {
      sqLiteStatement.bindString(start + 6, speeds);
    } else {
      sqLiteStatement.bindNull(start + 6);
    }
    String datetimes;
    datetimes = model.datetimes != null ? dateTimeListConverter.getDBValue(model.datetimes) : null;
    if (datetimes != null) {
      sqLiteStatement.bindString(start + 7, datetimes);
    } else {
      sqLiteStatement.bindNull(start + 7);
    }
    // distance is the only REAL column, so it is bound with bindDouble; the converted text values
    // above all use bindString.
    if (model.distance != null) {
      sqLiteStatement.bindDouble(start + 8, model.distance);
    } else {
      sqLiteStatement.bindNull(start + 8);
    }
    String startDateTime;
    startDateTime = model.startDateTime != null ? dateTimeConverter.getDBValue(model.startDateTime) : null;
    if (startDateTime != null) {
      sqLiteStatement.bindString(start + 9, startDateTime);
    } else {
      sqLiteStatement.bindNull(start + 9);
    }
    String endDateTime;
    endDateTime = model.endDateTime != null ? dateTimeConverter.getDBValue(model.endDateTime) : null;
    if (endDateTime != null) {
      sqLiteStatement.bindString(start + 10, endDateTime);
    } else {
      sqLiteStatement.bindNull(start + 10);
    }
    // Like id at start + 1, duration is a primitive and is always bound as a long.
    sqLiteStatement.bindLong(start + 11, model.duration);
  }

  @Override
  public final String getInsertStatementQuery() {
    // There are eleven placeholders, one for each bound index from start + 1 to start + 11. The
    // column list must stay in step with bindToInsertStatement.
    return "INSERT INTO `UserTrace`(`id`,`created`,`computedRouteId`,`title`,`geometry`,`speeds`,`datetimes`,`distance`,`startDateTime`,`endDateTime`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The statement text is the same as in getInsertStatementQuery, and the two must change
    // together.
    return "INSERT INTO `UserTrace`(`id`,`created`,`computedRouteId`,`title`,`geometry`,`speeds`,`datetimes`,`distance`,`startDateTime`,`endDateTime`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the INTEGER primary key. The converted fields are TEXT, distance is REAL and duration
    // is INTEGER. IF NOT EXISTS leaves an existing table as it is, so editing this text does not
    // change the columns of a table that already exists.
    return "CREATE TABLE IF NOT EXISTS `UserTrace`(`id` INTEGER,`created` TEXT,`computedRouteId` TEXT,`title` TEXT,`geometry` TEXT,`speeds` TEXT,`datetimes` TEXT,`distance` REAL,`startDateTime` TEXT,`endDateTime` TEXT,`duration` INTEGER, PRIMARY KEY(`id`));";
  }

  /**
   * Reads columns by name rather than position, so the cursor may hold them in any order or hold
   * only some of them. A column that is missing (index -1) or NULL resets its field: 0 for id and
   * duration, null for the rest, so a reused model keeps no stale values.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, UserTrace model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_created = cursor.getColumnIndex("created");
    if(index_created != -1 && !cursor.isNull(index_created)) {
      // The stored text goes back through the same dateTimeConverter used on write; created,
      // startDateTime and endDateTime share it.
      model.created = dateTimeConverter.getModelValue(cursor.getString(index_created));
    } else {
      model.created = null;
    }
    int index_computedRouteId = cursor.getColumnIndex("computedRouteId");
    if(index_computedRouteId != -1 && !cursor.isNull(index_computedRouteId)) {
      model.computedRouteId = cursor.getString(index_computedRouteId);
    } else {
      model.computedRouteId = null;
    }
    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }
    int index_geometry = cursor.getColumnIndex("geometry");
    if(index_geometry != -1 && !cursor.isNull(index_geometry)) {
      // Geometry, speeds and datetimes each parse with their own converter, the same one the bind
      // methods use for that field.
      model.geometry = geoLineStringConverter.getModelValue(cursor.getString(index_geometry));
    } else {
      model.geometry = null;
    }
    int index_speeds = cursor.getColumnIndex("speeds");
    if(index_speeds != -1 && !cursor.isNull(index_speeds)) {
      model.speeds = doubleListConverter.getModelValue(cursor.getString(index_speeds));
    } else {
      model.speeds = null;
    }
    int index_datetimes = cursor.getColumnIndex("datetimes");
    if(index_datetimes != -1 && !cursor.isNull(index_datetimes)) {
      model.datetimes = dateTimeListConverter.getModelValue(cursor.getString(index_datetimes));
    } else {
      model.datetimes = null;
    }
    int index_distance = cursor.getColumnIndex("distance");
    if(index_distance != -1 && !cursor.isNull(index_distance)) {
      // A NULL distance stays null, unlike duration below, which falls back to 0.
      model.distance = cursor.getDouble(index_distance);
    } else {
      model.distance = null;
    }
    int index_startDateTime = cursor.getColumnIndex("startDateTime");
    if(index_startDateTime != -1 && !cursor.isNull(index_startDateTime)) {
      model.startDateTime = dateTimeConverter.getModelValue(cursor.getString(index_startDateTime));
    } else {
      model.startDateTime = null;
    }
    int index_endDateTime = cursor.getColumnIndex("endDateTime");
    if(index_endDateTime != -1 && !cursor.isNull(index_endDateTime)) {
      model.endDateTime = dateTimeConverter.getModelValue(cursor.getString(index_endDateTime));
    } else {
      model.endDateTime = null;
    }
    int index_duration = cursor.getColumnIndex("duration");
    if(index_duration != -1 && !cursor.isNull(index_duration)) {
      model.duration = cursor.getLong(index_duration);
    } else {
      model.duration = 0;
    }
  }

  @Override
  public final boolean exists(UserTrace model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary key clause on the given wrapper and reports true for
    // any count above zero.
    return new Select(Method.count()).from(UserTrace.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserTrace model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The clause matches on id only. For a model with id 7 it selects the row where id = 7, and an
    // unset id of 0 matches a row whose id is 0.
    clause.and(UserTrace$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final UserTrace newInstance() {
    // Returns a fresh UserTrace with default field values, ready to be filled by loadFromCursor.
    return new UserTrace();
  }
}
