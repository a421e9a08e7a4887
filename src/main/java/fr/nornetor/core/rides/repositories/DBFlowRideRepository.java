/*
 * Stores and queries Ride rows in the local database through DBFlow: save replaces the whole table
 * and batch-inserts the new list, while the query methods read one row, all rows, rows inside a
 * bounding box, highlighted rows or title matches. The shared instance keeps the context needed to
 * write the refresh timestamp into preferences. The reduced column set from getSimplifiedSelect is
 * shared by all, highlighteds and search.
 */
package fr.nornetor.core.rides.repositories;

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
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.Ride$Table;
import fr.nornetor.core.utils.Strings;

import java.util.List;

import org.joda.time.DateTime;

public class DBFlowRideRepository implements RideRepository {
    protected Context context;

    private static DBFlowRideRepository instance;

    /**
     * Lazily creates the shared instance; the context from the first call is kept, and contexts
     * passed later are ignored.
     */
    public static DBFlowRideRepository getInstance(Context context) {
        if (instance == null)
            instance = new DBFlowRideRepository(context);

        return instance;
    }

    protected DBFlowRideRepository(Context context) {
        this.context = context;
    }

    @Override
    public Ride get(long id) {
        return new Select().from(Ride.class)
                .where(Ride$Table.id.eq(id))
                .querySingle();
    }

    /**
     * Deletes every stored ride before queuing the new list in batches of 10, so the table ends up
     * holding only this list; the listener goes to the batch, and the refresh timestamp is written
     * as soon as the batch call returns, without waiting for the listener.
     */
    @Override
    public void save(final List<Ride> rides, final RepositoryTransactionListener listener) {
        Logs.info(this, "rides: " + (rides != null ? rides.size() : "null"));

        new Delete().from(Ride.class).execute();
        DBFlowTransactions.batch(10, rides, listener);

        // Save last date
        Prefs.editLong(context, "ride_date_last_refresh", new DateTime().getMillis());
    }

    @Override
    public List<Ride> all(boolean simplified) {
        Select select = new Select();
        // When simplified is true only the columns listed in getSimplifiedSelect are read;
        // otherwise every column is.
        return (simplified ? getSimplifiedSelect() : select).from(Ride.class).queryList();
    }

    private Select getSimplifiedSelect() {
        return new Select(
                Ride$Table.id,
                Ride$Table.latitude_center,
                Ride$Table.title,
                Ride$Table.distance,
                Ride$Table.geo_point_a,
                Ride$Table.geo_point_center,
                Ride$Table.photos,
                Ride$Table.themes);
    }

    @Override
    public boolean isEmpty() {
        // A SQLiteException means the count could not be read, so the table is reported as empty.
        try {
            long count = new Select(Method.count()).from(Ride.class).count();
            Logs.debug(this, count == 0 ? "is empty" : "is not empty");
            return count == 0;
        } catch (SQLiteException e) {
            Logs.debug(this, "count failed, treated as empty");
            return true;
        }
    }

    /**
     * Keeps rides whose center lies strictly inside the box: for north 49.0, a ride with
     * latitude_center exactly 49.0 is left out, and the same holds on each other edge.
     */
    @Override
    public List<Ride> inBounds(Bounds b) {
        return new Select()
                .from(Ride.class)
                .where(Ride$Table.latitude_center.lessThan(b.north))
                .and(Ride$Table.longitude_center.lessThan(b.east))
                .and(Ride$Table.latitude_center.greaterThan(b.south))
                .and(Ride$Table.longitude_center.greaterThan(b.west))
                .queryList();
    }

    @Override
    public List<Ride> highlighteds() {
            return getSimplifiedSelect()
                    .from(Ride.class)
                    .where(Ride$Table.is_highlighted.eq(true))
                    .queryList();
    }

    @Override
    public List<Ride> search(String query, int limit, boolean simplified) {
        Select select = new Select();

        // Matches the normalized query anywhere inside title_sanitized and returns at most limit
        // rows.
        return (simplified ? getSimplifiedSelect() : select)
                .from(Ride.class)
                .where(Ride$Table.title_sanitized.like("%" + Strings.normalize(query) + "%"))
                .limit(limit)
                .queryList();
    }
}
