/*
 * Decides whether ride data needs refreshing and, when it does, fetches ride themes and then rides
 * from the server. State lives in preferences: a last-refresh timestamp read by isDirty, and a
 * ready flag. load clears that flag on entry, and every path sets it again and then calls
 * onRidesLoaded, including failures and the offline case. Callers learn of completion only through
 * that listener call.
 */
package fr.nornetor.core.rides.managers;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.utils.Internet;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleRideManager implements RideManager {

    private static SimpleRideManager instance;
    private Context context;

    private RideClient rideClient;
    private RideRepository rideRepository;
    private RideThemeRepository rideThemeRepository;

    public SimpleRideManager(final Context context, final RideClient rideClient, final RideRepository rideRepository, final RideThemeRepository rideThemeRepository) {
        this.context = context;
        this.rideClient = rideClient;
        this.rideRepository = rideRepository;
        this.rideThemeRepository = rideThemeRepository;
    }

    /**
     * The first call creates the shared instance; the arguments of later calls are ignored, so
     * they cannot swap in another client or repository.
     */
    public static SimpleRideManager getInstance(final Context context, final RideClient rideClient, final RideRepository rideRepository, final RideThemeRepository rideThemeRepository) {
        if (instance == null) {
            instance = new SimpleRideManager(context, rideClient, rideRepository, rideThemeRepository);
        }
        return instance;
    }

    @Override
    public boolean isEnabled() {
        // Requires both the feature and the show_rides preference; either one being false disables
        // rides.
        return isAvailable() && Prefs.getBoolean(context, "show_rides");
    }

    @Override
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
    @Override
    public boolean isDirty() {

        // With the feature unavailable there is nothing to refresh. Otherwise an empty repository
        // always needs data, and a non-empty one is left as is while offline.
        if (!isAvailable()) {
            return false;
        }

        boolean isEmpty = rideRepository.isEmpty();
        if (isEmpty) {
            return true;
        } else if (!Internet.isAvailable(context) && !rideRepository.isEmpty()) {
            return false;
        }

        // Example: with a timestamp stored ten weeks ago, plusMonths(2) still lands before now, so
        // the result is true.
        DateTime dateLastRefresh = new DateTime(Prefs.getLong(context, "ride_date_last_refresh"));
        DateTime now = new DateTime();
        boolean dirty = dateLastRefresh.plusMonths(2).isBefore(now);

        return dirty;
    }

    @Override
    public void setAsDirty() {
        // One year back is far past the two-month window, so the next isDirty that reaches the
        // timestamp check returns true. SimpleRideSetManager reads the same key, so this marks
        // ride sets dirty too.
        DateTime past = new DateTime().minusYears(1);
        Prefs.editLong(context, "ride_date_last_refresh", past.getMillis());
    }

    @Override
    public void load(final RideManagerListener listener) {
        // isReady reads false from here until the listener is called.
        setAsNotReady();

        // The internet check matters because isDirty reports an empty repository as dirty even
        // when offline.
        if (isAvailable() && isDirty() && Internet.isAvailable(context)) {
            loadFromServer(listener);
        } else {
            setAsReady();
            listener.onRidesLoaded();
        }
    }

    @Override
    public void firstLaunch(final RideManagerListener listener) {
        load(listener);
    }

    public void loadFromServer(final RideManagerListener listener) {
        Logs.method(this);
        setAsNotReady();

        // Checked again because loadFromServer is public and can be called without going through
        // load.
        if (!Internet.isAvailable(context)) {
            setAsReady();
            listener.onRidesLoaded();
            return;
        }

        // Rides are requested only after themes arrive, so a theme failure skips the ride request.
        // On either failure the data is still marked ready and the listener is notified, so a
        // failed fetch ends the load just as a success does.
        rideClient.getRideThemes(new NornetorCallback<List<RideTheme>>() {

            @Override
            public void onSuccess(List<RideTheme> rideThemes) {
                onThemesFetched(rideThemes);
            }

            @Override
            public void onFailure(ClientFailure failure) {
                Logs.error(this, "failure: " + failure);
                setAsReady();
                listener.onRidesLoaded();
            }

            public void onThemesFetched(final List<RideTheme> rideThemes) {
                Logs.debug(this, "Themes:" + rideThemes.size());
                rideClient.getRides(new NornetorCallback<List<Ride>>() {

                    @Override
                    public void onSuccess(List<Ride> rides) {
                        onRidesFetched(rides);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        Logs.error(this, "failure: " + failure);
                        setAsReady();
                        listener.onRidesLoaded();
                    }

                    public void onRidesFetched(final List<Ride> rides) {
                        Logs.debug(this, "rides:" + rides.size());
                        setAsReady();
                        listener.onRidesLoaded();
                    }
                });
            }

        });

    }

    @Override
    public boolean isReady() {
        // Reads the flag that load clears and setAsReady sets.
        return Prefs.getBoolean(context, "prefs_ride_base_data_loaded");
    }

    @Override
    public void setAsReady() {
        Prefs.editBoolean(context, "prefs_ride_base_data_loaded", true);
    }

    public void setAsNotReady() {
        Prefs.editBoolean(context, "prefs_ride_base_data_loaded", false);
    }

}
