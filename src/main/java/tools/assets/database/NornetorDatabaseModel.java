/*
 * Base for the per-table writers that turn a zone's precached JSON into rows of a SQLite database.
 * The constructor fetches the DBFlow adapter for the model's class and has the subclass set
 * insertQuery. fillDatabase then creates the table from the adapter's creation SQL and lets the
 * subclass parse the JSON and hand each object to insertValue. insertValue reads the object's
 * fields by reflection and writes them as SQL literals after insertQuery, one statement per row.
 */
package tools.assets.database;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.repositories.dbflow.converters.AreaWideConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.BikeStationStatusConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.BoundsConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoLineStringConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoMultiLineStringConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoPointConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.IdListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.MediaListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.PhotoListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.PublicationStatusConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.RideDifficultyConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.RideSetCompositionListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.RideStepListConverter;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.RideDifficulty;
import fr.nornetor.core.rides.RideSetCompositionList;
import fr.nornetor.core.rides.RideStepList;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.sql.Statement;

import org.joda.time.DateTime;

import tools.ConfigUtils;
import tools.models.NornetorModel;
import tools.models.Zone;
import tools.utils.JsonFileReader;

public abstract class NornetorDatabaseModel {

    /**
     * Zone and model together fix the JSON file that readJson reads; model.objectClass also drives
     * the adapter lookup and the reflected fields.
     */
    protected Zone zone;
    protected NornetorModel model;
    /**
     * This Statement is shared with the other table models of the same zone; this class runs
     * statements on it but never closes it.
     */
    protected Statement db;
    /**
     * Holds the insert SQL without its placeholder group, as set by the subclass's
     * retrieveInsertQuery.
     */
    protected String insertQuery;
    protected ModelAdapter modelAdapter;

    public NornetorDatabaseModel(NornetorModel model, Zone zone, Statement db) {
        this.model = model;
        this.zone = zone;
        this.db = db;
        // model is assigned before this lookup and before retrieveInsertQuery, because both read
        // model.objectClass.
        this.modelAdapter = FlowManager.getModelAdapter(model.objectClass);
        // The subclass override runs before the subclass constructor body, so it may only use
        // fields set above.
        retrieveInsertQuery();
    }

