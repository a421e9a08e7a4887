/*
 * Decides whether ride set data needs refreshing and, when it does, fetches ride sets from the
 * server in one request. It follows the same flow as SimpleRideManager: load clears a ready flag
 * in preferences, then every path, including offline and failure, sets it again and calls
 * onRideSetsLoaded. The ready flag has its own key. The last-refresh timestamp key, however, is
 * the one SimpleRideManager uses, so both managers judge staleness from one value.
 */
package fr.nornetor.core.rides.managers;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.core.utils.Internet;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleRideSetManager implements RideSetManager {

    private static SimpleRideSetManager instance;
    private Context context;

    private RideSetClient rideSetClient;
    private RideSetRepository rideSetRepository;

    public SimpleRideSetManager(final Context context, final RideSetClient rideSetClient, final RideSetRepository rideSetRepository) {
        this.context = context;
        this.rideSetClient = rideSetClient;
        this.rideSetRepository = rideSetRepository;
    }

    /**
     * Only the first call's arguments are used; later calls return the existing instance.
     */
    public static SimpleRideSetManager getInstance(final Context context, final RideSetClient rideSetClient, final RideSetRepository rideSetRepository) {
        if (instance == null) {
            instance = new SimpleRideSetManager(context, rideSetClient, rideSetRepository);
        }
        return instance;
    }

    public boolean isAvailable() {
        return AppFeature.RIDES.isAvailable(context);
    }

    /**
     * Conditions that determine if we want to refresh data :
     *
     * <ul>
     * <li>No data in database -> Always OK</li>
     * <li>Last fetch is too old: more than two months elapsed => try to fetch from server</li>
     * </ul>
     *
     * @return true if the data should be refreshed
     */
    public boolean isDirty() {
        if (!isAvailable()) {
            return false;
        }

        // Empty storage always needs data; a non-empty store is left as is while offline.
        boolean isEmpty = rideSetRepository.isEmpty();
        if (isEmpty) {
            return true;
        } else if (!Internet.isAvailable(context) && !rideSetRepository.isEmpty()) {
            return false;
        }

        // The data is stale when two months after the stored timestamp is already past; for
        // example, a refresh stored ten weeks ago gives true.
        DateTime dateLastRefresh = new DateTime(Prefs.getLong(context, "ride_date_last_refresh"));
        DateTime now = new DateTime();
        boolean dirty = dateLastRefresh.plusMonths(2).isBefore(now);

        return dirty;
    }

    public void load(final RideSetManagerListener listener) {
        setAsNotReady();

        // The offline check matters because isDirty reports an empty store as dirty even without a
        // connection.
        if (isAvailable() && isDirty() && Internet.isAvailable(context)) {
            loadFromServer(listener);
        } else {
            setAsReady();
            listener.onRideSetsLoaded();
        }
    }

    @Override
    public void firstLaunch(final RideSetManagerListener listener) {
        load(listener);
    }

    public void loadFromServer(final RideSetManagerListener listener) {
        Logs.method(this);
        setAsNotReady();

        if (!Internet.isAvailable(context)) {
            setAsReady();
            listener.onRideSetsLoaded();
            return;
        }

        // A failed request still marks the data ready and notifies the listener, ending the load
        // just as a success would.
        rideSetClient.getRideSets(new NornetorCallback<List<RideSet>>() {

            @Override
            public void onSuccess(List<RideSet> rideSets) {
                onRideSetsFetched(rideSets);
            }

            @Override
            public void onFailure(ClientFailure failure) {
                Logs.error(this, "failure: " + failure);
                setAsReady();
                listener.onRideSetsLoaded();
            }

            public void onRideSetsFetched(final List<RideSet> rideSets) {
                Logs.debug(this, "rides:" + rideSets.size());
                setAsReady();
                listener.onRideSetsLoaded();
            }
        });
    }

    @Override
    public void setAsReady() {
        // This flag uses its own key, separate from the ride flag, so ride and ride set readiness
        // are tracked independently.
        Prefs.editBoolean(context, "prefs_ridesets_base_data_loaded", true);
    }

    public void setAsNotReady() {
        Prefs.editBoolean(context, "prefs_ridesets_base_data_loaded", false);
    }

}
