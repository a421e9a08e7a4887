/*
 * Maps GeoLocationHistory rows to and from SQLite for DBFlow: it binds model fields into
 * ContentValues or a prepared insert statement, supplies the table's SQL, reads cursors back into
 * models and finds a row by its created key. The created and location fields pass through type
 * converters fetched from the database holder and are stored as TEXT, while the three speeds are
 * stored as REAL. The insert SQL, the statement bindings and the Table's property list all use the
 * same column order, so a column change must be made in all three.
 */
package fr.nornetor.core.geolocation.history;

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

public final class GeoLocationHistory$Adapter extends ModelAdapter<GeoLocationHistory> {
  private final DateTimeConverter dateTimeConverter;

  private final GeoPointConverter geoPointConverter;

  /**
   * Converters are looked up by the model field type; the casts assume the holder registered these
   * exact converter classes for DateTime and GeoPoint.
   */
  public GeoLocationHistory$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
    geoPointConverter = (GeoPointConverter) holder.getTypeConverterForClass(GeoPoint.class);
  }

  @Override
  public final Class<GeoLocationHistory> getModelClass() {
    return GeoLocationHistory.class;
  }

  @Override
  public final String getTableName() {
    return "`GeoLocationHistory`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return GeoLocationHistory$Table.getAllColumnProperties();
  }

  /**
   * A null created or location is written as SQL NULL rather than passed to a converter; the
   * speeds are primitives and are always written.
   */
  public final void bindToInsertValues(ContentValues values, GeoLocationHistory model) {
    values.put(GeoLocationHistory$Table.created.getCursorKey(), model.created != null ? dateTimeConverter.getDBValue(model.created) : null);
    values.put(GeoLocationHistory$Table.location.getCursorKey(), model.location != null ? geoPointConverter.getDBValue(model.location) : null);
    values.put(GeoLocationHistory$Table.realSpeed.getCursorKey(), model.realSpeed);
    values.put(GeoLocationHistory$Table.averageSpeed.getCursorKey(), model.averageSpeed);
    values.put(GeoLocationHistory$Table.locationProviderSpeed.getCursorKey(), model.locationProviderSpeed);
  }

  @Override
  public final void bindToContentValues(ContentValues values, GeoLocationHistory model) {
    bindToInsertValues(values, model);
  }

  /**
   * Positions are offset from start, so the five placeholders are filled as start+1 through
   * start+5 in the INSERT column order; for start 0 that is 1 for created through 5 for
   * locationProviderSpeed.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, GeoLocationHistory model,
      int start) {
    String createdValue = model.created != null ? dateTimeConverter.getDBValue(model.created) : null;
    if(createdValue != null) {
      statement.bindString(start + 1, createdValue);
    } else {
      statement.bindNull(start + 1);
    }
    String locationValue = model.location != null ? geoPointConverter.getDBValue(model.location) : null;
    if(locationValue != null) {
      statement.bindString(start + 2, locationValue);
    } else {
      statement.bindNull(start + 2);
    }
    statement.bindDouble(start + 3, model.realSpeed);
    statement.bindDouble(start + 4, model.averageSpeed);
    statement.bindDouble(start + 5, model.locationProviderSpeed);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `GeoLocationHistory`(`created`,`location`,`realSpeed`,`averageSpeed`,`locationProviderSpeed`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `GeoLocationHistory`(`created`,`location`,`realSpeed`,`averageSpeed`,`locationProviderSpeed`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // created is the primary key, so exists and the primary clause identify a row by its converted
    // timestamp alone.
    return "CREATE TABLE IF NOT EXISTS `GeoLocationHistory`(`created` TEXT,`location` TEXT,`realSpeed` REAL,`averageSpeed` REAL,`locationProviderSpeed` REAL, PRIMARY KEY(`created`));";
  }

  /**
   * Columns are looked up by name, so a missing or NULL column leaves created and location null
   * and each speed 0; a stored 0 speed and a NULL speed therefore read back the same.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, GeoLocationHistory model) {
    int index_created = cursor.getColumnIndex("created");
    if(index_created != -1 && !cursor.isNull(index_created)) {
      model.created = dateTimeConverter.getModelValue(cursor.getString(index_created));
    } else {
      model.created = null;
    }
    int index_location = cursor.getColumnIndex("location");
    if(index_location != -1 && !cursor.isNull(index_location)) {
      model.location = geoPointConverter.getModelValue(cursor.getString(index_location));
    } else {
      model.location = null;
    }
    int index_realSpeed = cursor.getColumnIndex("realSpeed");
    if(index_realSpeed != -1 && !cursor.isNull(index_realSpeed)) {
      model.realSpeed = cursor.getDouble(index_realSpeed);
    } else {
      model.realSpeed = 0;
    }
    int index_averageSpeed = cursor.getColumnIndex("averageSpeed");
    if(index_averageSpeed != -1 && !cursor.isNull(index_averageSpeed)) {
      model.averageSpeed = cursor.getDouble(index_averageSpeed);
    } else {
      model.averageSpeed = 0;
    }
    int index_locationProviderSpeed = cursor.getColumnIndex("locationProviderSpeed");
    if(index_locationProviderSpeed != -1 && !cursor.isNull(index_locationProviderSpeed)) {
      model.locationProviderSpeed = cursor.getDouble(index_locationProviderSpeed);
    } else {
      model.locationProviderSpeed = 0;
    }
  }

  /**
   * Counts rows whose created equals the model's, so a model with no saved match gives false.
   */
  @Override
  public final boolean exists(GeoLocationHistory model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(GeoLocationHistory.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(GeoLocationHistory model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only created is matched; the other columns play no part in identifying a row.
    clause.and(GeoLocationHistory$Table.created.eq(model.created));
    return clause;
  }

  @Override
  public final GeoLocationHistory newInstance() {
    return new GeoLocationHistory();
  }
}
