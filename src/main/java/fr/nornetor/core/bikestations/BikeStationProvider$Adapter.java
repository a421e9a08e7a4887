/*
 * Maps BikeStationProvider objects to and from the `BikeStationProvider` SQLite table for DBFlow's
 * ModelAdapter machinery. Writes go through either ContentValues or a prepared INSERT statement,
 * and both fill the columns in the order id, geoAgglo, name, logo, bssName, the same order used by
 * the INSERT text and by BikeStationProvider$Table. Reads go through loadFromCursor, which looks
 * each column up by name. Row identity rests on the id column alone: getPrimaryConditionClause
 * builds the id match, and exists reuses it to count rows. The adapter keeps no fields of its own.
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

public final class BikeStationProvider$Adapter extends ModelAdapter<BikeStationProvider> {
  

  public BikeStationProvider$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {

    super(databaseDefinition);
  }

  @Override
  public final Class<BikeStationProvider> getModelClass() {
    return BikeStationProvider.class;
  }

  @Override
  public final String getTableName() {
    return "`BikeStationProvider`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return BikeStationProvider$Table.getAllColumnProperties();
  }

  /**
   * Copies all five fields keyed by column name. id and geoAgglo are primitives, so they are
   * always put. A null String is written explicitly with putNull rather than left out, so the
   * column is set to NULL.
   */
  public final void bindToInsertValues(ContentValues values, BikeStationProvider model) {
    values.put(BikeStationProvider$Table.id.getCursorKey(), model.id);
    values.put(BikeStationProvider$Table.geoAgglo.getCursorKey(), model.geoAgglo);
 if (model.name != null) {
       values.put(BikeStationProvider$Table.name.getCursorKey(), model.name);
    } else {
       values.putNull(BikeStationProvider$Table.name.getCursorKey());
    }

 if (model.logo != null) {
       values.put(BikeStationProvider$Table.logo.getCursorKey(), model.logo);
    } else {
       values.putNull(BikeStationProvider$Table.logo.getCursorKey());
    }

 if (model.bssName != null) {
       values.put(BikeStationProvider$Table.bssName.getCursorKey(), model.bssName);
    } else {
       values.putNull(BikeStationProvider$Table.bssName.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, BikeStationProvider model) {
    // Content values and insert values are the same set, including the id key.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BikeStationProvider model, int index) {
    // Placeholders count from 1 and are shifted by index, so a caller that has already bound other
    // parameters passes how many it used. With index 0, id goes to ?1 and bssName to ?5, matching
    // the column order in getInsertStatementQuery.
    statement.bindLong(1 + index, model.id);
        statement.bindLong(2 + index, model.geoAgglo);
 if (model.name != null) {
       statement.bindString(3 + index, model.name);
    } else {
       statement.bindNull(3 + index);
    }

 if (model.logo != null) {
       statement.bindString(4 + index, model.logo);
    } else {
       statement.bindNull(4 + index);
    }

 if (model.bssName != null) {
       statement.bindString(5 + index, model.bssName);
    } else {
       statement.bindNull(5 + index);
    }

  }

  @Override
  public final String getInsertStatementQuery() {
    // The column order here must stay in step with the bind positions in bindToInsertStatement;
    // getCompiledStatementQuery returns the same text.
    return "INSERT INTO `BikeStationProvider`(`id`,`geoAgglo`,`name`,`logo`,`bssName`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BikeStationProvider`(`id`,`geoAgglo`,`name`,`logo`,`bssName`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op. With id as primary key, a plain INSERT of a
    // second row with an existing id fails under SQLite's default conflict handling.
    return "CREATE TABLE IF NOT EXISTS `BikeStationProvider`(`id` INTEGER,`geoAgglo` INTEGER,`name` TEXT,`logo` TEXT,`bssName` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, BikeStationProvider model) {
    // Columns are found by name, so a cursor lacking some columns is tolerated. An index of -1 or
    // an SQL NULL resets the field to 0 or null instead of keeping its old value. For example, a
    // cursor holding only id and name leaves geoAgglo at 0 and logo and bssName null.
    int index_id= cursor.getColumnIndex("id");
 if(index_id != -1 && !cursor.isNull(index_id)){ 
      model.id=cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
 int index_geoAgglo= cursor.getColumnIndex("geoAgglo");
 if(index_geoAgglo != -1 && !cursor.isNull(index_geoAgglo)){ 
      model.geoAgglo=cursor.getInt(index_geoAgglo);
    } else {
      model.geoAgglo = 0;
    }
 int index_name= cursor.getColumnIndex("name");
 if(index_name != -1 && !cursor.isNull(index_name)){ 
      model.name=cursor.getString(index_name);
    } else {
      model.name = null;
    }
 int index_logo= cursor.getColumnIndex("logo");
 if(index_logo != -1 && !cursor.isNull(index_logo)){ 
      model.logo=cursor.getString(index_logo);
    } else {
      model.logo = null;
    }
 int index_bssName= cursor.getColumnIndex("bssName");
 if(index_bssName != -1 && !cursor.isNull(index_bssName)){ 
      model.bssName=cursor.getString(index_bssName);
    } else {
      model.bssName = null;
    }
  }

  @Override
  public final boolean exists(BikeStationProvider model, DatabaseWrapper wrapper) {
    // Counts the rows whose id equals model.id, and any count above zero means the row is present.
    // Because id is a primitive, a model never given an id is checked against id 0.
    return new Select(Method.count()).from(BikeStationProvider.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(BikeStationProvider model) {
    // Only id takes part in the match, so two models with the same id but different names refer to
    // the same row.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(BikeStationProvider$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final BikeStationProvider newInstance() {
    return new BikeStationProvider();
  }
}
