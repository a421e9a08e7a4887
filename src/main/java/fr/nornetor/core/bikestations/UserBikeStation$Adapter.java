/*
 * Maps UserBikeStation objects to the `UserBikeStation` table, with idBikeStation as the sole key
 * and the created timestamp stored as text. Unlike the provider adapter, it keeps a
 * DateTimeConverter that the constructor looks up once. Every write turns created into its
 * database string through that converter, and loadFromCursor turns the stored string back into a
 * DateTime. Writes fill ContentValues or a prepared statement in the column order idBikeStation,
 * created.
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

import org.joda.time.DateTime;

public final class UserBikeStation$Adapter extends ModelAdapter<UserBikeStation> {
  /**
   * Obtained from the holder's converter registered for DateTime and cast to DateTimeConverter,
   * then reused by every read and write of created.
   */
  private final DateTimeConverter dateTimeConverter;

  

  public UserBikeStation$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<UserBikeStation> getModelClass() {
    return UserBikeStation.class;
  }

  @Override
  public final String getTableName() {
    return "`UserBikeStation`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserBikeStation$Table.getAllColumnProperties();
  }

  public final void bindToInsertValues(ContentValues values, UserBikeStation model) {
    values.put(UserBikeStation$Table.idBikeStation.getCursorKey(), model.idBikeStation);
    // A null created is never passed to the converter and becomes a NULL column; a null result
    // from the converter is stored the same way.
    String refCreated = null;
    if (model.created != null) {
      refCreated = dateTimeConverter.getDBValue(model.created);
    }
 if (refCreated != null) {
       values.put(UserBikeStation$Table.created.getCursorKey(), refCreated);
    } else {
       values.putNull(UserBikeStation$Table.created.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, UserBikeStation model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserBikeStation model, int index) {
    // The key goes to position 1+index and the converted timestamp to 2+index. With index 0, these
    // are ?1 and ?2 of the INSERT text.
    statement.bindLong(1 + index, model.idBikeStation);
    String refCreated = null;
    if (model.created != null) {
      refCreated = dateTimeConverter.getDBValue(model.created);
    }
 if (refCreated != null) {
       statement.bindString(2 + index, refCreated);
    } else {
       statement.bindNull(2 + index);
    }

  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `UserBikeStation`(`idBikeStation`,`created`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserBikeStation`(`idBikeStation`,`created`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // created is declared TEXT because only the converter's string form is stored.
    return "CREATE TABLE IF NOT EXISTS `UserBikeStation`(`idBikeStation` INTEGER,`created` TEXT, PRIMARY KEY(`idBikeStation`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UserBikeStation model) {
    // A missing or NULL column resets the field, idBikeStation to 0 and created to null. A created
    // string that is present is parsed back through the converter.
    int index_idBikeStation= cursor.getColumnIndex("idBikeStation");
 if(index_idBikeStation != -1 && !cursor.isNull(index_idBikeStation)){ 
      model.idBikeStation=cursor.getLong(index_idBikeStation);
    } else {
      model.idBikeStation = 0;
    }
 int index_created= cursor.getColumnIndex("created");
 if(index_created != -1 && !cursor.isNull(index_created)){ 
      model.created=dateTimeConverter.getModelValue(cursor.getString(index_created));
    } else {
      model.created = null;
    }
  }

  @Override
  public final boolean exists(UserBikeStation model, DatabaseWrapper wrapper) {
    // Counts the rows with the same idBikeStation; a model whose id was never set is checked
    // against 0.
    return new Select(Method.count()).from(UserBikeStation.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserBikeStation model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(UserBikeStation$Table.idBikeStation.eq(model.idBikeStation));
    return clause;
  }

  @Override
  public final UserBikeStation newInstance() {
    return new UserBikeStation();
  }
}
