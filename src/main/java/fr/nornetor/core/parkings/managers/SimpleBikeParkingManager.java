/*
 * Decides whether stored bike parkings need refreshing and, if they do, asks the parkings client
 * to fetch them, tracking progress through a ready flag kept in Prefs. load first clears the ready
 * flag, then either hands off to loadFromServer or marks the data ready and notifies the listener
 * straight away. Data counts as stale when the repository is empty or when the last refresh time
 * in Prefs is more than three months old; setAsDirty forces this by backdating that time. This
 * class only reads the repository, because ParkingsClientRetrofit saves fetched parkings before it
 * calls back.
 */
package fr.nornetor.core.parkings.managers;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.ParkingsClient;
import fr.nornetor.core.utils.Internet;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleBikeParkingManager implements BikeParkingManager {

    private static SimpleBikeParkingManager instance;
    protected Context context;
    protected BikeParkingRepository parkingRepository;
    protected ParkingsClient parkingClient;

    /**
     * Lazy singleton: the context, client and repository from the first call are kept, and later
     * calls return that instance and ignore their arguments.
     */
    public static SimpleBikeParkingManager getInstance(Context context, ParkingsClient client, BikeParkingRepository repository) {
        if (instance == null) {
            instance = new SimpleBikeParkingManager(context, client, repository);
        }
        return instance;
    }

    public SimpleBikeParkingManager(Context context, ParkingsClient client, BikeParkingRepository repository) {
        this.context = context;
        this.parkingRepository = repository;
        this.parkingClient = client;
    }

    @Override
    public boolean isEnabled() {
        // Needs both the PARKING feature and the user's show_parkings preference, whereas
        // isAvailable, which gates loading, ignores the preference.
        return this.isAvailable() && Prefs.getBoolean(this.context, "show_parkings");
    }
    public boolean isAvailable(){
        return AppFeature.PARKING.isAvailable(context);
    }

    @Override
    public boolean isDirty() {
        // Stays false when the feature is unavailable. An empty repository is dirty whether or not
        // the device is online; when data is present, the date is only checked online, so an
        // offline device with data is never dirty.
        boolean dirty = false;
        if(isAvailable()) {
            if (parkingRepository.isEmpty()) {
                dirty = true;
            } else {
                if (Internet.isAvailable(context) || parkingRepository.isEmpty()) {
                    // Check date
                    long lastRefresh = Prefs.getLong(this.context, "parking_date_last_refresh");
                    DateTime dateLastFetch = new DateTime(lastRefresh);
                    DateTime now = new DateTime();
                    // Dirty once three months have passed since the last refresh: a refresh four
                    // months ago gives true and one two months ago gives false. The repository's
                    // save and setAsDirty both write this timestamp.
                    dirty = dateLastFetch.plusMonths(3).isBefore(now);
                }
            }
        }
        return dirty;
    }

    @Override
    public void setAsDirty() {
        // Backdates the refresh time by one year, which is past the three-month window, so the
        // next online isDirty check returns true even while data is present.
        Prefs.editLong(context, "parking_date_last_refresh", new DateTime().minusYears(1).getMillis());
    }

    @Override
    public void load(final ParkingManagerListener listener) {

        // Set as NOT Ready
        setAsNotReady();

        // Fetches only when the feature is on, the data is stale and the device is online; every
        // other case reports completion at once, so the listener is still called.
        if(isAvailable() && isDirty() && Internet.isAvailable(context)) {
            loadFromServer(listener);
        } else{
            // Set as Ready
            setAsReady();
            listener.onParkingsLoaded();
        }

    }

    @Override
    public void firstLaunch(ParkingManagerListener listener) {
        // Takes the same path as load; a first launch adds no separate behaviour.
        load(listener);
    }

    /**
     * Can be called directly to force a fetch without the staleness check. Each branch ends by
     * setting the ready flag and calling the listener, whether the request succeeds, fails or is
     * skipped because the device is offline.
     */
    public void loadFromServer(final ParkingManagerListener listener) {

        Logs.method(this);

        // Set as NOT Ready
        setAsNotReady();

        if(Internet.isAvailable(context)) {
            parkingClient.loadParkings(new NornetorCallback() {

                @Override
                public void onSuccess(Object payload) {
                    // Unchecked cast of the raw callback payload; the Retrofit client passes in
                    // the list it has just saved.
                    List<BikeParking> bikeParkings = (List<BikeParking>) payload;
                    handleParkings(bikeParkings);
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    // A failure is logged and then treated as completion, so the listener gets the
                    // same call as on success, and no new data is saved.
                    Logs.error(this, "" + failure.getType());
                    // Set as Ready
                    SimpleBikeParkingManager.this.setAsReady();
                    listener.onParkingsLoaded();
                }

                public void handleParkings(List<BikeParking> list) {
                    // Only logs the count, because the client has already persisted the list
                    // before calling onSuccess.
                    Logs.debug(this, "payload:" + list.size());

                    // Set as Ready
                    SimpleBikeParkingManager.this.setAsReady();
                    listener.onParkingsLoaded();
                }
            });

        } else{
            // Set as Ready
            setAsReady();
            listener.onParkingsLoaded();
        }
    }

    @Override
    public boolean isReady() {
        // Reads the Prefs key that setAsReady and setAsNotReady write, so the flag is not held in
        // this object.
        return Prefs.getBoolean(context, "prefs_bike_parking_base_data_loaded");
    }

    @Override
    public void setAsReady() {
        Prefs.editBoolean(context, "prefs_bike_parking_base_data_loaded", true);
    }

    public void setAsNotReady() {
        Prefs.editBoolean(context, "prefs_bike_parking_base_data_loaded", false);
    }

}
