/*
 * Stores the user's saved bike stations in a DBFlow-managed SQLite table, looked up by bike
 * station id. A station counts as a favorite when a row with its id exists. save replaces the
 * whole table and records the refresh time that the user-station manager compares against its
 * one-year window. Single writes and deletes go through the model's own save and delete, bulk
 * writes through DBFlow transactions.
 */
package fr.nornetor.core.bikestations.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.UserBikeStation$Table;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;

import java.util.List;

import org.joda.time.DateTime;

public class DBFlowUserBikeStationRepository implements UserBikeStationRepository {

    private static DBFlowUserBikeStationRepository instance;

    public static DBFlowUserBikeStationRepository getInstance(Context context) {
        if (instance == null)
            instance = new DBFlowUserBikeStationRepository(context);

        return instance;
    }

    protected Context context;

    protected DBFlowUserBikeStationRepository(Context context) {
        this.context = context;
    }

    /**
     * Returns the first matching row, or null when the station is not saved.
     */
    public UserBikeStation get(long idBikeStation) {
        return new Select()
                .from(UserBikeStation.class)
                .where(UserBikeStation$Table.idBikeStation.eq(idBikeStation))
                .querySingle();
    }

    @Override
    public boolean isFavorite(long idBikeStation) {
        // Presence test only; the row's other fields are not examined.
        return get(idBikeStation) != null;
    }

    @Override
    public void add(UserBikeStation userBikeStation) {
        Logs.method(this, "userBikeStation: " + userBikeStation);
        userBikeStation.save();
    }

    @Override
    public void save(List<UserBikeStation> userBikeStations) {
        Logs.method(this, "userBikeStations: " + (userBikeStations != null ? userBikeStations.size() : "null"));

        // Full replacement: every existing row is deleted before the new list is inserted in
        // batches of 10, so stations missing from the list are removed.
        new Delete().from(UserBikeStation.class).execute();
        DBFlowTransactions.batch(10, userBikeStations);

        // Read back by the user manager's isDirty; writing it here restarts the one-year staleness
        // clock even when the list is empty.
        Prefs.editLong(context, "user_bike_station_date_last_refresh", new DateTime().getMillis());
    }

    @Override
    public List<UserBikeStation> all() {
        return SQLite.select()
                .from(UserBikeStation.class)
                .queryList();
    }

    @Override
    public boolean isEmpty() {
        try {
            long nbUserBikeStations = new Select(Method.count())
                    .from(UserBikeStation.class)
                    .count();

            Logs.method(this, nbUserBikeStations == 0 ? "is empty" : "is not empty");

            return nbUserBikeStations == 0;
        }
        catch (SQLiteException e) {
            Logs.method(this, "count failed: " + e.getMessage());
            // A failed count is treated as empty, which makes the user manager's isDirty ask for a
            // reload.
            return true;
        }
    }

    @Override
    public void remove(UserBikeStation userBikeStation) {
        userBikeStation.delete();
    }
}
