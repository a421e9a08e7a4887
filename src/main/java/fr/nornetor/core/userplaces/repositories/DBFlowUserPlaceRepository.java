/*
 * Keeps user places in a local table through DBFlow queries and answers lookups by id, type, map
 * bounds, or coordinates and address. Saving a list replaces the whole table and stamps
 * user_place_date_last_refresh, the time the manager reads to judge staleness. When the table
 * holds no home or work row, those lookups fall back to addresses stored in preferences. A single
 * instance is shared through getInstance.
 */
package fr.nornetor.core.userplaces.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlace$Table;
import fr.nornetor.core.userplaces.UserPlaceType;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DBFlowUserPlaceRepository implements UserPlaceRepository {

    protected Context context;

    /**
     * Set by the first getInstance call; later calls return it and ignore their context.
     */
    private static DBFlowUserPlaceRepository instance;

    public static DBFlowUserPlaceRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DBFlowUserPlaceRepository(context);
        }
        return instance;
    }

    protected DBFlowUserPlaceRepository(Context context) {
        this.context = context;
    }


    // ========
    // == SAVE
    // ========

    @Override
    public void save(UserPlace userPlace) {
        Logs.method(this, "userPlace: " + userPlace);

        userPlace.save();
    }

    @Override
    public void save(List<UserPlace> userPlaces, RepositoryTransactionListener listener) {
        Logs.info(this, "userPlaces: " + (userPlaces != null ? userPlaces.size() : "null"));

        // Every row is deleted first, so the given list becomes the whole content of the table.
        new Delete().from(UserPlace.class).execute();

        // Rows are written in batches of 10, and the listener is passed on for the end of that
        // transaction. The refresh time below is written as soon as this call returns, not from
        // the listener.
        DBFlowTransactions.batch(10, userPlaces, listener);

        // Last place refresh
        Prefs.editLong(context, "user_place_date_last_refresh", new DateTime().getMillis());
    }


    // =================
    // == ALL USERPLACES
    // =================

    @Override
    public boolean isEmpty() {
        long count;
        try {
            // A failed count is treated like an empty table, which makes the manager's isDirty ask
            // for a reload.
            count = new Select(Method.count()).from(UserPlace.class)
                    .count();
            Logs.debug(this, count == 0 ? "is empty" : "is not empty");

            return count == 0;

        } catch (SQLiteException e) {
            // Query failed, report the table as empty
            Logs.debug(this, "count failed: " + e.getMessage());
            return true;
        }
    }


    // =================
    // == WITHOUT HOME & WORK
    // =================

    @Override
    public List<UserPlace> allWithoutHomeAndWork() {
        return new Select().from(UserPlace.class)
                .where(UserPlace$Table.type.isNot(UserPlaceType.HOME))
                .and(UserPlace$Table.type.isNot(UserPlaceType.WORK))
                .queryList();
    }


    // ==========
    // == REMOVE
    // ==========

    @Override
    public void remove(UserPlace userPlace) {
        userPlace.delete();
    }

    @Override
    public void clear() {
        new Delete().from(UserPlace.class).execute();
    }


    // ================
    // == WITHIN BOUNDS
    // ================

    @Override
    public List<UserPlace> inBounds(Bounds bounds) {

        // Null bounds give a new empty list without a query.
        if (bounds == null) {
            return new ArrayList<>();
        }

        // All four comparisons are strict, so points exactly on an edge are left out: with north
        // 48.90 and south 48.80, a place at latitude 48.90 is not returned. Because longitude must
        // be above west and below east, bounds with west greater than east match nothing.
        return new Select().from(UserPlace.class)
                .where(UserPlace$Table.latitude.lessThan(bounds.north))
                .and(UserPlace$Table.longitude.lessThan(bounds.east))
                .and(UserPlace$Table.latitude.greaterThan(bounds.south))
                .and(UserPlace$Table.longitude.greaterThan(bounds.west))
                .queryList();
    }

    // ===================
    // == HOME AND WORK
    // ===================

    @Override
    public UserPlace get(long id) {
        return new Select().from(UserPlace.class)
                .where(UserPlace$Table.id.eq(id))
                .querySingle();
    }

    @Override
    public UserPlace getHome() {
        // querySingle gives the first HOME row, or null if there is none.
        UserPlace home = new Select().from(UserPlace.class)
                .where(UserPlace$Table.type.eq(UserPlaceType.HOME))
                .querySingle();

        // Try to get archived home address
        if (home == null) {
            // The fallback is built from the stored GeoAddress each time and is not written to the
            // table.
            GeoAddress homeAddress = (GeoAddress) Prefs.getObject(context, "user_home_address", GeoAddress.class);
            if (homeAddress != null) {
                home = UserPlace.fromGeoAddress(homeAddress);
            }
        }

        return home;
    }

    @Override
    public UserPlace getWork() {
        UserPlace work = new Select().from(UserPlace.class)
                .where(UserPlace$Table.type.eq(UserPlaceType.WORK))
                .querySingle();

        // Try to get archived work address
        if (work == null) {
            // Same fallback as getHome, taken from the user_work_address preference.
            GeoAddress workAddress = (GeoAddress) Prefs.getObject(context, "user_work_address", GeoAddress.class);
            if (workAddress != null) {
                work = UserPlace.fromGeoAddress(workAddress);
            }
        }

        return work;
    }

    // ===================
    // == RECOGNITION
    // ===================

    @Override
    public UserPlace recognize(GeoAddress address) {

        // SQL binds AND tighter than OR, so the filter is (latitude = lat AND longitude = lon) OR
        // address = text. The coordinates must match exactly, while the address alone is enough
        // when the GeoAddress has one.
        Where where = new Select().from(UserPlace.class)
                .where(UserPlace$Table.latitude.eq(address.getLatitude()))
                .and(UserPlace$Table.longitude.eq(address.getLongitude()));

        if (address.hasAddress()) {
            where = where.or(UserPlace$Table.address.eq(address.getAddress()));
        }

        // The first matching row, or null when none matches.
        return (UserPlace) where.querySingle();
    }
}
