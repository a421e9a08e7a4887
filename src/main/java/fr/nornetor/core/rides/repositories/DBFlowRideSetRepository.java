/*
 * Stores and queries RideSet rows with DBFlow in the same way as the ride repository: save empties
 * the table and batch-inserts the new list, isEmpty counts rows, and getFromRideId finds the sets
 * whose serialized ridesId list contains a given ride. The shared instance keeps the context used
 * to write the refresh timestamp into preferences.
 */
package fr.nornetor.core.rides.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideSet$Table;

import java.util.List;

import org.joda.time.DateTime;

public class DBFlowRideSetRepository implements RideSetRepository {
    protected Context context;

    private static DBFlowRideSetRepository instance;

    public static DBFlowRideSetRepository getInstance(Context context) {
        if (instance == null)
            instance = new DBFlowRideSetRepository(context);

        return instance;
    }

    protected DBFlowRideSetRepository(Context context) {
        this.context = context;
    }

    @Override
    public RideSet get(long id) {
        return new Select().from(RideSet.class)
                .where(RideSet$Table.id.eq(id))
                .querySingle();
    }

    /**
     * Deletes all stored sets, queues the new list in batches of 10 with the listener, then writes
     * the refresh timestamp under the same key the ride repository uses.
     */
    @Override
    public void save(final List<RideSet> rides, final RepositoryTransactionListener listener) {
        Logs.info(this, "ridesets: " + (rides != null ? rides.size() : "null"));

        new Delete().from(RideSet.class).execute();
        DBFlowTransactions.batch(10, rides, listener);

        // Save last date
        Prefs.editLong(context, "ride_date_last_refresh", new DateTime().getMillis());
    }

    @Override
    public List<RideSet> all(boolean simplified) {
        Select select = new Select();
        return (simplified ? getSimplifiedSelect() : select).from(RideSet.class).queryList();
    }

    /**
     * Each LIKE pattern matches the id as the first, a middle, the last or the only element of the
     * bracketed, comma-separated list, so for rideId 7 the value [3,7,9] matches while [17,3] does
     * not; rows whose ridesId equals an empty IdList match any rideId.
     */
    @Override
    public List<RideSet> getFromRideId(String rideId) {
        ConditionGroup g = ConditionGroup.clause()
                .or(RideSet$Table.ridesId.is(new IdList()))
                .or(RideSet$Table.ridesId.like("[" + rideId + ",%"))
                .or(RideSet$Table.ridesId.like("%," + rideId + ",%"))
                .or(RideSet$Table.ridesId.like("%," + rideId + "]"))
                .or(RideSet$Table.ridesId.like("[" + rideId + "]"));

        return new Select()
                .from(RideSet.class)
                .where(g)
                .queryList();
    }

    /**
     * Selects every column, so all(true) and all(false) read the same data.
     */
    private Select getSimplifiedSelect() {
        return new Select();
    }

    @Override
    public boolean isEmpty() {
        // A SQLiteException during the count is reported as an empty store.
        try {
            long count = new Select(Method.count()).from(RideSet.class).count();
            Logs.debug(this, count == 0 ? "is empty" : "is not empty");
            return count == 0;
        } catch (SQLiteException e) {
            return true;
        }
    }
}