    public void createTable() {
        try {
            // A SQL error becomes a RuntimeException carrying only the message, which fillDatabase
            // catches.
            db.execute(modelAdapter.getCreationQuery());
        } catch (SQLException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Values follow the order getDeclaredFields gives, and that order has to match the columns in
     * insertQuery. Example: id 3, name l'eau and a null note give insertQuery followed by (3,
     * 'l''eau', NULL).
     */
    public void insertValue(Object value) {
        StringBuilder query = new StringBuilder();
        try {
            query.append(insertQuery);

            try {
                query.append("(");

                boolean firstDone = false;
                Field[] declaredFields = model.objectClass.getDeclaredFields();
                for (Field field : declaredFields) {
                    // This opens private fields to reflection so that field.get can read them.
                    field.setAccessible(true);

                    if (!firstDone) {
                        firstDone = true;
                    } else {
                        query.append(", ");
                    }

                    // A null field becomes NULL whatever its type, so the branches below only see
                    // non-null values.
                    if (field.get(value) == null) {
                        query.append("NULL");
                    } else if (field.getGenericType() == boolean.class) {
                        // Only primitive boolean lands here, and it is written as 1 or 0.
                        query.append("" + (((Boolean) field.get(value)) ? 1 : 0) + "");
                    } else if (field.getGenericType() == int.class || field.getGenericType() == Integer.class ||
                               field.getGenericType() == long.class || field.getGenericType() == Long.class ||
                               field.getGenericType() == double.class || field.getGenericType() == Double.class ||
                               field.getGenericType() == float.class || field.getGenericType() == Float.class) {
                        query.append("" + field.get(value));
                    } else if (field.getGenericType() == String.class) {
                        // The string is quoted, and sanitizeStringValue doubles each single quote
                        // so the text stays inside the literal.
                        query.append("'" + sanitizeStringValue((String) field.get(value)) + "'");
                    } else if (field.getGenericType() == AreaWide.class) {
                        // This branch and the ones below pass the value through the matching
                        // DBFlow converter, turn the result into text with String.valueOf, and
                        // quote it like a string.
                        query.append("'" + sanitizeStringValue(String.valueOf(new AreaWideConverter().getDBValue(((AreaWide) field.get(value))))) + "'");
                    } else if (field.getGenericType() == BikeStation.Status.class) {
                        query.append("'" + sanitizeStringValue(String.valueOf(new BikeStationStatusConverter().getDBValue(((BikeStation.Status) field.get(value))))) + "'");
                    } else if (field.getGenericType() == Bounds.class) {
                        query.append("'" + sanitizeStringValue(String.valueOf(new BoundsConverter().getDBValue(((Bounds) field.get(value))))) + "'");
                    } else if (field.getGenericType() == DateTime.class) {
                        query.append("'" + sanitizeStringValue(String.valueOf(new DateTimeConverter().getDBValue(((DateTime) field.get(value))))) + "'");
                    } else if (field.getGenericType() == GeoLineString.class) {
                        query.append("'" + sanitizeStringValue(String.valueOf(new GeoLineStringConverter().getDBValue(((GeoLineString) field.get(value))))) + "'");
                    } else if (field.getGenericType() == GeoMultiLineString.class) {
                        query.append("'" + sanitizeStringValue(String.valueOf(new GeoMultiLineStringConverter().getDBValue(((GeoMultiLineString) field.get(value))))) + "'");
                    } else if (field.getGenericType() == GeoPoint.class) {
                        query.append("'" + sanitizeStringValue(String.valueOf(new GeoPointConverter().getDBValue(((GeoPoint) field.get(value))))) + "'");
                    } else if (field.getGenericType() == IdList.class) {
                        query.append("'" + sanitizeStringValue(String.valueOf(new IdListConverter().getDBValue(((IdList) field.get(value))))) + "'");
                    } else if (field.getGenericType() == MediaList.class) {
                        query.append("'" + sanitizeStringValue(String.valueOf(new MediaListConverter().getDBValue(((MediaList) field.get(value))))) + "'");
                    } else if (field.getGenericType() == PhotoList.class) {
                        query.append("'" + sanitizeStringValue(String.valueOf(new PhotoListConverter().getDBValue(((PhotoList) field.get(value))))) + "'");
                    } else if (field.getGenericType() == PublicationStatus.class) {
                        query.append("'" + sanitizeStringValue(String.valueOf(new PublicationStatusConverter().getDBValue(((PublicationStatus) field.get(value))))) + "'");
                    } else if (field.getGenericType() == RideDifficulty.class) {
                        query.append("'" + sanitizeStringValue(String.valueOf(new RideDifficultyConverter().getDBValue(((RideDifficulty) field.get(value))))) + "'");
                    } else if (field.getGenericType() == RideSetCompositionList.class) {
                        query.append("'" + sanitizeStringValue(String.valueOf(new RideSetCompositionListConverter().getDBValue(((RideSetCompositionList) field.get(value))))) + "'");
                    } else if (field.getGenericType() == RideStepList.class) {
                        query.append("'" + sanitizeStringValue(String.valueOf(new RideStepListConverter().getDBValue(((RideStepList) field.get(value))))) + "'");
                    } else {
                        // Any other field type aborts the row; the exception reaches fillDatabase
                        // and ends this model's remaining inserts.
                        throw new RuntimeException("Unknown generic type : " + field.getGenericType().toString());
                    }
                }

                query.append(")");

                db.execute(query.toString());

            } catch (IllegalAccessException e) {
                // When a field cannot be read, only the trace is printed; this row is not executed
                // and the next object proceeds.
                e.printStackTrace();
            }
        } catch (SQLException e) {
            // An SQL error from execute also becomes a RuntimeException, so fillDatabase reports
            // the model and skips its remaining rows.
            throw new RuntimeException(e.getMessage());
        }
    }

    public String readJson() {
        // Reads the same per-zone, per-model path that Android_03 passes to its JSON precacher.
        return JsonFileReader.read(ConfigUtils.getAndroidPrecacheFilePath(zone, model));
    }

    abstract public void insertValues();
    /**
     * Each subclass must set insertQuery here; the method is called from the constructor.
     */
    abstract public void retrieveInsertQuery();

    protected String sanitizeQuery(String insertQuery) {
        // Removes any parenthesised run made only of commas and question marks. Example: text
        // ending VALUES (?,?,?) loses that group, while a column list such as (`id`,`name`) stays
        // because it holds other characters.
        return insertQuery.replaceAll("\\([,\\?]*\\)", "");
    }

    protected String sanitizeStringValue(String stringValue) {
        // Doubles each single quote, which is how SQL writes a quote inside a quoted literal.
        // Callers pass non-null text, because insertValue checks the field first and
        // String.valueOf never yields null.
        return stringValue.replaceAll("'", "''");
    }

    /**
     * The table has to exist before the inserts run. A RuntimeException from either step is
     * printed with the zone and class name and is not rethrown, so the calling task goes on to the
     * next model.
     */
    public void fillDatabase() {
        try {
            createTable();
            insertValues();
            System.out.println("Database (" + zone.name + ") filled with " + model.objectClass.getSimpleName() + "s OK");
        } catch (RuntimeException e) {
            System.out.println("ERROR while filling " + zone.name + " database with " + model.objectClass.getSimpleName() + "s" );
            e.printStackTrace();
        }
    }
}
