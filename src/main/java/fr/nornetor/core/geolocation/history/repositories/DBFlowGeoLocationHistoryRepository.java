/*
 * Stores position samples through DBFlow in one shared repository. addFromLocation builds an entry
 * from an Android location, computes its speeds from recent stored entries, and hands it to add,
 * which writes at most one entry per second. getLatest, getLast, all and isEmpty read back from
 * the same table, and clear deletes every row. The enabled flag is only stored and reported here.
 */
package fr.nornetor.core.geolocation.history.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.location.Location;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.history.GeoLocationHistory;
import fr.nornetor.core.geolocation.history.GeoLocationHistory$Table;
import fr.nornetor.core.utils.Doubles;
import fr.nornetor.core.utils.GeoLocationHistories;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DBFlowGeoLocationHistoryRepository implements GeoLocationHistoryRepository {

    private static DBFlowGeoLocationHistoryRepository instance;

    private Context context;
    private boolean enabled = false;
    private DateTime lastAddedTime;

    private DBFlowGeoLocationHistoryRepository(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the single instance; the context from the first call is kept and contexts
     * passed later are ignored.
     */
    public static DBFlowGeoLocationHistoryRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DBFlowGeoLocationHistoryRepository(context);
        }

        return instance;
    }

    @Override
    public void addFromLocation(Location location) {
        GeoPoint geoPoint = new GeoPoint(location.getLatitude(), location.getLongitude(), location.getAltitude());
        GeoLocationHistory geoLocationHistory = new GeoLocationHistory(geoPoint);

        // Up to five entries from the last three minutes, newest first; the instantaneous speed
        // uses only the new point paired with the newest of these.
        List<GeoLocationHistory> latestGeoLocationHistories = getLatest(5);
        List<GeoLocationHistory> geoLocationHistories = new ArrayList();
        if (latestGeoLocationHistories.size() > 0) {
            geoLocationHistories.add(latestGeoLocationHistories.get(0));
        }
        // Inserting at index 0 keeps the list newest first, matching getLatest's order, for
        // example [new, previous].
        geoLocationHistories.add(0, geoLocationHistory);
        double speed = 0;
        double avgSpeed = 0;
        // When the table is empty or cannot be counted, both computed speeds stay 0 for this
        // sample.
        if (!this.isEmpty()) {
            speed = (float) GeoLocationHistories.calculateSpeed(geoLocationHistories);
            avgSpeed = GeoLocationHistories.calculateSpeed(latestGeoLocationHistories);
        }
        // The provider-reported speed is stored alongside the computed speeds, independent of the
        // stored history.
        double locationProviderSpeed = location.getSpeed();

        geoLocationHistory.realSpeed = Doubles.precise(speed, 2);
        geoLocationHistory.locationProviderSpeed = Doubles.precise(locationProviderSpeed, 2);
        geoLocationHistory.averageSpeed = Doubles.precise(avgSpeed, 2);
        this.add(geoLocationHistory);
    }

    public void add(GeoLocationHistory geoLocationHistory) {
        Logs.debug(this, "add");

        // lastAddedTime lives only in memory, so after the process restarts the first add always
        // saves; an entry arriving within a second of the last save is dropped without notice.
        DateTime past = new DateTime().minusSeconds(1);

        // Saves at most one entry per second
        if (lastAddedTime == null || lastAddedTime.isBefore(past)) {
            geoLocationHistory.save();
            this.lastAddedTime = new DateTime();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
    }

    @Override
    public void clear() {
        Logs.method(this);
        new Delete()
                .from(GeoLocationHistory.class)
                .execute();
    }
    @Override
    public List<GeoLocationHistory> all() {
        return SQLite.select().from(GeoLocationHistory.class).queryList();
    }

    @Override
    public GeoLocationHistory getLast() {
        // An unconditioned query ordered by created descending returns the newest row; an empty
        // table or a row without created gives null.
        GeoLocationHistory geoLocationHistory = new Select().from(GeoLocationHistory.class).where()
                .orderBy(GeoLocationHistory$Table.created, false)
                .querySingle();

        if (geoLocationHistory == null || geoLocationHistory.created == null) {
            return null;
        }

        return geoLocationHistory;
    }

    public List<GeoLocationHistory> getLatest(int size) {
        // Only entries created within the last three minutes count, so after a longer pause this
        // returns an empty list even if older rows exist.
        DateTime past = new DateTime().minusMinutes(3);
        List<GeoLocationHistory> geoLocationHistories = new Select().from(GeoLocationHistory.class)
                .where(GeoLocationHistory$Table.created.greaterThan(past))
                .orderBy(GeoLocationHistory$Table.created, false)
                .limit(size)
                .queryList();

        if (geoLocationHistories == null) {
            return new ArrayList();
        }

        return geoLocationHistories;
    }

    public boolean isEmpty() {
        try {
            long count = new Select(Method.count()).from(GeoLocationHistory.class).count();
            Logs.debug(this, count == 0 ? "is empty" : "is not empty");
            return count == 0;
        } catch (SQLiteException e) {
            Logs.debug(this, "count failed");
            return true;
        }

    }

}
