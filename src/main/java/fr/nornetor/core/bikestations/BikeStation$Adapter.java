/*
 * Maps BikeStation objects to and from the `BikeStation` SQLite table through DBFlow's
 * ModelAdapter contract. Writes go either through ContentValues keyed by each column's cursor key,
 * or through positional binding of an 18-placeholder INSERT whose column order matches
 * getInsertStatementQuery and BikeStation$Table.getAllColumnProperties. Reads go through
 * loadFromCursor, which looks columns up by name. DateTime and GeoPoint fields pass through
 * converters fetched once from the DatabaseHolder in the constructor, the status enum is stored by
 * constant name, and booleans are stored as 1 or 0. Row identity is the id column alone, used by
 * getPrimaryConditionClause and exists.
 */
package fr.nornetor.core.bikestations;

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

public final class BikeStation$Adapter extends ModelAdapter<BikeStation> {
  /**
   * Converts both created and updated between DateTime and the string stored in their TEXT
   * columns.
   */
  private final DateTimeConverter dateTimeConverter;

  /**
   * Converts location between GeoPoint and the string stored in its TEXT column.
   */
  private final GeoPointConverter geoPointConverter;

  public BikeStation$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The casts throw ClassCastException if the holder registers a converter of another class for
    // DateTime or GeoPoint.
    dateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(DateTime.class);
    geoPointConverter = (GeoPointConverter)holder.getTypeConverterForClass(GeoPoint.class);
  }

  @Override
  public final Class<BikeStation> getModelClass() {
    return BikeStation.class;
  }

  @Override
  public final String getTableName() {
    // The backticks quote the name so it is used verbatim in SQL.
    return "`BikeStation`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // The column list is defined once in BikeStation$Table, in the same order as the insert query.
    return BikeStation$Table.getAllColumnProperties();
  }

  /**
   * Every column gets a key, so a null object field is written as an explicit NULL rather than
   * left out. Primitive fields have no null state and are always written, so a capacity of 0 is
   * stored as 0, not NULL.
   */
  public final void bindToInsertValues(ContentValues values, BikeStation model) {
    if (model.id != null) {
      values.put(BikeStation$Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(BikeStation$Table.id.getCursorKey());
    }
    values.put(BikeStation$Table.latitude.getCursorKey(), model.latitude);
    values.put(BikeStation$Table.longitude.getCursorKey(), model.longitude);
    if (model.label_sanitized != null) {
      values.put(BikeStation$Table.label_sanitized.getCursorKey(), model.label_sanitized);
    } else {
      values.putNull(BikeStation$Table.label_sanitized.getCursorKey());
    }
    if (model.number != null) {
      values.put(BikeStation$Table.number.getCursorKey(), model.number);
    } else {
      values.putNull(BikeStation$Table.number.getCursorKey());
    }
    if (model.label != null) {
      values.put(BikeStation$Table.label.getCursorKey(), model.label);
    } else {
      values.putNull(BikeStation$Table.label.getCursorKey());
    }
    if (model.address != null) {
      values.put(BikeStation$Table.address.getCursorKey(), model.address);
    } else {
      values.putNull(BikeStation$Table.address.getCursorKey());
    }
    if (model.groupLabel != null) {
      values.put(BikeStation$Table.groupLabel.getCursorKey(), model.groupLabel);
    } else {
      values.putNull(BikeStation$Table.groupLabel.getCursorKey());
    }
    // The converter runs only on a non-null location, and a null result from it also writes NULL.
    String refLocation = null;
    if (model.location != null) {
      refLocation = geoPointConverter.getDBValue(model.location);
    }
    if (refLocation != null) {
      values.put(BikeStation$Table.location.getCursorKey(), refLocation);
    } else {
      values.putNull(BikeStation$Table.location.getCursorKey());
    }
    String refCreated = null;
    if (model.created != null) {
      refCreated = dateTimeConverter.getDBValue(model.created);
    }
    if (refCreated != null) {
      values.put(BikeStation$Table.created.getCursorKey(), refCreated);
    } else {
      values.putNull(BikeStation$Table.created.getCursorKey());
    }
    String refUpdated = null;
    if (model.updated != null) {
      refUpdated = dateTimeConverter.getDBValue(model.updated);
    }
    if (refUpdated != null) {
      values.put(BikeStation$Table.updated.getCursorKey(), refUpdated);
    } else {
      values.putNull(BikeStation$Table.updated.getCursorKey());
    }
    values.put(BikeStation$Table.capacity.getCursorKey(), model.capacity);
    values.put(BikeStation$Table.availableBikes.getCursorKey(), model.availableBikes);
    values.put(BikeStation$Table.availablePlaces.getCursorKey(), model.availablePlaces);
    String refStatus = null;
    if (model.status != null) {
      // Stored by constant name, e.g. CLOSED becomes "CLOSED". Renaming a constant leaves older
      // rows that loadFromCursor's valueOf cannot read back.
      refStatus = model.status.name();
    }
    if (refStatus != null) {
      values.put(BikeStation$Table.status.getCursorKey(), refStatus);
    } else {
      values.putNull(BikeStation$Table.status.getCursorKey());
    }
    // true is stored as 1 and false as 0; loadFromCursor treats only 1 as true.
    values.put(BikeStation$Table.isBonus.getCursorKey(), model.isBonus ? 1 : 0);
    values.put(BikeStation$Table.isPos.getCursorKey(), model.isPos ? 1 : 0);
    if (model.providerId != null) {
      values.put(BikeStation$Table.providerId.getCursorKey(), model.providerId);
    } else {
      values.putNull(BikeStation$Table.providerId.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, BikeStation model) {
    // Updates use the same mapping as inserts, so id is written too.
    bindToInsertValues(values, model);
  }

  /**
   * Positions are 1-based placeholders shifted by start. Column k of the insert query binds at k +
   * start, so with start 0 id goes to 1 and providerId to 18. Adding or reordering a column means
   * changing both query strings, this method, bindToInsertValues and the Table array together.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BikeStation model,
      int start) {
    if (model.id != null) {
      statement.bindLong(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }
    statement.bindDouble(2 + start, model.latitude);
    statement.bindDouble(3 + start, model.longitude);
    if (model.label_sanitized != null) {
      statement.bindString(4 + start, model.label_sanitized);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.number != null) {
      statement.bindString(5 + start, model.number);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.label != null) {
      statement.bindString(6 + start, model.label);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.address != null) {
      statement.bindString(7 + start, model.address);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.groupLabel != null) {
      statement.bindString(8 + start, model.groupLabel);
    } else {
      statement.bindNull(8 + start);
    }
    String refLocation = null;
    if (model.location != null) {
      refLocation = geoPointConverter.getDBValue(model.location);
    }
    if (refLocation != null) {
      statement.bindString(9 + start, refLocation);
    } else {
      statement.bindNull(9 + start);
    }
    String refCreated = null;
    if (model.created != null) {
      refCreated = dateTimeConverter.getDBValue(model.created);
    }
    if (refCreated != null) {
      statement.bindString(10 + start, refCreated);
    } else {
      statement.bindNull(10 + start);
    }
    String refUpdated = null;
    if (model.updated != null) {
      refUpdated = dateTimeConverter.getDBValue(model.updated);
    }
    if (refUpdated != null) {
      statement.bindString(11 + start, refUpdated);
    } else {
      statement.bindNull(11 + start);
    }
    // The int counts are widened to long for binding.
    statement.bindLong(12 + start, model.capacity);
    statement.bindLong(13 + start, model.availableBikes);
    statement.bindLong(14 + start, model.availablePlaces);
    String refStatus = null;
    if (model.status != null) {
      refStatus = model.status.name();
    }
    if (refStatus != null) {
      statement.bindString(15 + start, refStatus);
    } else {
      statement.bindNull(15 + start);
    }
    statement.bindLong(16 + start, model.isBonus ? 1 : 0);
    statement.bindLong(17 + start, model.isPos ? 1 : 0);
    if (model.providerId != null) {
      statement.bindString(18 + start, model.providerId);
    } else {
      statement.bindNull(18 + start);
    }
  }

  @Override
  public final String getInsertStatementQuery() {
    // The 18 placeholders correspond one-to-one with the positions bound in bindToInsertStatement.
    return "INSERT INTO `BikeStation`(`id`,`latitude`,`longitude`,`label_sanitized`,`number`,`label`,`address`,`groupLabel`,`location`,`created`,`updated`,`capacity`,`availableBikes`,`availablePlaces`,`status`,`isBonus`,`isPos`,`providerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query, so both statements bind through bindToInsertStatement.
    return "INSERT INTO `BikeStation`(`id`,`latitude`,`longitude`,`label_sanitized`,`number`,`label`,`address`,`groupLabel`,`location`,`created`,`updated`,`capacity`,`availableBikes`,`availablePlaces`,`status`,`isBonus`,`isPos`,`providerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op on an existing table, so it never changes the columns of a
    // table already created.
    return "CREATE TABLE IF NOT EXISTS `BikeStation`(`id` INTEGER,`latitude` REAL,`longitude` REAL,`label_sanitized` TEXT,`number` TEXT,`label` TEXT,`address` TEXT,`groupLabel` TEXT,`location` TEXT,`created` TEXT,`updated` TEXT,`capacity` INTEGER,`availableBikes` INTEGER,`availablePlaces` INTEGER,`status` null,`isBonus` INTEGER,`isPos` INTEGER,`providerId` TEXT, PRIMARY KEY(`id`));";
  }

  /**
   * Columns are found by name, so cursor column order does not matter and a partial projection
   * works. A column that is absent (index -1) or NULL resets the field to null, 0 or false,
   * overwriting whatever the model held. For example, a cursor selecting only id and label leaves
   * latitude at 0 and status at null.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, BikeStation model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = null;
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
    int index_label_sanitized = cursor.getColumnIndex("label_sanitized");
    if (index_label_sanitized != -1 && !cursor.isNull(index_label_sanitized)) {
      model.label_sanitized = cursor.getString(index_label_sanitized);
    } else {
      model.label_sanitized = null;
    }
    int index_number = cursor.getColumnIndex("number");
    if (index_number != -1 && !cursor.isNull(index_number)) {
      model.number = cursor.getString(index_number);
    } else {
      model.number = null;
    }
    int index_label = cursor.getColumnIndex("label");
    if (index_label != -1 && !cursor.isNull(index_label)) {
      model.label = cursor.getString(index_label);
    } else {
      model.label = null;
    }
    int index_address = cursor.getColumnIndex("address");
    if (index_address != -1 && !cursor.isNull(index_address)) {
      model.address = cursor.getString(index_address);
    } else {
      model.address = null;
    }
    int index_groupLabel = cursor.getColumnIndex("groupLabel");
    if (index_groupLabel != -1 && !cursor.isNull(index_groupLabel)) {
      model.groupLabel = cursor.getString(index_groupLabel);
    } else {
      model.groupLabel = null;
    }
    int index_location = cursor.getColumnIndex("location");
    if (index_location != -1 && !cursor.isNull(index_location)) {
      // The converter only ever receives non-null strings here.
      model.location = geoPointConverter.getModelValue(cursor.getString(index_location));
    } else {
      model.location = null;
    }
    int index_created = cursor.getColumnIndex("created");
    if (index_created != -1 && !cursor.isNull(index_created)) {
      model.created = dateTimeConverter.getModelValue(cursor.getString(index_created));
    } else {
      model.created = null;
    }
    int index_updated = cursor.getColumnIndex("updated");
    if (index_updated != -1 && !cursor.isNull(index_updated)) {
      model.updated = dateTimeConverter.getModelValue(cursor.getString(index_updated));
    } else {
      model.updated = null;
    }
    int index_capacity = cursor.getColumnIndex("capacity");
    if (index_capacity != -1 && !cursor.isNull(index_capacity)) {
      model.capacity = cursor.getInt(index_capacity);
    } else {
      model.capacity = 0;
    }
    int index_availableBikes = cursor.getColumnIndex("availableBikes");
    if (index_availableBikes != -1 && !cursor.isNull(index_availableBikes)) {
      model.availableBikes = cursor.getInt(index_availableBikes);
    } else {
      model.availableBikes = 0;
    }
    int index_availablePlaces = cursor.getColumnIndex("availablePlaces");
    if (index_availablePlaces != -1 && !cursor.isNull(index_availablePlaces)) {
      model.availablePlaces = cursor.getInt(index_availablePlaces);
    } else {
      model.availablePlaces = 0;
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      // valueOf throws IllegalArgumentException for any stored string other than OPEN or CLOSED.
      model.status = BikeStation.Status.valueOf(cursor.getString(index_status));
    } else {
      model.status = null;
    }
    int index_isBonus = cursor.getColumnIndex("isBonus");
    if (index_isBonus != -1 && !cursor.isNull(index_isBonus)) {
      // Only 1 reads as true; any other stored integer, such as 2, reads as false.
      model.isBonus = cursor.getInt(index_isBonus) == 1;
    } else {
      model.isBonus = false;
    }
    int index_isPos = cursor.getColumnIndex("isPos");
    if (index_isPos != -1 && !cursor.isNull(index_isPos)) {
      model.isPos = cursor.getInt(index_isPos) == 1;
    } else {
      model.isPos = false;
    }
    int index_providerId = cursor.getColumnIndex("providerId");
    if (index_providerId != -1 && !cursor.isNull(index_providerId)) {
      model.providerId = cursor.getString(index_providerId);
    } else {
      model.providerId = null;
    }
  }

  @Override
  public final boolean exists(BikeStation model, DatabaseWrapper wrapper) {
    // Counts the rows matching the id clause, and returns true when there is at least one.
    return new Select(Method.count()).from(BikeStation.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(BikeStation model) {
    // Rows are identified by id alone; no other field takes part in the match.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(BikeStation$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final BikeStation newInstance() {
    // Returns an instance with Java defaults: null references, zero numbers and false flags.
    return new BikeStation();
  }
}
