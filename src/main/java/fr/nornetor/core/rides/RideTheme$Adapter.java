/*
 * Maps RideTheme objects to and from rows of the RideTheme table for DBFlow. Writes go through
 * bindToInsertValues or bindToInsertStatement, which emit the seven columns in the same order as
 * RideTheme$Table.INSERT_STATEMENT. Reads go through loadFromCursor, which looks columns up by
 * name. The two DateTime fields pass through the DateTimeConverter fetched in the constructor, so
 * reading and writing share one text encoding. Row identity, both for exists and for the primary
 * condition, is the id column alone.
 */
package fr.nornetor.core.rides;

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

public final class RideTheme$Adapter extends ModelAdapter<RideTheme> {
  private final DateTimeConverter dateTimeConverter;

  public RideTheme$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder's converter registered for DateTime is cast to DateTimeConverter; getDBValue
    // turns a DateTime into the String stored in a TEXT column, and getModelValue turns it back.
    dateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<RideTheme> getModelClass() {
    return RideTheme.class;
  }

  @Override
  public final String getTableName() {
    return RideTheme$Table.TABLE_NAME;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return RideTheme$Table.getAllColumnProperties();
  }

  /**
   * All seven columns are always written, and a null field becomes an explicit SQL NULL. Because
   * bindToContentValues delegates here, a null field also clears the stored value on update rather
   * than leaving it in place.
   */
  public final void bindToInsertValues(ContentValues values, RideTheme model) {
    if (model.id != null) {
      values.put(RideTheme$Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(RideTheme$Table.id.getCursorKey());
    }
    // The converter runs only on a non-null DateTime; a null from either the field or the
    // converter stores NULL.
    String refCreated = model.created != null ? dateTimeConverter.getDBValue(model.created) : null;
    if (refCreated != null) {
      values.put(RideTheme$Table.created.getCursorKey(), refCreated);
    } else {
      values.putNull(RideTheme$Table.created.getCursorKey());
    }
    String refUpdated = model.updated != null ? dateTimeConverter.getDBValue(model.updated) : null;
    if (refUpdated != null) {
      values.put(RideTheme$Table.updated.getCursorKey(), refUpdated);
    } else {
      values.putNull(RideTheme$Table.updated.getCursorKey());
    }
    if (model.title != null) {
      values.put(RideTheme$Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(RideTheme$Table.title.getCursorKey());
    }
    if (model.description != null) {
      values.put(RideTheme$Table.description.getCursorKey(), model.description);
    } else {
      values.putNull(RideTheme$Table.description.getCursorKey());
    }
    if (model.tags != null) {
      values.put(RideTheme$Table.tags.getCursorKey(), model.tags);
    } else {
      values.putNull(RideTheme$Table.tags.getCursorKey());
    }
    if (model.parent != null) {
      values.put(RideTheme$Table.parent.getCursorKey(), model.parent);
    } else {
      values.putNull(RideTheme$Table.parent.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, RideTheme model) {
    bindToInsertValues(values, model);
  }

  /**
   * Placeholders are 1-based and shifted by start, so with start 0 id binds to ?1 and parent to
   * ?7, matching the column list of INSERT_STATEMENT; a start of 7 would put id at ?8.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RideTheme model, int start) {
    if (model.id != null) {
      // A null id binds NULL, and since id is the INTEGER PRIMARY KEY in CREATION_QUERY, SQLite
      // then assigns the next rowid.
      statement.bindLong(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }
    String refCreated = model.created != null ? dateTimeConverter.getDBValue(model.created) : null;
    if (refCreated != null) {
      statement.bindString(2 + start, refCreated);
    } else {
      statement.bindNull(2 + start);
    }
    String refUpdated = model.updated != null ? dateTimeConverter.getDBValue(model.updated) : null;
    if (refUpdated != null) {
      statement.bindString(3 + start, refUpdated);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.title != null) {
      statement.bindString(4 + start, model.title);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.description != null) {
      statement.bindString(5 + start, model.description);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.tags != null) {
      statement.bindString(6 + start, model.tags);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.parent != null) {
      statement.bindString(7 + start, model.parent);
    } else {
      statement.bindNull(7 + start);
    }
  }

  @Override
  public final String getInsertStatementQuery() {
    return RideTheme$Table.INSERT_STATEMENT;
  }

  /**
   * The plain and the compiled insert use the same statement, which includes id, so the binding
   * order above serves both.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return RideTheme$Table.INSERT_STATEMENT;
  }

  @Override
  public final String getCreationQuery() {
    return RideTheme$Table.CREATION_QUERY;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, RideTheme model) {
    // Columns are found by name, and index -1 marks a column absent from the cursor; that field is
    // then set to null instead of failing, as is one holding SQL NULL.
    int indexid = cursor.getColumnIndex("id");
    if(indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getLong(indexid);
    } else {
      model.id = null;
    }
    int indexcreated = cursor.getColumnIndex("created");
    if(indexcreated != -1 && !cursor.isNull(indexcreated)) {
      // The stored text is decoded back into a DateTime with the same converter used when binding.
      model.created = dateTimeConverter.getModelValue(cursor.getString(indexcreated));
    } else {
      model.created = null;
    }
    int indexupdated = cursor.getColumnIndex("updated");
    if(indexupdated != -1 && !cursor.isNull(indexupdated)) {
      model.updated = dateTimeConverter.getModelValue(cursor.getString(indexupdated));
    } else {
      model.updated = null;
    }
    int indextitle = cursor.getColumnIndex("title");
    if(indextitle != -1 && !cursor.isNull(indextitle)) {
      model.title = cursor.getString(indextitle);
    } else {
      model.title = null;
    }
    int indexdescription = cursor.getColumnIndex("description");
    if(indexdescription != -1 && !cursor.isNull(indexdescription)) {
      model.description = cursor.getString(indexdescription);
    } else {
      model.description = null;
    }
    int indextags = cursor.getColumnIndex("tags");
    if(indextags != -1 && !cursor.isNull(indextags)) {
      model.tags = cursor.getString(indextags);
    } else {
      model.tags = null;
    }
    int indexparent = cursor.getColumnIndex("parent");
    if(indexparent != -1 && !cursor.isNull(indexparent)) {
      model.parent = cursor.getString(indexparent);
    } else {
      model.parent = null;
    }
  }

  @Override
  public final boolean exists(RideTheme model, DatabaseWrapper wrapper) {
    // Counts rows whose id matches the model's id; any count above zero means the row exists.
    return new Select(Method.count()).from(RideTheme.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(RideTheme model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id forms the key; the other six columns play no part in matching.
    clause.and(RideTheme$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final RideTheme newInstance() {
    return new RideTheme();
  }
}
