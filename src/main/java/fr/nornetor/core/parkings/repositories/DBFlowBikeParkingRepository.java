/*
 * Stores bike parkings in a DBFlow table and answers lookups by id, by emptiness and by a
 * latitude/longitude box. save replaces the whole table and records in Prefs the refresh time that
 * SimpleBikeParkingManager uses to judge staleness. The class is a lazy singleton that keeps the
 * context passed on the first getInstance call.
 */
package fr.nornetor.core.parkings.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.BikeParking$Table;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DBFlowBikeParkingRepository implements BikeParkingRepository {

    private static DBFlowBikeParkingRepository instance;
    protected Context context;

    public static DBFlowBikeParkingRepository getInstance(Context context) {
        if (instance == null){
            instance = new DBFlowBikeParkingRepository(context);
        }
        return instance;
    }

    protected DBFlowBikeParkingRepository(Context context) {
        this.context = context;
    }

    @Override
    public void save(List<BikeParking> bikeParkings, RepositoryTransactionListener listener) {
        // Replaces rather than merges: every existing row is deleted, then the new list is handed
        // to DBFlowTransactions.batch together with the listener. The refresh timestamp is then
        // set to now, which restarts the manager's three-month window.
        Logs.info(this, "parkings:" + (bikeParkings != null ? bikeParkings.size() : "null"));

        // DELETE
        new Delete().from(BikeParking.class).execute();

        // INSERT
        DBFlowTransactions.batch(500, bikeParkings, listener);

        // PREFS
        Prefs.editLong(context, "parking_date_last_refresh", new DateTime().getMillis());
    }

    @Override
    public BikeParking get(String id_bloc) {
        // id_bloc must be a decimal number, otherwise Long.parseLong throws NumberFormatException;
        // querySingle gives null when no row matches.
        return new Select().from(BikeParking.class)
                .where(BikeParking$Table.id.eq(Long.parseLong(id_bloc)))
                .querySingle();
    }

    @Override
    public boolean isEmpty() {

        long count;

        try {
            // Runs a COUNT query instead of loading the rows.
            count = new Select(Method.count()).from(BikeParking.class).count();
            Logs.debug(this, count == 0 ? "is empty" : "is not empty");

        } catch (SQLiteException exc) {
            // The count could not be read, so treat the table as empty
            Logs.warn(this, "count failed: " + exc.getMessage());
            // Reporting the table as empty makes the manager treat the data as dirty and fetch
            // again when online.
            return true;
        }

        return count == 0;
    }

    @Override
    public List<BikeParking> inBounds(Bounds bounds) {
        Logs.info(this, "inBounds");
        List<BikeParking> BikeParkings;

        // Null bounds give a new empty list rather than the whole table.
        if(bounds == null){
            Logs.warn(this, "bounds are null");
            BikeParkings = new ArrayList<>();
        }else{
            // All four comparisons are strict, so a parking exactly on an edge is left out: with
            // north 48.9, a parking at latitude 48.9 is not returned. A box with west greater than
            // east matches nothing.
            BikeParkings = new Select().from(BikeParking.class)
                    .where(BikeParking$Table.latitude.lessThan(bounds.north),
                            BikeParking$Table.longitude.lessThan(bounds.east),
                            BikeParking$Table.latitude.greaterThan(bounds.south),
                            BikeParking$Table.longitude.greaterThan(bounds.west))
                    .queryList();
        }

        return BikeParkings;
    }


}
