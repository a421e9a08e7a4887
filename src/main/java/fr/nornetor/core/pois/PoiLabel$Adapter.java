/*
 * Moves PoiLabel objects to and from SQLite rows for DBFlow. Writing goes either to ContentValues
 * or to a bound statement; reading comes from a Cursor. created is the one converted field: the
 * DateTimeConverter taken from the holder turns it into text and back. The other fields pass
 * through unchanged, and any null field is written as SQL NULL. id is the primary key and the only
 * column used to find a row.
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

/**
 * Maps PoiLabel to its table. Column order everywhere is the field order, id, created, title,
 * description, code, icon: the precache tool fills the insert query in that order.
 */
public final class PoiLabel$Adapter extends ModelAdapter<PoiLabel> {
  private final DateTimeConverter dateTimeConverter;

  public PoiLabel$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder must already hold a DateTimeConverter under DateTime; a converter of another
    // class there makes this cast throw ClassCastException.
    dateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<PoiLabel> getModelClass() {
    return PoiLabel.class;
  }

  @Override
  public final String getTableName() {
    return "`PoiLabel`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return PoiLabel$Table.getAllColumnProperties();
  }

  /**
   * Follows the same order and null rules as bindToInsertStatement. The keys come from the
   * PoiLabel$Table column properties.
   */
  public final void bindToInsertValues(ContentValues values, PoiLabel model) {
    if (model.id != null) {
      values.put(PoiLabel$Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(PoiLabel$Table.id.getCursorKey());
    }

    // refcreated stays null when created is null, and also when the converter returns null; both
    // cases store a NULL column.
    String refcreated = null;
    if (model.created != null) {
      refcreated = dateTimeConverter.getDBValue(model.created);
    }
    if (refcreated != null) {
      values.put(PoiLabel$Table.created.getCursorKey(), refcreated);
    } else {
      values.putNull(PoiLabel$Table.created.getCursorKey());
    }

    if (model.title != null) {
      values.put(PoiLabel$Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(PoiLabel$Table.title.getCursorKey());
    }

    if (model.description != null) {
      values.put(PoiLabel$Table.description.getCursorKey(), model.description);
    } else {
      values.putNull(PoiLabel$Table.description.getCursorKey());
    }

    if (model.code != null) {
      values.put(PoiLabel$Table.code.getCursorKey(), model.code);
    } else {
      values.putNull(PoiLabel$Table.code.getCursorKey());
    }

    if (model.icon != null) {
      values.put(PoiLabel$Table.icon.getCursorKey(), model.icon);
    } else {
      values.putNull(PoiLabel$Table.icon.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, PoiLabel model) {
    // Content values reuse the insert mapping, so they carry id as well.
    bindToInsertValues(values, model);
  }

  /**
   * Positions are 1-based plus start. With start 0, id binds at 1 and icon at 6, matching the six
   * ? of the insert query.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PoiLabel model,
      int start) {
    // The null check must come first: bindLong takes a primitive long, and unboxing a null id
    // would throw.
    if (model.id != null) {
      statement.bindLong(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }

    String refcreated = null;
    if (model.created != null) {
      refcreated = dateTimeConverter.getDBValue(model.created);
    }
    if (refcreated != null) {
      statement.bindString(2 + start, refcreated);
    } else {
      statement.bindNull(2 + start);
    }

    if (model.title != null) {
      statement.bindString(3 + start, model.title);
    } else {
      statement.bindNull(3 + start);
    }

    if (model.description != null) {
      statement.bindString(4 + start, model.description);
    } else {
      statement.bindNull(4 + start);
    }

    if (model.code != null) {
      statement.bindString(5 + start, model.code);
    } else {
      statement.bindNull(5 + start);
    }

    if (model.icon != null) {
      statement.bindString(6 + start, model.icon);
    } else {
      statement.bindNull(6 + start);
    }
  }

  /**
   * Both query strings are identical. Their column list must keep the bind positions' order, or
   * values land in the wrong columns.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PoiLabel`(`id`,`created`,`title`,`description`,`code`,`icon`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PoiLabel`(`id`,`created`,`title`,`description`,`code`,`icon`) VALUES (?,?,?,?,?,?)";
  }

  /**
   * id is declared INTEGER and is the sole primary key, so SQLite treats it as the rowid alias.
   * Inserting a null id therefore gets a newly assigned one.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PoiLabel`(`id` INTEGER,`created` TEXT,`title` TEXT,`description` TEXT,`code` TEXT,`icon` TEXT, PRIMARY KEY(`id`));";
  }

  /**
   * Columns are found by name, so a cursor holding only some columns still loads. A missing column
   * (index -1) or a NULL value sets the field to null instead of keeping its previous value.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, PoiLabel model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = null;
    }

    int index_created = cursor.getColumnIndex("created");
    if (index_created != -1 && !cursor.isNull(index_created)) {
      // Parsed back by the same converter that wrote the text.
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

    int index_icon = cursor.getColumnIndex("icon");
    if (index_icon != -1 && !cursor.isNull(index_icon)) {
      model.icon = cursor.getString(index_icon);
    } else {
      model.icon = null;
    }
  }

  @Override
  public final boolean exists(PoiLabel model, DatabaseWrapper wrapper) {
    // True when at least one row has this model's id; the count runs on the given wrapper.
    return new Select(Method.count()).from(PoiLabel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(PoiLabel model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id identifies a row, so two labels with the same id count as the same row for exists.
    clause.and(PoiLabel$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final PoiLabel newInstance() {
    return new PoiLabel();
  }
}
