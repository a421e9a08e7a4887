/*
 * Maps Poi objects to and from the `Poi` SQLite table for DBFlow: writes go through ContentValues
 * or a prepared INSERT statement, reads come from a Cursor, and exists checks for a row with the
 * same primary key. The type converters taken from the DatabaseHolder at construction turn
 * DateTime, GeoPoint, PhotoList and IdList values into strings and back. publicationStatus is
 * stored as its enum name and isImported as 0 or 1. The INSERT column list, the placeholder
 * offsets in bindToInsertStatement, the CREATE TABLE column list and
 * Poi$Table.getAllColumnProperties all use the same 22-column order, so adding or moving a column
 * means changing every one of them together.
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

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoPointConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.IdListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.PhotoListConverter;
import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

/**
 * One instance serves every Poi read and write, and both the write path and the read path share
 * the converter fields.
 */
public final class Poi$Adapter extends ModelAdapter<Poi> {
  /**
   * Used only for the photos column; it writes the list as a string and parses it back when rows
   * are loaded.
   */
  private final PhotoListConverter photoListConverter;

  /**
   * Shared by the created and updated columns, so both timestamps use the same text format.
   */
  private final DateTimeConverter dateTimeConverter;

  /**
   * Converts only the geoPoint column; latitude and longitude are stored as plain REAL values,
   * separately from it.
   */
  private final GeoPointConverter geoPointConverter;

  /**
   * One converter serves both the categories and the labels columns, so the two are stored in the
   * same text form.
   */
  private final IdListConverter idListConverter;

