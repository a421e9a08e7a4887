/*
 * Maps SavedItinerary to the SavedItinerary table for DBFlow, whose single TEXT column id is also
 * its primary key. Insert binding, cursor loading and the existence check all work through that
 * one column, so adding a field to the model means changing each of these methods and the creation
 * query together.
 */
package fr.nornetor.core.itinerary;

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

public final class SavedItinerary$Adapter extends ModelAdapter<SavedItinerary> {
  /**
   * Constructor with database.
   */
  public SavedItinerary$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SavedItinerary> getModelClass() {
    return SavedItinerary.class;
  }

  @Override
  public final String getTableName() {
    return "`SavedItinerary`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return SavedItinerary$Table.getAllColumnProperties();
  }

  public final void bindToInsertValues(ContentValues values, SavedItinerary model) {
    // A null id is stored as SQL NULL rather than left out, so the ContentValues always hold the
    // id key.
    if (model.id != null) {
      values.put(SavedItinerary$Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(SavedItinerary$Table.id.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, SavedItinerary model) {
    // Update values equal insert values because id is the only column.
    bindToInsertValues(values,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SavedItinerary model, int start) {
    if (model.id != null) {
      // start is an offset added to the 1-based placeholder index, so with start 0 the id binds to
      // the first question mark.
      statement.bindString(start + 1, model.id);
    } else {
      statement.bindNull(start + 1);
    }

  }

  @Override
  public final String getInsertStatementQuery() { return "INSERT INTO `SavedItinerary`(`id`) VALUES (?)"; }

  @Override
  public final String getCompiledStatementQuery() { return "INSERT INTO `SavedItinerary`(`id`) VALUES (?)"; }

  @Override
  public final String getCreationQuery() { return "CREATE TABLE IF NOT EXISTS `SavedItinerary`(`id` TEXT, PRIMARY KEY(`id`));"; }

  @Override
  public final void loadFromCursor(Cursor cursor, SavedItinerary model) {
    int columnIndexid = cursor.getColumnIndex("id");
    // A missing column (index -1) and a SQL NULL both leave the model with a null id.
    if(columnIndexid != -1 && !cursor.isNull(columnIndexid)) {
      model.id = cursor.getString(columnIndexid);
    } else {
      model.id = null;
    }

  }

  @Override
  public final boolean exists(SavedItinerary model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id; any count above zero means the row exists.
    return new Select(Method.count()).from(SavedItinerary.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SavedItinerary model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(SavedItinerary$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final SavedItinerary newInstance() { return new SavedItinerary(); }

}
