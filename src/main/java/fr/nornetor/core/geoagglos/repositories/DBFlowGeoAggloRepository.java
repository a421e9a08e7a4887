/*
 * Stores agglomerations in a DBFlow table as a singleton repository. save replaces the whole table
 * and records the refresh time in preferences, and isEmpty counts the rows.
 */
package fr.nornetor.core.geoagglos.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.List;

import org.joda.time.DateTime;

public class DBFlowGeoAggloRepository implements GeoAggloRepository
{
    private static DBFlowGeoAggloRepository instance;

    private Context context;

    public static DBFlowGeoAggloRepository getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DBFlowGeoAggloRepository(context);
        }

        return instance;
    }

    public DBFlowGeoAggloRepository(Context context)
    {
        this.context = context;
    }

    @Override
    public void save(List<GeoAgglo> geoAgglos)
    {
        final int ags = (geoAgglos != null) ? geoAgglos.size() : 0;
        Logs.info(this, "agglos: " + ags);

        //Delete old agglos
        new Delete().from(GeoAgglo.class).execute();

        if (geoAgglos != null)
        {
            DBFlowTransactions.batch(100, geoAgglos, null);
            // Written only for a non-null list, even an empty one; SimpleGeoAggloManager.isDirty
            // compares this value with now minus three months.
            Prefs.editLong(context, "geoagglo_date_last_refresh", new DateTime().getMillis());
        }
    }

    @Override
    public boolean isEmpty()
    {
        // If the count throws SQLiteException this stays false, so a failed query is reported as a
        // filled table and isDirty then falls back to the date check.
        boolean isEmpty = false;

        try
        {
            final long agglos = new Select(Method.count()).from(GeoAgglo.class).count();
            final String status = (agglos == 0) ? "is empty" : "is not empty";
            Logs.debug(this, status);
            isEmpty = (agglos == 0);
        }
        catch (SQLiteException ex)
        {
            // The query failed: keep the default value
            Logs.debug(this, "count failed: " + ex.getMessage());
        }
        return isEmpty;
    }
}
