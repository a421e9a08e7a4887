/*
 * Maps RideSet objects to and from rows of the RideSet table for DBFlow. Each model field is
 * written either into ContentValues or into positional statement parameters, and each is read back
 * from a Cursor by column name. Date, geometry and list fields go through type converters that are
 * fetched once in the constructor and shared by the bind and load methods; enums are stored by
 * constant name. Column order must agree across getInsertStatementQuery, the offsets in
 * bindToInsertStatement and RideSet$Table.getAllColumnProperties. Row identity for exists and
 * updates comes from getPrimaryConditionClause, which matches on id alone.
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

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoMultiLineStringConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.IdListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.RideSetCompositionListConverter;
import fr.nornetor.core.engine.GeoMultiLineString;

import org.joda.time.DateTime;

public final class RideSet$Adapter extends ModelAdapter<RideSet> {
  /**
   * Shared by the created and updated columns, in both directions: getDBValue when binding and
   * getModelValue when loading.
   */
  private final DateTimeConverter dateTimeConverter;

  private final RideSetCompositionListConverter rideSetCompositionListConverter;

  private final GeoMultiLineStringConverter geoMultiLineStringConverter;

  private final IdListConverter idListConverter;

  /**
   * Runs once per adapter, so the four converter lookups are not repeated on every bind or load.
   */
  public RideSet$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Each converter is looked up by the Java type it handles and then cast to its concrete class;
    // if the holder registered a different converter class for that type, this cast throws
    // ClassCastException when the adapter is built.
    dateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(DateTime.class);
    rideSetCompositionListConverter = (RideSetCompositionListConverter)holder.getTypeConverterForClass(RideSetCompositionList.class);
    geoMultiLineStringConverter = (GeoMultiLineStringConverter)holder.getTypeConverterForClass(GeoMultiLineString.class);
    idListConverter = (IdListConverter)holder.getTypeConverterForClass(IdList.class);
  }

  @Override
  public final Class<RideSet> getModelClass() {
    return RideSet.class;
  }

  @Override
  public final String getTableName() {
    return "`RideSet`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return RideSet$Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, RideSet model) {
    // id is a primitive long, so it has no null branch and is always written, including the
    // default 0.
    values.put(RideSet$Table.id.getCursorKey(), model.id);
    // A null field is written as an explicit SQL NULL rather than skipped, so on update a cleared
    // field also clears the stored column.
    if (model.creator != null) {
      values.put(RideSet$Table.creator.getCursorKey(), model.creator);
    } else {
      values.putNull(RideSet$Table.creator.getCursorKey());
    }
    // The converter is called only for a non-null value, and its result is checked again, so a
    // null coming back from the converter is also stored as NULL.
    String refcreated = null;
    if (model.created != null) {
      refcreated = dateTimeConverter.getDBValue(model.created);
    }
    if (refcreated != null) {
      values.put(RideSet$Table.created.getCursorKey(), refcreated);
    } else {
      values.putNull(RideSet$Table.created.getCursorKey());
    }

    String refupdated = null;
    if (model.updated != null) {
      refupdated = dateTimeConverter.getDBValue(model.updated);
    }
    if (refupdated != null) {
      values.put(RideSet$Table.updated.getCursorKey(), refupdated);
    } else {
      values.putNull(RideSet$Table.updated.getCursorKey());
    }

    if (model.title != null) {
      values.put(RideSet$Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(RideSet$Table.title.getCursorKey());
    }
    if (model.description != null) {
      values.put(RideSet$Table.description.getCursorKey(), model.description);
    } else {
      values.putNull(RideSet$Table.description.getCursorKey());
    }
    if (model.themePrimaryColor != null) {
      values.put(RideSet$Table.themePrimaryColor.getCursorKey(), model.themePrimaryColor);
    } else {
      values.putNull(RideSet$Table.themePrimaryColor.getCursorKey());
    }
    if (model.themeSecondaryColor != null) {
      values.put(RideSet$Table.themeSecondaryColor.getCursorKey(), model.themeSecondaryColor);
    } else {
      values.putNull(RideSet$Table.themeSecondaryColor.getCursorKey());
    }
    if (model.icon != null) {
      values.put(RideSet$Table.icon.getCursorKey(), model.icon);
    } else {
      values.putNull(RideSet$Table.icon.getCursorKey());
    }
    // Enums are stored as their constant name; loadFromCursor reverses this with valueOf, so
    // renaming a constant makes rows written under the old name unreadable.
    String refareaWide = null;
    if (model.areaWide != null) {
      refareaWide = model.areaWide.name();
    }
    if (refareaWide != null) {
      values.put(RideSet$Table.areaWide.getCursorKey(), refareaWide);
    } else {
      values.putNull(RideSet$Table.areaWide.getCursorKey());
    }

    // Geometry is stored as the converter's string form in a TEXT column and parsed back by the
    // same converter in loadFromCursor.
    String refgeometryCondensed = null;
    if (model.geometryCondensed != null) {
      refgeometryCondensed = geoMultiLineStringConverter.getDBValue(model.geometryCondensed);
    }
    if (refgeometryCondensed != null) {
      values.put(RideSet$Table.geometryCondensed.getCursorKey(), refgeometryCondensed);
    } else {
      values.putNull(RideSet$Table.geometryCondensed.getCursorKey());
    }

    String refpublicationStatus = null;
    if (model.publicationStatus != null) {
      refpublicationStatus = model.publicationStatus.name();
    }
    if (refpublicationStatus != null) {
      values.put(RideSet$Table.publicationStatus.getCursorKey(), refpublicationStatus);
    } else {
      values.putNull(RideSet$Table.publicationStatus.getCursorKey());
    }

    // rides and ridesId are both persisted, each through its own converter, and neither is derived
    // from the other here.
    String refrides = null;
    if (model.rides != null) {
      refrides = rideSetCompositionListConverter.getDBValue(model.rides);
    }
    if (refrides != null) {
      values.put(RideSet$Table.rides.getCursorKey(), refrides);
    } else {
      values.putNull(RideSet$Table.rides.getCursorKey());
    }

    String refridesId = null;
    if (model.ridesId != null) {
      refridesId = idListConverter.getDBValue(model.ridesId);
    }
    if (refridesId != null) {
      values.put(RideSet$Table.ridesId.getCursorKey(), refridesId);
    } else {
      values.putNull(RideSet$Table.ridesId.getCursorKey());
    }
  }

  /**
   * Reuses the insert binding, so inserts and updates write the same 14 columns with the same null
   * handling.
   */
  @Override
  public final void bindToContentValues(ContentValues values, RideSet model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RideSet model,
      int start) {
    // Like the ContentValues path, id is always bound and every object field binds NULL when it is
    // null or its converter returns null.
    statement.bindLong(start + 1, model.id);
    if (model.creator != null) {
      statement.bindString(start + 2, model.creator);
    } else {
      statement.bindNull(start + 2);
    }
    String refcreated = null;
    if (model.created != null) {
      refcreated = dateTimeConverter.getDBValue(model.created);
    }
    if (refcreated != null) {
      statement.bindString(start + 3, refcreated);
    } else {
      statement.bindNull(start + 3);
    }

    String refupdated = null;
    if (model.updated != null) {
      refupdated = dateTimeConverter.getDBValue(model.updated);
    }
    if (refupdated != null) {
      statement.bindString(start + 4, refupdated);
    } else {
      statement.bindNull(start + 4);
    }

    if (model.title != null) {
      statement.bindString(start + 5, model.title);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.description != null) {
      statement.bindString(start + 6, model.description);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.themePrimaryColor != null) {
      statement.bindString(start + 7, model.themePrimaryColor);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.themeSecondaryColor != null) {
      statement.bindString(start + 8, model.themeSecondaryColor);
    } else {
      statement.bindNull(start + 8);
    }
    if (model.icon != null) {
      statement.bindString(start + 9, model.icon);
    } else {
      statement.bindNull(start + 9);
    }
    // Same name() mapping as in bindToInsertValues, so both write paths store identical text for
    // an enum.
    String refareaWide = null;
    if (model.areaWide != null) {
      refareaWide = model.areaWide.name();
    }
    if (refareaWide != null) {
      statement.bindString(start + 10, refareaWide);
    } else {
      statement.bindNull(start + 10);
    }

    String refgeometryCondensed = null;
    if (model.geometryCondensed != null) {
      refgeometryCondensed = geoMultiLineStringConverter.getDBValue(model.geometryCondensed);
    }
    if (refgeometryCondensed != null) {
      statement.bindString(start + 11, refgeometryCondensed);
    } else {
      statement.bindNull(start + 11);
    }

    String refpublicationStatus = null;
    if (model.publicationStatus != null) {
      refpublicationStatus = model.publicationStatus.name();
    }
    if (refpublicationStatus != null) {
      statement.bindString(start + 12, refpublicationStatus);
    } else {
      statement.bindNull(start + 12);
    }

    String refrides = null;
    if (model.rides != null) {
      refrides = rideSetCompositionListConverter.getDBValue(model.rides);
    }
    if (refrides != null) {
      statement.bindString(start + 13, refrides);
    } else {
      statement.bindNull(start + 13);
    }

    String refridesId = null;
    if (model.ridesId != null) {
      refridesId = idListConverter.getDBValue(model.ridesId);
    }
    if (refridesId != null) {
      statement.bindString(start + 14, refridesId);
    } else {
      statement.bindNull(start + 14);
    }
  }

  @Override
  public final String getInsertStatementQuery() {
    // Column order here fixes which field each start + n offset must supply; adding or reordering
    // a column means changing this text, bindToInsertStatement and RideSet$Table together.
    return "INSERT INTO `RideSet`(`id`,`creator`,`created`,`updated`,`title`,`description`,`themePrimaryColor`,`themeSecondaryColor`,`icon`,`areaWide`,`geometryCondensed`,`publicationStatus`,`rides`,`ridesId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Returns exactly the same text as getInsertStatementQuery, so both statements bind through
    // the same offsets.
    return "INSERT INTO `RideSet`(`id`,`creator`,`created`,`updated`,`title`,`description`,`themePrimaryColor`,`themeSecondaryColor`,`icon`,`areaWide`,`geometryCondensed`,`publicationStatus`,`rides`,`ridesId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so editing the column list here does not
    // change a table that was already created.
    return "CREATE TABLE IF NOT EXISTS `RideSet`(`id` INTEGER,`creator` TEXT,`created` TEXT,`updated` TEXT,`title` TEXT,`description` TEXT,`themePrimaryColor` TEXT,`themeSecondaryColor` TEXT,`icon` TEXT,`areaWide` null,`geometryCondensed` TEXT,`publicationStatus` null,`rides` TEXT,`ridesId` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, RideSet model) {
    // getColumnIndex returns -1 when the column is absent from the cursor; absence and SQL NULL
    // are treated alike, giving 0 for id and null for the other fields.
    final int refidIndex = cursor.getColumnIndex("id");
    if (refidIndex != -1 && !cursor.isNull(refidIndex)) {
      model.id = cursor.getLong(refidIndex);
    } else {
      // A missing or NULL id becomes 0, which getPrimaryConditionClause then matches against id =
      // 0.
      model.id = 0L;
    }
    final int refcreatorIndex = cursor.getColumnIndex("creator");
    if (refcreatorIndex != -1 && !cursor.isNull(refcreatorIndex)) {
      model.creator = cursor.getString(refcreatorIndex);
    } else {
      model.creator = null;
    }
    final int refcreatedIndex = cursor.getColumnIndex("created");
    if (refcreatedIndex != -1 && !cursor.isNull(refcreatedIndex)) {
      // Stored text goes through the same converter that produced it in the bind methods, so both
      // sides must agree on its format.
      model.created = dateTimeConverter.getModelValue(cursor.getString(refcreatedIndex));
    } else {
      model.created = null;
    }
    final int refupdatedIndex = cursor.getColumnIndex("updated");
    if (refupdatedIndex != -1 && !cursor.isNull(refupdatedIndex)) {
      model.updated = dateTimeConverter.getModelValue(cursor.getString(refupdatedIndex));
    } else {
      model.updated = null;
    }
    final int reftitleIndex = cursor.getColumnIndex("title");
    if (reftitleIndex != -1 && !cursor.isNull(reftitleIndex)) {
      model.title = cursor.getString(reftitleIndex);
    } else {
      model.title = null;
    }
    final int refdescriptionIndex = cursor.getColumnIndex("description");
    if (refdescriptionIndex != -1 && !cursor.isNull(refdescriptionIndex)) {
      model.description = cursor.getString(refdescriptionIndex);
    } else {
      model.description = null;
    }
    final int refthemePrimaryColorIndex = cursor.getColumnIndex("themePrimaryColor");
    if (refthemePrimaryColorIndex != -1 && !cursor.isNull(refthemePrimaryColorIndex)) {
      model.themePrimaryColor = cursor.getString(refthemePrimaryColorIndex);
    } else {
      model.themePrimaryColor = null;
    }
    final int refthemeSecondaryColorIndex = cursor.getColumnIndex("themeSecondaryColor");
    if (refthemeSecondaryColorIndex != -1 && !cursor.isNull(refthemeSecondaryColorIndex)) {
      model.themeSecondaryColor = cursor.getString(refthemeSecondaryColorIndex);
    } else {
      model.themeSecondaryColor = null;
    }
    final int reficonIndex = cursor.getColumnIndex("icon");
    if (reficonIndex != -1 && !cursor.isNull(reficonIndex)) {
      model.icon = cursor.getString(reficonIndex);
    } else {
      model.icon = null;
    }
    final int refareaWideIndex = cursor.getColumnIndex("areaWide");
    if (refareaWideIndex != -1 && !cursor.isNull(refareaWideIndex)) {
      // valueOf throws IllegalArgumentException when the stored text matches no AreaWide constant
      // name, which aborts loading of the whole row.
      model.areaWide = AreaWide.valueOf(cursor.getString(refareaWideIndex));
    } else {
      model.areaWide = null;
    }
    final int refgeometryCondensedIndex = cursor.getColumnIndex("geometryCondensed");
    if (refgeometryCondensedIndex != -1 && !cursor.isNull(refgeometryCondensedIndex)) {
      model.geometryCondensed = geoMultiLineStringConverter.getModelValue(cursor.getString(refgeometryCondensedIndex));
    } else {
      model.geometryCondensed = null;
    }
    final int refpublicationStatusIndex = cursor.getColumnIndex("publicationStatus");
    if (refpublicationStatusIndex != -1 && !cursor.isNull(refpublicationStatusIndex)) {
      // As with areaWide, text that is not a PublicationStatus constant name makes valueOf throw
      // IllegalArgumentException.
      model.publicationStatus = PublicationStatus.valueOf(cursor.getString(refpublicationStatusIndex));
    } else {
      model.publicationStatus = null;
    }
    final int refridesIndex = cursor.getColumnIndex("rides");
    if (refridesIndex != -1 && !cursor.isNull(refridesIndex)) {
      model.rides = rideSetCompositionListConverter.getModelValue(cursor.getString(refridesIndex));
    } else {
      model.rides = null;
    }
    final int refridesIdIndex = cursor.getColumnIndex("ridesId");
    if (refridesIdIndex != -1 && !cursor.isNull(refridesIdIndex)) {
      model.ridesId = idListConverter.getModelValue(cursor.getString(refridesIdIndex));
    } else {
      model.ridesId = null;
    }
  }

  @Override
  public final boolean exists(RideSet model, DatabaseWrapper wrapper) {
    // Runs a COUNT query restricted to the model's id and reports true when at least one row
    // matches.
    return new Select(Method.count()).from(RideSet.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(RideSet model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Identity is the id column alone; with model.id of 42 this yields a condition equivalent to
    // `id` = 42.
    clause.and(RideSet$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final RideSet newInstance() {
    // Returns an empty model with id 0 and null object fields; loadFromCursor then fills it.
    return new RideSet();
  }
}
