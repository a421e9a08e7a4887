/*
 * Maps Ride objects to and from the `Ride` SQLite table for DBFlow. The constructor fetches one
 * type converter for each custom field type from the DatabaseHolder. The bind methods flatten a
 * Ride either into ContentValues or into the 37 positional parameters of a prepared INSERT, and
 * loadFromCursor rebuilds the fields from a query row. Column names, their order in the INSERT
 * text, the parameter positions and the order in Ride$Table.getAllColumnProperties must all line
 * up, so adding a column means changing each of them. exists and getPrimaryConditionClause
 * identify a row by id alone.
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
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoMultiLineStringConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoPointConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.IdListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.MediaListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.PhotoListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.RideStepListConverter;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

/**
 * Holds no per-row state, only the converters, so one instance serves any number of Ride objects
 * and every bind or load call reads the same converter fields.
 */
public final class Ride$Adapter extends ModelAdapter<Ride> {

  /**
   * Each converter turns one model type into a String column value and back. All of them are
   * looked up once per adapter here rather than once per row.
   */
  private final PhotoListConverter photoListConverter;

  /**
   * Shared by the created and updated columns, so both timestamps use one text format.
   */
  private final DateTimeConverter dateTimeConverter;

  private final RideStepListConverter rideStepListConverter;

  /**
   * Shared by the three point columns geo_point_a, geo_point_b and geo_point_center.
   */
  private final GeoPointConverter geoPointConverter;

  private final GeoMultiLineStringConverter geoMultiLineStringConverter;

  /**
   * Used by both themes and pois, so those two columns hold id lists in the same text format.
   */
  private final IdListConverter idListConverter;

  private final MediaListConverter mediaListConverter;

