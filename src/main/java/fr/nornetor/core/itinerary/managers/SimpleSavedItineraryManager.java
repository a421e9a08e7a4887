/*
 * Decides whether saved itineraries need fetching and, if so, asks the server for the route ids of
 * rides that have no stored itinerary yet. load marks the data not ready, then either goes to
 * loadFromServer or at once marks it ready and calls the listener; each path of loadFromServer
 * ends the same way, after the network reply when a request is sent. The ready state is a boolean
 * preference, and the time of the last refresh is read from another preference. Work is done only
 * when the GEOAGGLO app feature is available.
 */
package fr.nornetor.core.itinerary.managers;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.SavedItinerary$Table;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.Ride$Table;
import fr.nornetor.core.utils.Internet;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SimpleSavedItineraryManager implements SavedItineraryManager {

    protected Context context;
    protected SavedItineraryRepository savedItineraryRepository;
    protected SavedItineraryClient savedItineraryClient;
    /**
     * Created by the first getInstance call; later calls return it and ignore their arguments.
     */
    private static SimpleSavedItineraryManager instance;

    public static SimpleSavedItineraryManager getInstance(Context context,
                                                          SavedItineraryClient savedItineraryClient,
                                                          SavedItineraryRepository savedItineraryRepository) {
        if (instance == null) {
            instance = new SimpleSavedItineraryManager(context, savedItineraryClient, savedItineraryRepository);
        }
        return instance;

    }

    public SimpleSavedItineraryManager(Context context,
                                       SavedItineraryClient savedItineraryClient,
                                       SavedItineraryRepository savedItineraryRepository) {
        this.context = context;
        this.savedItineraryRepository = savedItineraryRepository;
        this.savedItineraryClient = savedItineraryClient;
    }

    public boolean isAvailable() {
        // Test the app feature
        return AppFeature.GEOAGGLO.isAvailable(context);
    }


    public boolean isDirty() {

        // Without the feature nothing is dirty, so load never reaches the server.
        if (!isAvailable()) {
            return false;
        }

        // If db is empty : is dirty
        if (savedItineraryRepository.isEmpty()) {
            // An empty table needs loading whatever the last refresh time.
            return true;
        }

        // Dirty if the last refresh is older than three months
        if (Internet.isAvailable(context) || savedItineraryRepository.isEmpty()) {
            long lastUpdatedTimeStamp = Prefs.getLong(context, "geoagglo_date_last_refresh");
            DateTime dateTimeLastUpdated = new DateTime(lastUpdatedTimeStamp);
            DateTime dateTimeNow = new DateTime();
            // Dirty once three calendar months have passed since the stored timestamp: a refresh
            // 100 days ago gives a date already past, so dirty; one 30 days ago does not. A stored
            // 0 is the epoch and counts as dirty.
            return dateTimeLastUpdated.plusMonths(3).isBefore(dateTimeNow);
        }

        return false;
    }

    public void load(SavedItineraryManagerListener listener) {

        // Set as not ready
        setAsNotReady();

        // If saved itineraries require a refresh (older than 3 months)
        // If internet is available
        if (isAvailable() && isDirty() && Internet.isAvailable(context)) {
            // Then load
            loadFromServer(listener);
        } else {
            // Else, return to the listener
            setAsReady();
            // On this path the listener is called synchronously, before load returns.
            listener.onSavedItineraryLoaded();
        }

    }

    @Override
    public void firstLaunch(SavedItineraryManagerListener listener) {
        load(listener);
    }

    public void loadFromServer(final SavedItineraryManagerListener listener) {
        Logs.method(this);

        // Set as not ready
        setAsNotReady();

        // Checked again because loadFromServer is public and can be called without going through
        // load.
        if (Internet.isAvailable(context)) {

            // Route ids of rides without a saved itinerary
            List<String> routeIds = new ArrayList<>();

            // Distinct atob route ids that have no SavedItinerary row with the same id, found with
            // a NOT IN subquery over all saved ids.
            List<Ride> atob = new Select(Ride$Table.route_atob.distinct()).from(Ride.class)
                    .where(Ride$Table.route_atob.notIn(
                            new Select(SavedItinerary$Table.id).from(SavedItinerary.class)
                    )).queryList();

            for (Ride ride : atob) {
                // contains keeps routeIds free of duplicates, at the cost of a linear scan per
                // ride.
                if (!routeIds.contains(ride.route_atob)) {
                    routeIds.add(ride.route_atob);
                }
            }

            List<Ride> btoa = new Select(Ride$Table.route_btoa.distinct()).from(Ride.class)
                    .where(Ride$Table.route_btoa.notIn(
                            new Select(SavedItinerary$Table.id).from(SavedItinerary.class)
                    )).queryList();

            for (Ride ride : btoa) {
                // Null or empty btoa routes are dropped; a route used as atob on one ride and btoa
                // on another, say r1, ends up once in the list as [r1].
                if (!Strings.isNullOrEmpty(ride.route_btoa)) {
                    if (!routeIds.contains(ride.route_btoa)) {
                        routeIds.add(ride.route_btoa);
                    }
                }
            }

            // No route is missing, so the flag is set and the listener called without any request.
            if (routeIds.size() == 0) {
                Logs.info(this, "No need to retrieve savedItineraries");
                setAsReady();
                listener.onSavedItineraryLoaded();
            } else {
                // Success and failure both end with setAsReady then the listener, so the flag is
                // set back to true after any reply.
                savedItineraryClient.loadSavedItineraries(routeIds, new NornetorCallback<List<SavedItinerary>>() {
                    @Override
                    public void onSuccess(List<SavedItinerary> payload) {
                        handleSavedItineraries(payload);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        setAsReady();
                        listener.onSavedItineraryLoaded();
                    }

                    public void handleSavedItineraries(List<SavedItinerary> list) {
                        Logs.debug(this, "payload:" + list.size());

                        setAsReady();

                        listener.onSavedItineraryLoaded();
                    }
                });
            }
        } else {
            setAsReady();
            listener.onSavedItineraryLoaded();
        }
    }

    @Override
    public void setAsReady() {
        // setAsNotReady writes false to the same key, so readers of
        // prefs_saved_itinerary_base_data_loaded see false while a load is running.
        Prefs.editBoolean(context, "prefs_saved_itinerary_base_data_loaded", true);
    }

    public void setAsNotReady() {
        Prefs.editBoolean(context, "prefs_saved_itinerary_base_data_loaded", false);
    }


}
