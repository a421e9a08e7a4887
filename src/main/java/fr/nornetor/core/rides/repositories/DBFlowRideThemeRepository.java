/*
 * Keeps the RideTheme table in the local database: save replaces its contents and stamps a refresh
 * time, getFromIds reads the themes with the given ids, and all reads every row.
 */
package fr.nornetor.core.rides.repositories;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.RideTheme$Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

public class DBFlowRideThemeRepository implements RideThemeRepository {
    protected Context context;

    private static DBFlowRideThemeRepository instance;

    public static DBFlowRideThemeRepository getInstance(Context context) {
        if (instance == null)
            instance = new DBFlowRideThemeRepository(context);

        return instance;
    }

    protected DBFlowRideThemeRepository(Context context) {
        this.context = context;
    }

    /**
     * Returns a new empty list for a null or zero-length array before any IN clause is built;
     * otherwise returns the themes whose id is in the array, and unknown ids are simply absent
     * from the result.
     */
    @Override
    public List<RideTheme> getFromIds(Long[] ids) {
        Logs.info(this, "ids: " + ids);
        if (ids == null) {
            Logs.warn(this, "ids is null");
            return new ArrayList<>();
        }
        if (ids.length == 0) {
            Logs.warn(this, "ids is empty");
            return new ArrayList<>();
        }

        return SQLite.select()
                .from(RideTheme.class)
                .where(RideTheme$Table.id.in(Arrays.asList(ids)))
                .queryList();
    }

    /**
     * The table is emptied even when the list is null; only a non-null list is inserted, in
     * batches of 100 with no listener, and only then is the refresh timestamp updated.
     */
    @Override
    public void save(final List<RideTheme> rideThemes) {
        Logs.info(this, "rideThemes: " + (rideThemes != null ? rideThemes.size() : "null"));

        new Delete().from(RideTheme.class).execute();
        if (rideThemes != null) {
            DBFlowTransactions.batch(100, rideThemes, null);

            // Save last date
            Prefs.editLong(context, "ride_theme_date_last_refresh", new DateTime().getMillis());
        }
    }

    @Override
    public List<RideTheme> all() {
        return new Select()
                .from(RideTheme.class)
                .queryList();
    }
}
