/*
 * Maps PoiCategory objects to and from the `PoiCategory` SQLite table for DBFlow. Writes go either
 * through ContentValues or through a prepared statement whose eight placeholders follow the column
 * order of the insert query. Reads copy one cursor row back into a model. The created DateTime
 * passes through the DateTimeConverter taken from the holder in the constructor and is stored as
 * text both ways. Row identity for the existence check rests only on the id column.
 */
package fr.nornetor.core.pois;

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

public final class PoiCategory$Adapter extends ModelAdapter<PoiCategory> {
  /**
   * Converter shared by every write and read of the created column, fetched once so each bind uses
   * the same DateTime-to-text mapping.
   */
  private final DateTimeConverter dateTimeConverter;

  public PoiCategory$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder registered a DateTimeConverter for DateTime; any other converter
    // type there fails here with a ClassCastException.
    dateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<PoiCategory> getModelClass() {
    return PoiCategory.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the name the same way as the identifiers in the insert and creation queries.
    return "`PoiCategory`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return PoiCategory$Table.getAllColumnProperties();
  }

  /**
   * Fills values with all eight columns, keyed by each property's cursor key; a null field is
   * written as an explicit SQL NULL rather than left out, so every key is always present.
   */
  public final void bindToInsertValues(ContentValues values, PoiCategory model) {
    if (model.id != null) {
      values.put(PoiCategory$Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(PoiCategory$Table.id.getCursorKey());
    }

    if (model.creator != null) {
      values.put(PoiCategory$Table.creator.getCursorKey(), model.creator);
    } else {
      values.putNull(PoiCategory$Table.creator.getCursorKey());
    }

    // created is converted to text first; a null DateTime and a null converter result both end as
    // NULL.
    String refcreated = null;
    if (model.created != null) {
      refcreated = dateTimeConverter.getDBValue(model.created);
    }
    if (refcreated != null) {
      values.put(PoiCategory$Table.created.getCursorKey(), refcreated);
    } else {
      values.putNull(PoiCategory$Table.created.getCursorKey());
    }

    if (model.title != null) {
      values.put(PoiCategory$Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(PoiCategory$Table.title.getCursorKey());
    }

    if (model.description != null) {
      values.put(PoiCategory$Table.description.getCursorKey(), model.description);
    } else {
      values.putNull(PoiCategory$Table.description.getCursorKey());
    }

    if (model.code != null) {
      values.put(PoiCategory$Table.code.getCursorKey(), model.code);
    } else {
      values.putNull(PoiCategory$Table.code.getCursorKey());
    }

    if (model.tags != null) {
      values.put(PoiCategory$Table.tags.getCursorKey(), model.tags);
    } else {
      values.putNull(PoiCategory$Table.tags.getCursorKey());
    }

    if (model.parent != null) {
      values.put(PoiCategory$Table.parent.getCursorKey(), model.parent);
    } else {
      values.putNull(PoiCategory$Table.parent.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, PoiCategory model) {
    // Insert and content values share one layout, so a column change only has to be made in
    // bindToInsertValues.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PoiCategory model,
      int start) {
    // Index k + start binds the k-th placeholder of the insert query; with start 0, id goes to 1
    // and parent to 8, so the bind order here must follow the column list in
    // getInsertStatementQuery.
    if (model.id != null) {
      // id is the only column bound as a long, matching its INTEGER type in getCreationQuery.
      statement.bindLong(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }

    if (model.creator != null) {
      statement.bindString(2 + start, model.creator);
    } else {
      statement.bindNull(2 + start);
    }

    String refcreated = null;
    if (model.created != null) {
      refcreated = dateTimeConverter.getDBValue(model.created);
    }
    if (refcreated != null) {
      statement.bindString(3 + start, refcreated);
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

    if (model.code != null) {
      statement.bindString(6 + start, model.code);
    } else {
      statement.bindNull(6 + start);
    }

    if (model.tags != null) {
      statement.bindString(7 + start, model.tags);
    } else {
      statement.bindNull(7 + start);
    }

    if (model.parent != null) {
      statement.bindString(8 + start, model.parent);
    } else {
      statement.bindNull(8 + start);
    }
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PoiCategory`(`id`,`creator`,`created`,`title`,`description`,`code`,`tags`,`parent`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PoiCategory`(`id`,`creator`,`created`,`title`,`description`,`code`,`tags`,`parent`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the INTEGER primary key; every other column, created included, is TEXT.
    return "CREATE TABLE IF NOT EXISTS `PoiCategory`(`id` INTEGER,`creator` TEXT,`created` TEXT,`title` TEXT,`description` TEXT,`code` TEXT,`tags` TEXT,`parent` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, PoiCategory model) {
    // A column missing from the cursor gives index -1 and is treated like SQL NULL, so every field
    // of model is overwritten and none keeps an earlier value.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = null;
    }

    int index_creator = cursor.getColumnIndex("creator");
    if (index_creator != -1 && !cursor.isNull(index_creator)) {
      model.creator = cursor.getString(index_creator);
    } else {
      model.creator = null;
    }

    int index_created = cursor.getColumnIndex("created");
    if (index_created != -1 && !cursor.isNull(index_created)) {
      // The stored text is turned back into a DateTime by the same converter that produced it on
      // write.
      model.created = dateTimeConverter.getModelValue(cursor.getString(index_created));
    } else {
      model.created = null;
    }

    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }

    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.description = cursor.getString(index_description);
    } else {
      model.description = null;
    }

    int index_code = cursor.getColumnIndex("code");
    if (index_code != -1 && !cursor.isNull(index_code)) {
      model.code = cursor.getString(index_code);
    } else {
      model.code = null;
    }

    int index_tags = cursor.getColumnIndex("tags");
    if (index_tags != -1 && !cursor.isNull(index_tags)) {
      model.tags = cursor.getString(index_tags);
    } else {
      model.tags = null;
    }

    int index_parent = cursor.getColumnIndex("parent");
    if (index_parent != -1 && !cursor.isNull(index_parent)) {
      model.parent = cursor.getString(index_parent);
    } else {
      model.parent = null;
    }
  }

  @Override
  public final boolean exists(PoiCategory model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals model.id; any count above zero means the row exists.
    return new Select(Method.count()).from(PoiCategory.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(PoiCategory model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(PoiCategory$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final PoiCategory newInstance() {
    // Empty instance that loadFromCursor then fills.
    return new PoiCategory();
  }
}
