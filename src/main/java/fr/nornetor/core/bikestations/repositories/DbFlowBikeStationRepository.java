/*
 * Persists bike stations in a DBFlow-managed SQLite table and answers the map, search and id
 * queries over it. These methods do not write live availability figures to that table: they go to
 * the separate availability repository, and most reads merge them back onto the loaded stations
 * before returning. save replaces every station row and records the refresh time that the station
 * manager's isDirty compares against its one-month window. Most queries keep only stations whose
 * status is OPEN.
 */
package fr.nornetor.core.bikestations.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import fr.nornetor.Prefs;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStation$Table;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.utils.Strings;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DbFlowBikeStationRepository implements BikeStationRepository {

    private static DbFlowBikeStationRepository instance;

    public static DbFlowBikeStationRepository getInstance(Context context, BikeStationAvailabilityRepository bikeStationAvailabilityRepository) {
        if (instance == null)
            instance = new DbFlowBikeStationRepository(context, bikeStationAvailabilityRepository);

        return instance;
    }

    protected Context context;
    protected BikeStationAvailabilityRepository bikeStationAvailabilityRepository;

    public DbFlowBikeStationRepository(Context context, BikeStationAvailabilityRepository bikeStationAvailabilityRepository) {
        this.context = context;
        this.bikeStationAvailabilityRepository = bikeStationAvailabilityRepository;
    }

    @Override
    public void save(List<BikeStation> stations, final RepositoryTransactionListener listener) {
        Logs.method(this, "stations: " + (stations != null ? stations.size() : 0));
        // Every row is deleted before the batch insert, so the table ends up holding only the
        // given list.
        new Delete().from(BikeStation.class).execute();

        // Inserted 300 rows per batch; the caller's listener is invoked from the batch's end
        // callback, so it must not be null.
        DBFlowTransactions.batch(300, stations, new RepositoryTransactionListener() {
            @Override
            public void onTransactionEnd() {
                listener.onTransactionEnd();
            }
        });

        // Written as soon as the batch has been handed off; SimpleBikeStationManager.isDirty reads
        // this key.
        Prefs.editLong(context, "bss_date_last_refresh", new DateTime().getMillis());
    }

    @Override
    public BikeStation get(String id) {
        // id is parsed with Long.parseLong, which throws NumberFormatException on anything but a
        // decimal number.
        BikeStation station = SQLite.select()
                .from(BikeStation.class)
                .where(BikeStation$Table.id.eq(Long.parseLong(id)))
                .querySingle();
        // station may be null when no row matches; the in-memory availability repository ignores a
        // null station.
        bikeStationAvailabilityRepository.addAvailabilitiesToStation(station);
        return station;
    }

    /**
     * Short projection for search: only these eight columns are read, so the returned stations'
     * other fields are not filled from the table.
     */
    private Select createColumnsSelect() {
        return new Select(
                BikeStation$Table.id,
                BikeStation$Table.availableBikes,
                BikeStation$Table.availablePlaces,
                BikeStation$Table.address,
                BikeStation$Table.label,
                BikeStation$Table.status,
                BikeStation$Table.location,
                BikeStation$Table.capacity
        );
    }

    @Override
    public boolean isEmpty() {
        try {
            long nbStations = new Select(Method.count())
                    .from(BikeStation.class)
                    .count();
            Logs.method(this, nbStations == 0 ? "is empty" : "is not empty");
            return nbStations == 0;
        }
        catch (SQLiteException e) {
            Logs.warn(this, "count failed: " + e.getMessage());
            // A failing count counts as empty, which makes the station manager treat the data as
            // dirty and reload.
            return true;
        }
    }

    @Override
    public void updateAvailabilities(List<BikeStationAvailability> availabilities, final RepositoryTransactionListener listener) {
        bikeStationAvailabilityRepository.update(availabilities);
        // The listener is called right after the in-memory update, on the same thread, and must
        // not be null.
        listener.onTransactionEnd();
    }

    @Override
    public BikeStation updateStationAvailability(BikeStationAvailability availability) {
        bikeStationAvailabilityRepository.update(availability);
        // The availability is stored first, so get, which merges stored availabilities, already
        // sees the new value; the id goes through a string because get parses one.
        BikeStation station = this.get(availability.id + "");
        // When no station has that id, null is returned, but the availability has still been
        // stored.
        if (station != null)
            station.updateAvailability(availability);
        return station;
    }

    @Override
    public List<BikeStation> inBounds(Bounds bounds) {
        Logs.method(this, "inBounds");
        // -1 means no limit; see the limit test below.
        return inBounds(bounds, -1);
    }

    public List<BikeStation> inBounds(Bounds bounds, int limit) {
        List<BikeStation> stations;

        if (bounds == null) {
            Logs.warn(this, "bounds are null");
            stations = new ArrayList<>();
        } else {
            // Strict comparisons: a station lying exactly on an edge, such as a latitude equal to
            // bounds.north, is left out, and only OPEN stations are returned.
            Where where = SQLite.select()
                    .from(BikeStation.class)
                    .where(BikeStation$Table.latitude.lessThan(bounds.north),
                            BikeStation$Table.longitude.lessThan(bounds.east),
                            BikeStation$Table.latitude.greaterThan(bounds.south),
                            BikeStation$Table.longitude.greaterThan(bounds.west),
                            BikeStation$Table.status.eq(BikeStation.Status.OPEN));

            // A limit of zero or below, such as the -1 from the one-argument version, returns
            // every match.
            if (limit > 0)
                where.limit(limit);

            Logs.debug(this, "request: " + where.getQuery());
            stations = where.queryList();

            bikeStationAvailabilityRepository.addAvailabilitiesToStations(stations);
        }

        return stations;
    }

    @Override
    public List<BikeStation> search(String query, int limit, boolean useOnlyShortProjection) {
        Select select = new Select();

        // Without the short projection, full rows are loaded.
        if (useOnlyShortProjection)
            select = createColumnsSelect();

        // Substring match: the normalized query is wrapped in % on both sides and compared with
        // the sanitized label; limit is passed through unchanged.
        List<BikeStation> stations = select.from(BikeStation.class)
                .where(BikeStation$Table.label_sanitized.like("%" + Strings.normalize(query) + "%"))
                .and(BikeStation$Table.status.eq(BikeStation.Status.OPEN))
                .limit(limit)
                .queryList();

        bikeStationAvailabilityRepository.addAvailabilitiesToStations(stations);

        return stations;
    }

    @Override
    public List<BikeStation> get(IdList stationIdList) {
        // Ids that are absent or not OPEN are simply missing from the result, so it can be shorter
        // than the id list, and with no ORDER BY its order is not fixed.
        return new Select()
                .from(BikeStation.class)
                .where(BikeStation$Table.id.in(stationIdList))
                .and(BikeStation$Table.status.eq(BikeStation.Status.OPEN))
                .queryList();
    }
}