  public Ride$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // getTypeConverterForClass is keyed by the model class a converter handles. The cast requires
    // that the holder has registered this converter class for PhotoList; a different converter
    // type throws ClassCastException here, and the adapter is not built.
    photoListConverter = (PhotoListConverter) holder.getTypeConverterForClass(PhotoList.class);
    dateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
    rideStepListConverter = (RideStepListConverter) holder.getTypeConverterForClass(RideStepList.class);
    geoPointConverter = (GeoPointConverter) holder.getTypeConverterForClass(GeoPoint.class);
    geoMultiLineStringConverter = (GeoMultiLineStringConverter) holder.getTypeConverterForClass(GeoMultiLineString.class);
    idListConverter = (IdListConverter) holder.getTypeConverterForClass(IdList.class);
    mediaListConverter = (MediaListConverter) holder.getTypeConverterForClass(MediaList.class);
  }

  @Override
  public final Class<Ride> getModelClass() {
    return Ride.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so that it can be pasted into SQL as is; it matches the name used in the
    // INSERT and CREATE strings below.
    return "`Ride`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Delegates so that the column list has a single source in Ride$Table.
    return Ride$Table.getAllColumnProperties();
  }

  /**
   * Fills values keyed by each column's cursor key. Primitive fields are always written. Object
   * fields are written through a converter or name() when non-null, and as explicit SQL NULL
   * otherwise, so a reused ContentValues never keeps a stale value under that key.
   */
  public final void bindToInsertValues(ContentValues values, Ride model) {
    values.put(Ride$Table.id.getCursorKey(), model.id);
    values.put(Ride$Table.latitude_center.getCursorKey(), model.latitude_center);
    values.put(Ride$Table.longitude_center.getCursorKey(), model.longitude_center);
    values.put(Ride$Table.latitude_a.getCursorKey(), model.latitude_a);
    values.put(Ride$Table.longitude_a.getCursorKey(), model.longitude_a);
    values.put(Ride$Table.latitude_b.getCursorKey(), model.latitude_b);
    values.put(Ride$Table.longitude_b.getCursorKey(), model.longitude_b);
    if (model.title_sanitized != null) {
      values.put(Ride$Table.title_sanitized.getCursorKey(), model.title_sanitized);
    } else {
      values.putNull(Ride$Table.title_sanitized.getCursorKey());
    }
    if (model.creator != null) {
      values.put(Ride$Table.creator.getCursorKey(), model.creator);
    } else {
      values.putNull(Ride$Table.creator.getCursorKey());
    }
    // The converter is only called for a non-null DateTime. If the converter itself returns null,
    // the column still ends up as SQL NULL.
    final String refCreated = model.created != null ? dateTimeConverter.getDBValue(model.created) : null;
    if (refCreated != null) {
      values.put(Ride$Table.created.getCursorKey(), refCreated);
    } else {
      values.putNull(Ride$Table.created.getCursorKey());
    }
    final String refUpdated = model.updated != null ? dateTimeConverter.getDBValue(model.updated) : null;
    if (refUpdated != null) {
      values.put(Ride$Table.updated.getCursorKey(), refUpdated);
    } else {
      values.putNull(Ride$Table.updated.getCursorKey());
    }
    if (model.reference_id != null) {
      values.put(Ride$Table.reference_id.getCursorKey(), model.reference_id);
    } else {
      values.putNull(Ride$Table.reference_id.getCursorKey());
    }
    // The geometry is stored as one text column produced by its converter, not as separate rows.
    final String refGeometryCondensed = model.geometry_condensed != null ? geoMultiLineStringConverter.getDBValue(model.geometry_condensed) : null;
    if (refGeometryCondensed != null) {
      values.put(Ride$Table.geometry_condensed.getCursorKey(), refGeometryCondensed);
    } else {
      values.putNull(Ride$Table.geometry_condensed.getCursorKey());
    }
    // Enums are stored by constant name, not by ordinal. Reordering RideDifficulty constants is
    // therefore harmless, but renaming one breaks the valueOf call in loadFromCursor for rows
    // already stored.
    final String refDifficulty = model.difficulty != null ? model.difficulty.name() : null;
    if (refDifficulty != null) {
      values.put(Ride$Table.difficulty.getCursorKey(), refDifficulty);
    } else {
      values.putNull(Ride$Table.difficulty.getCursorKey());
    }
    // Written even when 0, because a primitive int has no null state; a zero distance and an
    // unknown distance look the same in the table.
    values.put(Ride$Table.distance.getCursorKey(), model.distance);
    if (model.title != null) {
      values.put(Ride$Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(Ride$Table.title.getCursorKey());
    }
    if (model.description != null) {
      values.put(Ride$Table.description.getCursorKey(), model.description);
    } else {
      values.putNull(Ride$Table.description.getCursorKey());
    }
    final String refPublicationStatus = model.publication_status != null ? model.publication_status.name() : null;
    if (refPublicationStatus != null) {
      values.put(Ride$Table.publication_status.getCursorKey(), refPublicationStatus);
    } else {
      values.putNull(Ride$Table.publication_status.getCursorKey());
    }
    // Booleans become 1 or 0, and loadFromCursor maps only an exact 1 back to true.
    values.put(Ride$Table.is_loop.getCursorKey(), model.is_loop ? 1 : 0);
    values.put(Ride$Table.is_highlighted.getCursorKey(), model.is_highlighted ? 1 : 0);
    if (model.url_details != null) {
      values.put(Ride$Table.url_details.getCursorKey(), model.url_details);
    } else {
      values.putNull(Ride$Table.url_details.getCursorKey());
    }
    if (model.theme_primary_color != null) {
      values.put(Ride$Table.theme_primary_color.getCursorKey(), model.theme_primary_color);
    } else {
      values.putNull(Ride$Table.theme_primary_color.getCursorKey());
    }
    if (model.theme_secondary_color != null) {
      values.put(Ride$Table.theme_secondary_color.getCursorKey(), model.theme_secondary_color);
    } else {
      values.putNull(Ride$Table.theme_secondary_color.getCursorKey());
    }
    if (model.icon != null) {
      values.put(Ride$Table.icon.getCursorKey(), model.icon);
    } else {
      values.putNull(Ride$Table.icon.getCursorKey());
    }
    // Stored by name(), like difficulty and publication_status.
    final String refAreaWide = model.area_wide != null ? model.area_wide.name() : null;
    if (refAreaWide != null) {
      values.put(Ride$Table.area_wide.getCursorKey(), refAreaWide);
    } else {
      values.putNull(Ride$Table.area_wide.getCursorKey());
    }
    if (model.geo_point_a_title != null) {
      values.put(Ride$Table.geo_point_a_title.getCursorKey(), model.geo_point_a_title);
    } else {
      values.putNull(Ride$Table.geo_point_a_title.getCursorKey());
    }
    // Each point is stored as a single text column through geoPointConverter. The separate
    // latitude and longitude columns above are plain doubles, and nothing here keeps them in step
    // with these points.
    final String refGeoPointA = model.geo_point_a != null ? geoPointConverter.getDBValue(model.geo_point_a) : null;
    if (refGeoPointA != null) {
      values.put(Ride$Table.geo_point_a.getCursorKey(), refGeoPointA);
    } else {
      values.putNull(Ride$Table.geo_point_a.getCursorKey());
    }
    if (model.geo_point_b_title != null) {
      values.put(Ride$Table.geo_point_b_title.getCursorKey(), model.geo_point_b_title);
    } else {
      values.putNull(Ride$Table.geo_point_b_title.getCursorKey());
    }
    final String refGeoPointB = model.geo_point_b != null ? geoPointConverter.getDBValue(model.geo_point_b) : null;
    if (refGeoPointB != null) {
      values.put(Ride$Table.geo_point_b.getCursorKey(), refGeoPointB);
    } else {
      values.putNull(Ride$Table.geo_point_b.getCursorKey());
    }
    final String refGeoPointCenter = model.geo_point_center != null ? geoPointConverter.getDBValue(model.geo_point_center) : null;
    if (refGeoPointCenter != null) {
      values.put(Ride$Table.geo_point_center.getCursorKey(), refGeoPointCenter);
    } else {
      values.putNull(Ride$Table.geo_point_center.getCursorKey());
    }
    if (model.route_atob != null) {
      values.put(Ride$Table.route_atob.getCursorKey(), model.route_atob);
    } else {
      values.putNull(Ride$Table.route_atob.getCursorKey());
    }
    if (model.route_btoa != null) {
      values.put(Ride$Table.route_btoa.getCursorKey(), model.route_btoa);
    } else {
      values.putNull(Ride$Table.route_btoa.getCursorKey());
    }
    // Same converter and format as pois below.
    final String refThemes = model.themes != null ? idListConverter.getDBValue(model.themes) : null;
    if (refThemes != null) {
      values.put(Ride$Table.themes.getCursorKey(), refThemes);
    } else {
      values.putNull(Ride$Table.themes.getCursorKey());
    }
    final String refPois = model.pois != null ? idListConverter.getDBValue(model.pois) : null;
    if (refPois != null) {
      values.put(Ride$Table.pois.getCursorKey(), refPois);
    } else {
      values.putNull(Ride$Table.pois.getCursorKey());
    }
    // The whole photo list is stored as a single text value, so one photo cannot be queried
    // without decoding the column.
    final String refPhotos = model.photos != null ? photoListConverter.getDBValue(model.photos) : null;
    if (refPhotos != null) {
      values.put(Ride$Table.photos.getCursorKey(), refPhotos);
    } else {
      values.putNull(Ride$Table.photos.getCursorKey());
    }
    final String refSteps = model.steps != null ? rideStepListConverter.getDBValue(model.steps) : null;
    if (refSteps != null) {
      values.put(Ride$Table.steps.getCursorKey(), refSteps);
    } else {
      values.putNull(Ride$Table.steps.getCursorKey());
    }
    // Last column, and the last key written; it matches the last position, 37, in
    // bindToInsertStatement.
    final String refMedias = model.medias != null ? mediaListConverter.getDBValue(model.medias) : null;
    if (refMedias != null) {
      values.put(Ride$Table.medias.getCursorKey(), refMedias);
    } else {
      values.putNull(Ride$Table.medias.getCursorKey());
    }
  }

  /**
   * The update path writes exactly the insert values, including id, so an update also rewrites the
   * primary key column with the model's id.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Ride model) {
    this.bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Ride model, int start) {
    // The id is always bound; a Ride that was never given an id binds 0.
    statement.bindLong(1 + start, model.id);
    statement.bindDouble(2 + start, model.latitude_center);
    statement.bindDouble(3 + start, model.longitude_center);
    statement.bindDouble(4 + start, model.latitude_a);
    statement.bindDouble(5 + start, model.longitude_a);
    statement.bindDouble(6 + start, model.latitude_b);
    statement.bindDouble(7 + start, model.longitude_b);
    if (model.title_sanitized != null) {
      statement.bindString(8 + start, model.title_sanitized);
    } else {
      statement.bindNull(8 + start);
    }
    if (model.creator != null) {
      statement.bindString(9 + start, model.creator);
    } else {
      statement.bindNull(9 + start);
    }
    // Converted exactly as in bindToInsertValues, so a row written either way has the same text.
    final String refCreated = model.created != null ? dateTimeConverter.getDBValue(model.created) : null;
    if (refCreated != null) {
      statement.bindString(10 + start, refCreated);
    } else {
      statement.bindNull(10 + start);
    }
    final String refUpdated = model.updated != null ? dateTimeConverter.getDBValue(model.updated) : null;
    if (refUpdated != null) {
      statement.bindString(11 + start, refUpdated);
    } else {
      statement.bindNull(11 + start);
    }
    if (model.reference_id != null) {
      statement.bindString(12 + start, model.reference_id);
    } else {
      statement.bindNull(12 + start);
    }
    final String refGeometryCondensed = model.geometry_condensed != null ? geoMultiLineStringConverter.getDBValue(model.geometry_condensed) : null;
    if (refGeometryCondensed != null) {
      statement.bindString(13 + start, refGeometryCondensed);
    } else {
      statement.bindNull(13 + start);
    }
    // Enum name at position 14; a RideDifficulty constant renamed after rows were stored cannot be
    // read back.
    final String refDifficulty = model.difficulty != null ? model.difficulty.name() : null;
    if (refDifficulty != null) {
      statement.bindString(14 + start, refDifficulty);
    } else {
      statement.bindNull(14 + start);
    }
    // The int is widened to long for bindLong, so any int distance fits.
    statement.bindLong(15 + start, model.distance);
    if (model.title != null) {
      statement.bindString(16 + start, model.title);
    } else {
      statement.bindNull(16 + start);
    }
    if (model.description != null) {
      statement.bindString(17 + start, model.description);
    } else {
      statement.bindNull(17 + start);
    }
    final String refPublicationStatus = model.publication_status != null ? model.publication_status.name() : null;
    if (refPublicationStatus != null) {
      statement.bindString(18 + start, refPublicationStatus);
    } else {
      statement.bindNull(18 + start);
    }
    // Booleans are bound as 1L or 0L, matching the 1 or 0 written to ContentValues.
    statement.bindLong(19 + start, model.is_loop ? 1L : 0L);
    statement.bindLong(20 + start, model.is_highlighted ? 1L : 0L);
    if (model.url_details != null) {
      statement.bindString(21 + start, model.url_details);
    } else {
      statement.bindNull(21 + start);
    }
    if (model.theme_primary_color != null) {
      statement.bindString(22 + start, model.theme_primary_color);
    } else {
      statement.bindNull(22 + start);
    }
    if (model.theme_secondary_color != null) {
      statement.bindString(23 + start, model.theme_secondary_color);
    } else {
      statement.bindNull(23 + start);
    }
    if (model.icon != null) {
      statement.bindString(24 + start, model.icon);
    } else {
      statement.bindNull(24 + start);
    }
    final String refAreaWide = model.area_wide != null ? model.area_wide.name() : null;
    if (refAreaWide != null) {
      statement.bindString(25 + start, refAreaWide);
    } else {
      statement.bindNull(25 + start);
    }
    if (model.geo_point_a_title != null) {
      statement.bindString(26 + start, model.geo_point_a_title);
    } else {
      statement.bindNull(26 + start);
    }
    // Position 27 follows geo_point_a_title at 26. Swapping two binds here silently stores values
    // in the wrong columns, because both are strings.
    final String refGeoPointA = model.geo_point_a != null ? geoPointConverter.getDBValue(model.geo_point_a) : null;
    if (refGeoPointA != null) {
      statement.bindString(27 + start, refGeoPointA);
    } else {
      statement.bindNull(27 + start);
    }
    if (model.geo_point_b_title != null) {
      statement.bindString(28 + start, model.geo_point_b_title);
    } else {
      statement.bindNull(28 + start);
    }
    final String refGeoPointB = model.geo_point_b != null ? geoPointConverter.getDBValue(model.geo_point_b) : null;
    if (refGeoPointB != null) {
      statement.bindString(29 + start, refGeoPointB);
    } else {
      statement.bindNull(29 + start);
    }
    final String refGeoPointCenter = model.geo_point_center != null ? geoPointConverter.getDBValue(model.geo_point_center) : null;
    if (refGeoPointCenter != null) {
      statement.bindString(30 + start, refGeoPointCenter);
    } else {
      statement.bindNull(30 + start);
    }
    if (model.route_atob != null) {
      statement.bindString(31 + start, model.route_atob);
    } else {
      statement.bindNull(31 + start);
    }
    if (model.route_btoa != null) {
      statement.bindString(32 + start, model.route_btoa);
    } else {
      statement.bindNull(32 + start);
    }
    // themes and pois, at 33 and 34, use the same converter, so a swap between them would not
    // fail, only mix the data.
    final String refThemes = model.themes != null ? idListConverter.getDBValue(model.themes) : null;
    if (refThemes != null) {
      statement.bindString(33 + start, refThemes);
    } else {
      statement.bindNull(33 + start);
    }
    final String refPois = model.pois != null ? idListConverter.getDBValue(model.pois) : null;
    if (refPois != null) {
      statement.bindString(34 + start, refPois);
    } else {
      statement.bindNull(34 + start);
    }
    final String refPhotos = model.photos != null ? photoListConverter.getDBValue(model.photos) : null;
    if (refPhotos != null) {
      statement.bindString(35 + start, refPhotos);
    } else {
      statement.bindNull(35 + start);
    }
    final String refSteps = model.steps != null ? rideStepListConverter.getDBValue(model.steps) : null;
    if (refSteps != null) {
      statement.bindString(36 + start, refSteps);
    } else {
      statement.bindNull(36 + start);
    }
    // Position 37 must be the last ? in the INSERT text. A count mismatch makes the statement fail
    // when it is bound or run.
    final String refMedias = model.medias != null ? mediaListConverter.getDBValue(model.medias) : null;
    if (refMedias != null) {
      statement.bindString(37 + start, refMedias);
    } else {
      statement.bindNull(37 + start);
    }
  }

  @Override
  public final String getInsertStatementQuery() {
    // 37 columns and 37 placeholders, in the same order as the positions bound in
    // bindToInsertStatement.
    return "INSERT INTO `Ride`(`id`,`latitude_center`,`longitude_center`,`latitude_a`,`longitude_a`,`latitude_b`,`longitude_b`,`title_sanitized`,`creator`,`created`,`updated`,`reference_id`,`geometry_condensed`,`difficulty`,`distance`,`title`,`description`,`publication_status`,`is_loop`,`is_highlighted`,`url_details`,`theme_primary_color`,`theme_secondary_color`,`icon`,`area_wide`,`geo_point_a_title`,`geo_point_a`,`geo_point_b_title`,`geo_point_b`,`geo_point_center`,`route_atob`,`route_btoa`,`themes`,`pois`,`photos`,`steps`,`medias`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, so the same bind method serves both statements.
    return "INSERT INTO `Ride`(`id`,`latitude_center`,`longitude_center`,`latitude_a`,`longitude_a`,`latitude_b`,`longitude_b`,`title_sanitized`,`creator`,`created`,`updated`,`reference_id`,`geometry_condensed`,`difficulty`,`distance`,`title`,`description`,`publication_status`,`is_loop`,`is_highlighted`,`url_details`,`theme_primary_color`,`theme_secondary_color`,`icon`,`area_wide`,`geo_point_a_title`,`geo_point_a`,`geo_point_b_title`,`geo_point_b`,`geo_point_center`,`route_atob`,`route_btoa`,`themes`,`pois`,`photos`,`steps`,`medias`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the only key, set by the PRIMARY KEY table constraint. Converted fields (dates,
    // geometry, points, lists) are TEXT columns. IF NOT EXISTS makes repeated calls harmless, but
    // it also means an existing table keeps its old column set when columns are added here.
    return "CREATE TABLE IF NOT EXISTS `Ride`(`id` INTEGER,`latitude_center` REAL,`longitude_center` REAL,`latitude_a` REAL,`longitude_a` REAL,`latitude_b` REAL,`longitude_b` REAL,`title_sanitized` TEXT,`creator` TEXT,`created` TEXT,`updated` TEXT,`reference_id` TEXT,`geometry_condensed` TEXT,`difficulty` null,`distance` INTEGER,`title` TEXT,`description` TEXT,`publication_status` null,`is_loop` INTEGER,`is_highlighted` INTEGER,`url_details` TEXT,`theme_primary_color` TEXT,`theme_secondary_color` TEXT,`icon` TEXT,`area_wide` null,`geo_point_a_title` TEXT,`geo_point_a` TEXT,`geo_point_b_title` TEXT,`geo_point_b` TEXT,`geo_point_center` TEXT,`route_atob` TEXT,`route_btoa` TEXT,`themes` TEXT,`pois` TEXT,`photos` TEXT,`steps` TEXT,`medias` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Ride model) {
    final int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getLong(indexid);
    } else {
      // A null or missing id loads as 0, the same value a new Ride has.
      model.id = 0;
    }
    final int indexlatitude_center = cursor.getColumnIndex("latitude_center");
    if (indexlatitude_center != -1 && !cursor.isNull(indexlatitude_center)) {
      model.latitude_center = cursor.getDouble(indexlatitude_center);
    } else {
      model.latitude_center = 0;
    }
    final int indexlongitude_center = cursor.getColumnIndex("longitude_center");
    if (indexlongitude_center != -1 && !cursor.isNull(indexlongitude_center)) {
      model.longitude_center = cursor.getDouble(indexlongitude_center);
    } else {
      model.longitude_center = 0;
    }
    final int indexlatitude_a = cursor.getColumnIndex("latitude_a");
    if (indexlatitude_a != -1 && !cursor.isNull(indexlatitude_a)) {
      model.latitude_a = cursor.getDouble(indexlatitude_a);
    } else {
      model.latitude_a = 0;
    }
    final int indexlongitude_a = cursor.getColumnIndex("longitude_a");
    if (indexlongitude_a != -1 && !cursor.isNull(indexlongitude_a)) {
      model.longitude_a = cursor.getDouble(indexlongitude_a);
    } else {
      model.longitude_a = 0;
    }
    final int indexlatitude_b = cursor.getColumnIndex("latitude_b");
    if (indexlatitude_b != -1 && !cursor.isNull(indexlatitude_b)) {
      model.latitude_b = cursor.getDouble(indexlatitude_b);
    } else {
      model.latitude_b = 0;
    }
    final int indexlongitude_b = cursor.getColumnIndex("longitude_b");
    if (indexlongitude_b != -1 && !cursor.isNull(indexlongitude_b)) {
      model.longitude_b = cursor.getDouble(indexlongitude_b);
    } else {
      model.longitude_b = 0;
    }
    final int indextitle_sanitized = cursor.getColumnIndex("title_sanitized");
    if (indextitle_sanitized != -1 && !cursor.isNull(indextitle_sanitized)) {
      model.title_sanitized = cursor.getString(indextitle_sanitized);
    } else {
      // A missing column and a stored NULL both give null, so the two cannot be told apart after
      // loading.
      model.title_sanitized = null;
    }
    final int indexcreator = cursor.getColumnIndex("creator");
    if (indexcreator != -1 && !cursor.isNull(indexcreator)) {
      model.creator = cursor.getString(indexcreator);
    } else {
      model.creator = null;
    }
    final int indexcreated = cursor.getColumnIndex("created");
    if (indexcreated != -1 && !cursor.isNull(indexcreated)) {
      // Non-null text is passed to the converter; what happens with text it cannot parse is up to
      // the converter.
      model.created = dateTimeConverter.getModelValue(cursor.getString(indexcreated));
    } else {
      model.created = null;
    }
    final int indexupdated = cursor.getColumnIndex("updated");
    if (indexupdated != -1 && !cursor.isNull(indexupdated)) {
      model.updated = dateTimeConverter.getModelValue(cursor.getString(indexupdated));
    } else {
      model.updated = null;
    }
    final int indexreference_id = cursor.getColumnIndex("reference_id");
    if (indexreference_id != -1 && !cursor.isNull(indexreference_id)) {
      model.reference_id = cursor.getString(indexreference_id);
    } else {
      model.reference_id = null;
    }
    final int indexgeometry_condensed = cursor.getColumnIndex("geometry_condensed");
    if (indexgeometry_condensed != -1 && !cursor.isNull(indexgeometry_condensed)) {
      // The whole multi-line geometry is rebuilt from one text value on every load, even when the
      // caller only needs a few scalar columns.
      model.geometry_condensed = geoMultiLineStringConverter.getModelValue(cursor.getString(indexgeometry_condensed));
    } else {
      model.geometry_condensed = null;
    }
    final int indexdifficulty = cursor.getColumnIndex("difficulty");
    if (indexdifficulty != -1 && !cursor.isNull(indexdifficulty)) {
      // valueOf throws IllegalArgumentException if the stored name is not a current RideDifficulty
      // constant, for example after a constant has been renamed.
      model.difficulty = RideDifficulty.valueOf(cursor.getString(indexdifficulty));
    } else {
      model.difficulty = null;
    }
    final int indexdistance = cursor.getColumnIndex("distance");
    if (indexdistance != -1 && !cursor.isNull(indexdistance)) {
      // Read with getInt to match the int field; a stored value outside the int range will not
      // come back unchanged.
      model.distance = cursor.getInt(indexdistance);
    } else {
      model.distance = 0;
    }
    final int indextitle = cursor.getColumnIndex("title");
    if (indextitle != -1 && !cursor.isNull(indextitle)) {
      model.title = cursor.getString(indextitle);
    } else {
      model.title = null;
    }
    final int indexdescription = cursor.getColumnIndex("description");
    if (indexdescription != -1 && !cursor.isNull(indexdescription)) {
      model.description = cursor.getString(indexdescription);
    } else {
      model.description = null;
    }
    final int indexpublication_status = cursor.getColumnIndex("publication_status");
    if (indexpublication_status != -1 && !cursor.isNull(indexpublication_status)) {
      // Same valueOf rule as difficulty: an unknown stored name throws instead of loading as null.
      model.publication_status = PublicationStatus.valueOf(cursor.getString(indexpublication_status));
    } else {
      model.publication_status = null;
    }
    final int indexis_loop = cursor.getColumnIndex("is_loop");
    if (indexis_loop != -1 && !cursor.isNull(indexis_loop)) {
      // Only exactly 1 is true: a stored 2 or -1 loads as false.
      model.is_loop = cursor.getInt(indexis_loop) == 1;
    } else {
      model.is_loop = false;
    }
    final int indexis_highlighted = cursor.getColumnIndex("is_highlighted");
    if (indexis_highlighted != -1 && !cursor.isNull(indexis_highlighted)) {
      model.is_highlighted = cursor.getInt(indexis_highlighted) == 1;
    } else {
      model.is_highlighted = false;
    }
    final int indexurl_details = cursor.getColumnIndex("url_details");
    if (indexurl_details != -1 && !cursor.isNull(indexurl_details)) {
      model.url_details = cursor.getString(indexurl_details);
    } else {
      model.url_details = null;
    }
    final int indextheme_primary_color = cursor.getColumnIndex("theme_primary_color");
    if (indextheme_primary_color != -1 && !cursor.isNull(indextheme_primary_color)) {
      model.theme_primary_color = cursor.getString(indextheme_primary_color);
    } else {
      model.theme_primary_color = null;
    }
    final int indextheme_secondary_color = cursor.getColumnIndex("theme_secondary_color");
    if (indextheme_secondary_color != -1 && !cursor.isNull(indextheme_secondary_color)) {
      model.theme_secondary_color = cursor.getString(indextheme_secondary_color);
    } else {
      model.theme_secondary_color = null;
    }
    final int indexicon = cursor.getColumnIndex("icon");
    if (indexicon != -1 && !cursor.isNull(indexicon)) {
      model.icon = cursor.getString(indexicon);
    } else {
      model.icon = null;
    }
    final int indexarea_wide = cursor.getColumnIndex("area_wide");
    if (indexarea_wide != -1 && !cursor.isNull(indexarea_wide)) {
      // Same valueOf rule: an unknown AreaWide name throws IllegalArgumentException.
      model.area_wide = AreaWide.valueOf(cursor.getString(indexarea_wide));
    } else {
      model.area_wide = null;
    }
    final int indexgeo_point_a_title = cursor.getColumnIndex("geo_point_a_title");
    if (indexgeo_point_a_title != -1 && !cursor.isNull(indexgeo_point_a_title)) {
      model.geo_point_a_title = cursor.getString(indexgeo_point_a_title);
    } else {
      model.geo_point_a_title = null;
    }
    final int indexgeo_point_a = cursor.getColumnIndex("geo_point_a");
    if (indexgeo_point_a != -1 && !cursor.isNull(indexgeo_point_a)) {
      // Each of the three point columns is decoded independently, so a row may have some points
      // and not others; hasStart and hasEnd in Ride test this.
      model.geo_point_a = geoPointConverter.getModelValue(cursor.getString(indexgeo_point_a));
    } else {
      model.geo_point_a = null;
    }
    final int indexgeo_point_b_title = cursor.getColumnIndex("geo_point_b_title");
    if (indexgeo_point_b_title != -1 && !cursor.isNull(indexgeo_point_b_title)) {
      model.geo_point_b_title = cursor.getString(indexgeo_point_b_title);
    } else {
      model.geo_point_b_title = null;
    }
    final int indexgeo_point_b = cursor.getColumnIndex("geo_point_b");
    if (indexgeo_point_b != -1 && !cursor.isNull(indexgeo_point_b)) {
      model.geo_point_b = geoPointConverter.getModelValue(cursor.getString(indexgeo_point_b));
    } else {
      model.geo_point_b = null;
    }
    final int indexgeo_point_center = cursor.getColumnIndex("geo_point_center");
    if (indexgeo_point_center != -1 && !cursor.isNull(indexgeo_point_center)) {
      model.geo_point_center = geoPointConverter.getModelValue(cursor.getString(indexgeo_point_center));
    } else {
      model.geo_point_center = null;
    }
    final int indexroute_atob = cursor.getColumnIndex("route_atob");
    if (indexroute_atob != -1 && !cursor.isNull(indexroute_atob)) {
      model.route_atob = cursor.getString(indexroute_atob);
    } else {
      model.route_atob = null;
    }
    final int indexroute_btoa = cursor.getColumnIndex("route_btoa");
    if (indexroute_btoa != -1 && !cursor.isNull(indexroute_btoa)) {
      model.route_btoa = cursor.getString(indexroute_btoa);
    } else {
      model.route_btoa = null;
    }
    final int indexthemes = cursor.getColumnIndex("themes");
    if (indexthemes != -1 && !cursor.isNull(indexthemes)) {
      // themes and pois are each decoded into their own IdList object, even though both use the
      // same converter.
      model.themes = idListConverter.getModelValue(cursor.getString(indexthemes));
    } else {
      model.themes = null;
    }
    final int indexpois = cursor.getColumnIndex("pois");
    if (indexpois != -1 && !cursor.isNull(indexpois)) {
      model.pois = idListConverter.getModelValue(cursor.getString(indexpois));
    } else {
      model.pois = null;
    }
    final int indexphotos = cursor.getColumnIndex("photos");
    if (indexphotos != -1 && !cursor.isNull(indexphotos)) {
      model.photos = photoListConverter.getModelValue(cursor.getString(indexphotos));
    } else {
      model.photos = null;
    }
    final int indexsteps = cursor.getColumnIndex("steps");
    if (indexsteps != -1 && !cursor.isNull(indexsteps)) {
      // Steps come back as a RideStepList via its converter; hasStep in Ride treats null and empty
      // the same way.
      model.steps = rideStepListConverter.getModelValue(cursor.getString(indexsteps));
    } else {
      model.steps = null;
    }
    final int indexmedias = cursor.getColumnIndex("medias");
    if (indexmedias != -1 && !cursor.isNull(indexmedias)) {
      model.medias = mediaListConverter.getModelValue(cursor.getString(indexmedias));
    } else {
      model.medias = null;
    }
  }

  @Override
  public final boolean exists(Ride model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(Ride.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Ride model) {
    final ConditionGroup clause = ConditionGroup.clause();
    clause.and(Ride$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final Ride newInstance() {
    return new Ride();
  }
}
