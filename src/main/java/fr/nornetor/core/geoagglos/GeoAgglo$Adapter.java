/*
 * Maps GeoAgglo objects to and from rows of the GeoAgglo table for DBFlow. Bounds and GeoPoint
 * fields pass through converters that are taken from the database holder at construction and
 * stored as TEXT, while booleans become 0 or 1 integers. Writes go through either ContentValues or
 * a prepared statement, and both cover the same twelve columns in the order of the insert query.
 * Reads go through loadFromCursor, which finds each column by name. A row is identified by its id
 * alone, which getPrimaryConditionClause and exists rely on.
 */
package fr.nornetor.core.geoagglos;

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

import fr.nornetor.core.common.repositories.dbflow.converters.BoundsConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoPointConverter;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;

public final class GeoAgglo$Adapter extends ModelAdapter<GeoAgglo> {
  private final BoundsConverter boundsConverter;

  private final GeoPointConverter geoPointConverter;

  public GeoAgglo$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The casts require the holder to have registered exactly these converter classes for Bounds
    // and GeoPoint; any other type makes construction throw ClassCastException.
    boundsConverter = (BoundsConverter) holder.getTypeConverterForClass(Bounds.class);
    geoPointConverter = (GeoPointConverter) holder.getTypeConverterForClass(GeoPoint.class);
  }

  @Override
  public final Class<GeoAgglo> getModelClass() {
    return GeoAgglo.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the name as an SQLite identifier, matching the quoting in the query strings
    // below.
    return "`GeoAgglo`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // The property order matches the column order of the insert and creation queries.
    return GeoAgglo$Table.getAllColumnProperties();
  }

  public final void bindToInsertValues(ContentValues values, GeoAgglo model) {
    // The id is always written, so inserting a model whose id was never set stores 0 as the key.
    values.put(GeoAgglo$Table.id.getCursorKey(), model.id);
    // putNull writes an explicit NULL, so for every nullable column the key is present in the
    // values rather than absent.
    if (model.shortName != null) {
      values.put(GeoAgglo$Table.shortName.getCursorKey(), model.shortName);
    } else {
      values.putNull(GeoAgglo$Table.shortName.getCursorKey());
    }
    if (model.longName != null) {
      values.put(GeoAgglo$Table.longName.getCursorKey(), model.longName);
    } else {
      values.putNull(GeoAgglo$Table.longName.getCursorKey());
    }
    // A null area and a converter result of null both end up as NULL.
    String refArea = model.area != null ? boundsConverter.getDBValue(model.area) : null;
    if (refArea != null) {
      values.put(GeoAgglo$Table.area.getCursorKey(), refArea);
    } else {
      values.putNull(GeoAgglo$Table.area.getCursorKey());
    }
    String refCenter = model.center != null ? geoPointConverter.getDBValue(model.center) : null;
    if (refCenter != null) {
      values.put(GeoAgglo$Table.center.getCursorKey(), refCenter);
    } else {
      values.putNull(GeoAgglo$Table.center.getCursorKey());
    }
    // Booleans are stored as 1 or 0, and loadFromCursor treats only exactly 1 as true.
    values.put(GeoAgglo$Table.hasBss.getCursorKey(), model.hasBss ? 1 : 0);
    values.put(GeoAgglo$Table.hasRides.getCursorKey(), model.hasRides ? 1 : 0);
    values.put(GeoAgglo$Table.hasPublicTransport.getCursorKey(), model.hasPublicTransport ? 1 : 0);
    if (model.logo != null) {
      values.put(GeoAgglo$Table.logo.getCursorKey(), model.logo);
    } else {
      values.putNull(GeoAgglo$Table.logo.getCursorKey());
    }
    if (model.photo != null) {
      values.put(GeoAgglo$Table.photo.getCursorKey(), model.photo);
    } else {
      values.putNull(GeoAgglo$Table.photo.getCursorKey());
    }
    if (model.stats != null) {
      values.put(GeoAgglo$Table.stats.getCursorKey(), model.stats);
    } else {
      values.putNull(GeoAgglo$Table.stats.getCursorKey());
    }
    values.put(GeoAgglo$Table.order.getCursorKey(), model.order);
  }

  @Override
  public final void bindToContentValues(ContentValues values, GeoAgglo model) {
    // Inserts and content-value updates share one mapping, id included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, GeoAgglo model, int start) {
    // Positions are offset by start so these twelve parameters can follow others in a larger
    // statement; with start 0, id binds to 1 and order to 12, in the same order as the insert
    // query's column list.
    statement.bindLong(start + 1, model.id);
    if (model.shortName != null) {
      statement.bindString(start + 2, model.shortName);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.longName != null) {
      statement.bindString(start + 3, model.longName);
    } else {
      statement.bindNull(start + 3);
    }
    String refArea = model.area != null ? boundsConverter.getDBValue(model.area) : null;
    if (refArea != null) {
      statement.bindString(start + 4, refArea);
    } else {
      statement.bindNull(start + 4);
    }
    String refCenter = model.center != null ? geoPointConverter.getDBValue(model.center) : null;
    if (refCenter != null) {
      statement.bindString(start + 5, refCenter);
    } else {
      statement.bindNull(start + 5);
    }
    // These use the same 0/1 encoding as bindToInsertValues, bound as longs.
    statement.bindLong(start + 6, model.hasBss ? 1L : 0L);
    statement.bindLong(start + 7, model.hasRides ? 1L : 0L);
    statement.bindLong(start + 8, model.hasPublicTransport ? 1L : 0L);
    if (model.logo != null) {
      statement.bindString(start + 9, model.logo);
    } else {
      statement.bindNull(start + 9);
    }
    if (model.photo != null) {
      statement.bindString(start + 10, model.photo);
    } else {
      statement.bindNull(start + 10);
    }
    if (model.stats != null) {
      statement.bindString(start + 11, model.stats);
    } else {
      statement.bindNull(start + 11);
    }
    statement.bindLong(start + 12, model.order);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The twelve placeholders correspond one to one with the positions start + 1 through start +
    // 12 bound above.
    return "INSERT INTO `GeoAgglo`(`id`,`shortName`,`longName`,`area`,`center`,`hasBss`,`hasRides`,`hasPublicTransport`,`logo`,`photo`,`stats`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is the same text as the insert query, so both statement paths use the same column
    // order.
    return "INSERT INTO `GeoAgglo`(`id`,`shortName`,`longName`,`area`,`center`,`hasBss`,`hasRides`,`hasPublicTransport`,`logo`,`photo`,`stats`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Only id carries a constraint, as the primary key, and every other column accepts NULL.
    // `order` needs backticks because ORDER is an SQL keyword.
    return "CREATE TABLE IF NOT EXISTS `GeoAgglo`(`id` INTEGER,`shortName` TEXT,`longName` TEXT,`area` TEXT,`center` TEXT,`hasBss` INTEGER,`hasRides` INTEGER,`hasPublicTransport` INTEGER,`logo` TEXT,`photo` TEXT,`stats` TEXT,`order` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, GeoAgglo model) {
    // Each column is found by name, not position, so a cursor holding only some columns still
    // loads; a missing column (-1) or a NULL value resets the field to 0, null or false.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_shortName = cursor.getColumnIndex("shortName");
    if (index_shortName != -1 && !cursor.isNull(index_shortName)) {
      model.shortName = cursor.getString(index_shortName);
    } else {
      model.shortName = null;
    }
    int index_longName = cursor.getColumnIndex("longName");
    if (index_longName != -1 && !cursor.isNull(index_longName)) {
      model.longName = cursor.getString(index_longName);
    } else {
      model.longName = null;
    }
    int index_area = cursor.getColumnIndex("area");
    if (index_area != -1 && !cursor.isNull(index_area)) {
      // The TEXT written by boundsConverter.getDBValue is turned back into a Bounds here, and the
      // center column follows the same path with geoPointConverter.
      model.area = boundsConverter.getModelValue(cursor.getString(index_area));
    } else {
      model.area = null;
    }
    int index_center = cursor.getColumnIndex("center");
    if (index_center != -1 && !cursor.isNull(index_center)) {
      model.center = geoPointConverter.getModelValue(cursor.getString(index_center));
    } else {
      model.center = null;
    }
    int index_hasBss = cursor.getColumnIndex("hasBss");
    if (index_hasBss != -1 && !cursor.isNull(index_hasBss)) {
      // Only exactly 1 reads as true; any other stored integer, such as 2, reads as false.
      model.hasBss = cursor.getInt(index_hasBss) == 1;
    } else {
      model.hasBss = false;
    }
    int index_hasRides = cursor.getColumnIndex("hasRides");
    if (index_hasRides != -1 && !cursor.isNull(index_hasRides)) {
      model.hasRides = cursor.getInt(index_hasRides) == 1;
    } else {
      model.hasRides = false;
    }
    int index_hasPublicTransport = cursor.getColumnIndex("hasPublicTransport");
    if (index_hasPublicTransport != -1 && !cursor.isNull(index_hasPublicTransport)) {
      model.hasPublicTransport = cursor.getInt(index_hasPublicTransport) == 1;
    } else {
      model.hasPublicTransport = false;
    }
    int index_logo = cursor.getColumnIndex("logo");
    if (index_logo != -1 && !cursor.isNull(index_logo)) {
      model.logo = cursor.getString(index_logo);
    } else {
      model.logo = null;
    }
    int index_photo = cursor.getColumnIndex("photo");
    if (index_photo != -1 && !cursor.isNull(index_photo)) {
      model.photo = cursor.getString(index_photo);
    } else {
      model.photo = null;
    }
    int index_stats = cursor.getColumnIndex("stats");
    if (index_stats != -1 && !cursor.isNull(index_stats)) {
      model.stats = cursor.getString(index_stats);
    } else {
      model.stats = null;
    }
    int index_order = cursor.getColumnIndex("order");
    if (index_order != -1 && !cursor.isNull(index_order)) {
      model.order = cursor.getInt(index_order);
    } else {
      model.order = 0;
    }
  }

  @Override
  public final boolean exists(GeoAgglo model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary clause, i.e. SELECT COUNT(*) FROM GeoAgglo WHERE id =
    // model.id, and any match means the model exists.
    return new Select(Method.count()).from(GeoAgglo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(GeoAgglo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only the id identifies a row, so an unset model with id 0 matches a stored row whose id is
    // 0.
    clause.and(GeoAgglo$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final GeoAgglo newInstance() {
    // Returns an all-default instance that loadFromCursor then fills.
    return new GeoAgglo();
  }
}