  /**
   * The casts throw ClassCastException if the holder maps one of these types to a different
   * converter class, so the holder must be set up before this adapter is built.
   */
  public Poi$Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    photoListConverter = (PhotoListConverter) holder.getTypeConverterForClass(PhotoList.class);
    dateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
    geoPointConverter = (GeoPointConverter) holder.getTypeConverterForClass(GeoPoint.class);
    idListConverter = (IdListConverter) holder.getTypeConverterForClass(IdList.class);
  }

  @Override
  public final Class<Poi> getModelClass() {
    return Poi.class;
  }

  @Override
  public final String getTableName() {
    // The backticks match the quoting used in the INSERT and CREATE TABLE strings below.
    return "`Poi`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Poi$Table.getAllColumnProperties();
  }

  /**
   * Every column key is written, either with a value or with putNull, so the same ContentValues
   * can serve an insert or a full-row update. Reference fields are checked for null first.
   * Converted fields are checked twice: once before conversion and once after, so a converter that
   * returns null also ends up as SQL NULL.
   */
  public final void bindToInsertValues(ContentValues values, Poi model) {
    // With `id` as the INTEGER primary key, inserting NULL lets SQLite choose the row id.
    if (model.id != null) {
      values.put(Poi$Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(Poi$Table.id.getCursorKey());
    }
    // latitude and longitude are primitives, so they are always written; an unset coordinate is
    // stored as 0.0, not NULL.
    values.put(Poi$Table.latitude.getCursorKey(), model.latitude);
    values.put(Poi$Table.longitude.getCursorKey(), model.longitude);
    // The model value is converted first. Example: a null created date skips the converter,
    // createdValue stays null, and the column is written as NULL.
    String createdValue = null;
    if (model.created != null) {
      createdValue = dateTimeConverter.getDBValue(model.created);
    }
    if (createdValue != null) {
      values.put(Poi$Table.created.getCursorKey(), createdValue);
    } else {
      values.putNull(Poi$Table.created.getCursorKey());
    }
    String updatedValue = null;
    if (model.updated != null) {
      updatedValue = dateTimeConverter.getDBValue(model.updated);
    }
    if (updatedValue != null) {
      values.put(Poi$Table.updated.getCursorKey(), updatedValue);
    } else {
      values.putNull(Poi$Table.updated.getCursorKey());
    }
    if (model.creator != null) {
      values.put(Poi$Table.creator.getCursorKey(), model.creator);
    } else {
      values.putNull(Poi$Table.creator.getCursorKey());
    }
    if (model.title != null) {
      values.put(Poi$Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(Poi$Table.title.getCursorKey());
    }
    if (model.description != null) {
      values.put(Poi$Table.description.getCursorKey(), model.description);
    } else {
      values.putNull(Poi$Table.description.getCursorKey());
    }
    String geoPointValue = null;
    if (model.geoPoint != null) {
      geoPointValue = geoPointConverter.getDBValue(model.geoPoint);
    }
    if (geoPointValue != null) {
      values.put(Poi$Table.geoPoint.getCursorKey(), geoPointValue);
    } else {
      values.putNull(Poi$Table.geoPoint.getCursorKey());
    }
    if (model.address != null) {
      values.put(Poi$Table.address.getCursorKey(), model.address);
    } else {
      values.putNull(Poi$Table.address.getCursorKey());
    }
    if (model.phone != null) {
      values.put(Poi$Table.phone.getCursorKey(), model.phone);
    } else {
      values.putNull(Poi$Table.phone.getCursorKey());
    }
    if (model.email != null) {
      values.put(Poi$Table.email.getCursorKey(), model.email);
    } else {
      values.putNull(Poi$Table.email.getCursorKey());
    }
    if (model.web != null) {
      values.put(Poi$Table.web.getCursorKey(), model.web);
    } else {
      values.putNull(Poi$Table.web.getCursorKey());
    }
    if (model.city != null) {
      values.put(Poi$Table.city.getCursorKey(), model.city);
    } else {
      values.putNull(Poi$Table.city.getCursorKey());
    }
    if (model.urlDetails != null) {
      values.put(Poi$Table.urlDetails.getCursorKey(), model.urlDetails);
    } else {
      values.putNull(Poi$Table.urlDetails.getCursorKey());
    }
    if (model.referenceId != null) {
      values.put(Poi$Table.referenceId.getCursorKey(), model.referenceId);
    } else {
      values.putNull(Poi$Table.referenceId.getCursorKey());
    }
    // Stores the enum constant's name, so renaming a PublicationStatus constant makes rows saved
    // earlier fail to load in loadFromCursor.
    String publicationStatusValue = null;
    if (model.publicationStatus != null) {
      publicationStatusValue = model.publicationStatus.name();
    }
    if (publicationStatusValue != null) {
      values.put(Poi$Table.publicationStatus.getCursorKey(), publicationStatusValue);
    } else {
      values.putNull(Poi$Table.publicationStatus.getCursorKey());
    }
    // The boolean is stored as 1 for true and 0 for false; loadFromCursor treats only 1 as true.
    values.put(Poi$Table.isImported.getCursorKey(), model.isImported ? 1 : 0);
    if (model.tags != null) {
      values.put(Poi$Table.tags.getCursorKey(), model.tags);
    } else {
      values.putNull(Poi$Table.tags.getCursorKey());
    }
    String photosValue = null;
    if (model.photos != null) {
      photosValue = photoListConverter.getDBValue(model.photos);
    }
    if (photosValue != null) {
      values.put(Poi$Table.photos.getCursorKey(), photosValue);
    } else {
      values.putNull(Poi$Table.photos.getCursorKey());
    }
    String categoriesValue = null;
    if (model.categories != null) {
      categoriesValue = idListConverter.getDBValue(model.categories);
    }
    if (categoriesValue != null) {
      values.put(Poi$Table.categories.getCursorKey(), categoriesValue);
    } else {
      values.putNull(Poi$Table.categories.getCursorKey());
    }
    // Uses the same converter as categories, so labels have the same text layout as categories.
    String labelsValue = null;
    if (model.labels != null) {
      labelsValue = idListConverter.getDBValue(model.labels);
    }
    if (labelsValue != null) {
      values.put(Poi$Table.labels.getCursorKey(), labelsValue);
    } else {
      values.putNull(Poi$Table.labels.getCursorKey());
    }
  }

  /**
   * The update path reuses the insert mapping, so the id column is also written during updates.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Poi model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Poi model, final int start) {
    if (model.id != null) {
      statement.bindLong(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }
    statement.bindDouble(2 + start, model.latitude);
    statement.bindDouble(3 + start, model.longitude);
    String createdValue = null;
    if (model.created != null) {
      createdValue = dateTimeConverter.getDBValue(model.created);
    }
    if (createdValue != null) {
      statement.bindString(4 + start, createdValue);
    } else {
      statement.bindNull(4 + start);
    }
    String updatedValue = null;
    if (model.updated != null) {
      updatedValue = dateTimeConverter.getDBValue(model.updated);
    }
    if (updatedValue != null) {
      statement.bindString(5 + start, updatedValue);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.creator != null) {
      statement.bindString(6 + start, model.creator);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.title != null) {
      statement.bindString(7 + start, model.title);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.description != null) {
      statement.bindString(8 + start, model.description);
    } else {
      statement.bindNull(8 + start);
    }
    String geoPointValue = null;
    if (model.geoPoint != null) {
      geoPointValue = geoPointConverter.getDBValue(model.geoPoint);
    }
    if (geoPointValue != null) {
      statement.bindString(9 + start, geoPointValue);
    } else {
      statement.bindNull(9 + start);
    }
    if (model.address != null) {
      statement.bindString(10 + start, model.address);
    } else {
      statement.bindNull(10 + start);
    }
    if (model.phone != null) {
      statement.bindString(11 + start, model.phone);
    } else {
      statement.bindNull(11 + start);
    }
    if (model.email != null) {
      statement.bindString(12 + start, model.email);
    } else {
      statement.bindNull(12 + start);
    }
    if (model.web != null) {
      statement.bindString(13 + start, model.web);
    } else {
      statement.bindNull(13 + start);
    }
    if (model.city != null) {
      statement.bindString(14 + start, model.city);
    } else {
      statement.bindNull(14 + start);
    }
    if (model.urlDetails != null) {
      statement.bindString(15 + start, model.urlDetails);
    } else {
      statement.bindNull(15 + start);
    }
    if (model.referenceId != null) {
      statement.bindString(16 + start, model.referenceId);
    } else {
      statement.bindNull(16 + start);
    }
    String publicationStatusValue = null;
    if (model.publicationStatus != null) {
      publicationStatusValue = model.publicationStatus.name();
    }
    if (publicationStatusValue != null) {
      statement.bindString(17 + start, publicationStatusValue);
    } else {
      statement.bindNull(17 + start);
    }
    // Uses the same 1/0 encoding as bindToInsertValues, bound as a long.
    statement.bindLong(18 + start, model.isImported ? 1L : 0L);
    if (model.tags != null) {
      statement.bindString(19 + start, model.tags);
    } else {
      statement.bindNull(19 + start);
    }
    String photosValue = null;
    if (model.photos != null) {
      photosValue = photoListConverter.getDBValue(model.photos);
    }
    if (photosValue != null) {
      statement.bindString(20 + start, photosValue);
    } else {
      statement.bindNull(20 + start);
    }
    String categoriesValue = null;
    if (model.categories != null) {
      categoriesValue = idListConverter.getDBValue(model.categories);
    }
    if (categoriesValue != null) {
      statement.bindString(21 + start, categoriesValue);
    } else {
      statement.bindNull(21 + start);
    }
    String labelsValue = null;
    if (model.labels != null) {
      labelsValue = idListConverter.getDBValue(model.labels);
    }
    if (labelsValue != null) {
      statement.bindString(22 + start, labelsValue);
    } else {
      statement.bindNull(22 + start);
    }
  }

  @Override
  public final String getInsertStatementQuery() {
    // There are 22 columns and 22 placeholders, and their order sets the index each value takes in
    // bindToInsertStatement.
    return "INSERT INTO `Poi`(`id`,`latitude`,`longitude`,`created`,`updated`,`creator`,`title`,`description`,`geoPoint`,`address`,`phone`,`email`,`web`,`city`,`urlDetails`,`referenceId`,`publicationStatus`,`isImported`,`tags`,`photos`,`categories`,`labels`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query, so the compiled statement and the plain insert bind values
    // the same way.
    return "INSERT INTO `Poi`(`id`,`latitude`,`longitude`,`created`,`updated`,`creator`,`title`,`description`,`geoPoint`,`address`,`phone`,`email`,`web`,`city`,`urlDetails`,`referenceId`,`publicationStatus`,`isImported`,`tags`,`photos`,`categories`,`labels`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The only key is `id`. The other columns have no NOT NULL rule, so the nulls written by the
    // bind methods are accepted.
    return "CREATE TABLE IF NOT EXISTS `Poi`(`id` INTEGER,`latitude` REAL,`longitude` REAL,`created` TEXT,`updated` TEXT,`creator` TEXT,`title` TEXT,`description` TEXT,`geoPoint` TEXT,`address` TEXT,`phone` TEXT,`email` TEXT,`web` TEXT,`city` TEXT,`urlDetails` TEXT,`referenceId` TEXT,`publicationStatus` null,`isImported` INTEGER,`tags` TEXT,`photos` TEXT,`categories` TEXT,`labels` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Poi model) {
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
      // A NULL or missing latitude becomes 0, which cannot be told apart from a stored 0.0.
      model.latitude = 0;
    }
    int index_longitude = cursor.getColumnIndex("longitude");
    if (index_longitude != -1 && !cursor.isNull(index_longitude)) {
      model.longitude = cursor.getDouble(index_longitude);
    } else {
      model.longitude = 0;
    }
    int index_created = cursor.getColumnIndex("created");
    if (index_created != -1 && !cursor.isNull(index_created)) {
      // The string is turned back into a DateTime by the same converter that wrote it.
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
    int index_creator = cursor.getColumnIndex("creator");
    if (index_creator != -1 && !cursor.isNull(index_creator)) {
      model.creator = cursor.getString(index_creator);
    } else {
      model.creator = null;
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
    int index_geoPoint = cursor.getColumnIndex("geoPoint");
    if (index_geoPoint != -1 && !cursor.isNull(index_geoPoint)) {
      model.geoPoint = geoPointConverter.getModelValue(cursor.getString(index_geoPoint));
    } else {
      model.geoPoint = null;
    }
    int index_address = cursor.getColumnIndex("address");
    if (index_address != -1 && !cursor.isNull(index_address)) {
      model.address = cursor.getString(index_address);
    } else {
      model.address = null;
    }
    int index_phone = cursor.getColumnIndex("phone");
    if (index_phone != -1 && !cursor.isNull(index_phone)) {
      model.phone = cursor.getString(index_phone);
    } else {
      model.phone = null;
    }
    int index_email = cursor.getColumnIndex("email");
    if (index_email != -1 && !cursor.isNull(index_email)) {
      model.email = cursor.getString(index_email);
    } else {
      model.email = null;
    }
    int index_web = cursor.getColumnIndex("web");
    if (index_web != -1 && !cursor.isNull(index_web)) {
      model.web = cursor.getString(index_web);
    } else {
      model.web = null;
    }
    int index_city = cursor.getColumnIndex("city");
    if (index_city != -1 && !cursor.isNull(index_city)) {
      model.city = cursor.getString(index_city);
    } else {
      model.city = null;
    }
    int index_urlDetails = cursor.getColumnIndex("urlDetails");
    if (index_urlDetails != -1 && !cursor.isNull(index_urlDetails)) {
      model.urlDetails = cursor.getString(index_urlDetails);
    } else {
      model.urlDetails = null;
    }
    int index_referenceId = cursor.getColumnIndex("referenceId");
    if (index_referenceId != -1 && !cursor.isNull(index_referenceId)) {
      model.referenceId = cursor.getString(index_referenceId);
    } else {
      model.referenceId = null;
    }
    int index_publicationStatus = cursor.getColumnIndex("publicationStatus");
    if (index_publicationStatus != -1 && !cursor.isNull(index_publicationStatus)) {
      // Enum.valueOf throws IllegalArgumentException when the stored name matches no
      // PublicationStatus constant, which stops the whole load.
      model.publicationStatus = PublicationStatus.valueOf(cursor.getString(index_publicationStatus));
    } else {
      model.publicationStatus = null;
    }
    int index_isImported = cursor.getColumnIndex("isImported");
    if (index_isImported != -1 && !cursor.isNull(index_isImported)) {
      // Only exactly 1 gives true; any other stored integer, such as 2, is read as false.
      model.isImported = cursor.getInt(index_isImported) == 1;
    } else {
      model.isImported = false;
    }
    int index_tags = cursor.getColumnIndex("tags");
    if (index_tags != -1 && !cursor.isNull(index_tags)) {
      model.tags = cursor.getString(index_tags);
    } else {
      model.tags = null;
    }
    int index_photos = cursor.getColumnIndex("photos");
    if (index_photos != -1 && !cursor.isNull(index_photos)) {
      model.photos = photoListConverter.getModelValue(cursor.getString(index_photos));
    } else {
      model.photos = null;
    }
    int index_categories = cursor.getColumnIndex("categories");
    if (index_categories != -1 && !cursor.isNull(index_categories)) {
      // categories and labels are both parsed with the shared IdList converter.
      model.categories = idListConverter.getModelValue(cursor.getString(index_categories));
    } else {
      model.categories = null;
    }
    int index_labels = cursor.getColumnIndex("labels");
    if (index_labels != -1 && !cursor.isNull(index_labels)) {
      model.labels = idListConverter.getModelValue(cursor.getString(index_labels));
    } else {
      model.labels = null;
    }
  }

  @Override
  public final boolean exists(Poi model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered by the primary-key clause and reports true when at least one row
    // matches the model's id.
    return new Select(Method.count()).from(Poi.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Poi model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Poi$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final Poi newInstance() {
    // Returns a Poi with only Java defaults: null references, 0.0 coordinates and isImported
    // false.
    return new Poi();
  }
}
