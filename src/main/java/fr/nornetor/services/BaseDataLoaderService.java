/*
 * Loads eight groups of base application data in the background and reports when all of them are
 * ready. start launches the service unless a load is already running. onHandleIntent marks the
 * stored data as not loaded and then starts each loader. Each loader asks its manager to do a
 * first launch with a listener. The listener sets that group's flag and calls checkBaseDataLoaded.
 * Saved itineraries wait until rides are loaded, and bike stations load in two phases. When all
 * eight flags are true, the preferences are updated, OnBaseAppDataLoadedEvent is posted on the bus
 * and the service stops itself.
 */
package fr.nornetor.services;

import android.content.Context;
import android.content.Intent;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.squareup.okhttp.OkHttpClient;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.webservices.ParkingsClient;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.base.BaseIntentService;
import fr.nornetor.views.events.OnBaseAppDataLoadedEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BaseDataLoaderService extends BaseIntentService {
    @Inject
    protected AccountManager accountManager;
    @Inject
    protected GeoAggloManager geoAggloManager;
    @Inject
    protected Analytics analytics;
    @Inject
    protected BikeStationManager bssManager;
    @Inject
    protected BikeStationRepository bssRepository;
    @Inject
    protected UserBikeStationRepository userBikeStationRepository;
    @Inject
    protected BikeStationProviderRepository bssProviderRepository;
    @Inject
    protected BikeStationClient bikeStationClient;
    @Inject
    protected OkHttpClient client;
    @Inject
    protected ParkingsClient parkingsClient;
    @Inject
    protected BikeParkingManager parkingManager;
    @Inject
    protected ReportClient reportsClient;
    @Inject
    protected ReportManager reportManager;
    @Inject
    protected PoiManager poiManager;
    @Inject
    protected RideClient rideClient;
    @Inject
    protected RideManager rideManager;
    @Inject
    protected RideSetManager rideSetManager;
    @Inject
    protected RideRepository rideRepository;
    @Inject
    protected UserClient userClient;
    @Inject
    protected UserPlaceManager userPlaceManager;
    @Inject
    protected UserBikeStationManager userBikeStationManager;
    @Inject
    protected SavedItineraryManager savedItineraryManager;

    @Inject
    protected NavigationGuideManager navigationGuideManager;

    /**
     * Holds the running service from the start of onHandleIntent until loading completes, which
     * lets start refuse a second launch; it is static, so it is shared across all instances.
     */
    private static BaseDataLoaderService instance = null;

    /**
     * Flags for the eight data groups, each set to true only by its listener; every flag must be
     * true before checkBaseDataLoaded finishes, so a listener that never fires keeps the service
     * running.
     */
    private boolean geoAgglosLoaded = false;
    private boolean bssLoaded = false;
    private boolean reportsLoaded = false;
    private boolean ridesLoaded = false;
    private boolean rideSetsLoaded = false;
    private boolean parkingsLoaded = false;
    private boolean poisLoaded = false;
    private boolean savedItinerariesLoaded = false;

    public static void start(Context context) {
        // Launches with the application context, so the intent does not depend on the lifetime of
        // the caller's context; a call made while a load is running only logs a warning.
        if (instance == null) {
            Logs.method(BaseDataLoaderService.class);
            context.startService(new Intent(context.getApplicationContext(), BaseDataLoaderService.class));
        } else {
            Logs.warn(BaseDataLoaderService.class, "already started");
        }
    }

    public BaseDataLoaderService() {
        // The simple class name is handed to the superclass constructor as the service's name.
        super(BaseDataLoaderService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Logs.method(this);

            instance = this;
            // The flag is cleared before any loader starts, so readers of "base_data_loaded" see
            // false for the whole load until checkBaseDataLoaded sets it back to true.
            Prefs.editBoolean(context, "base_data_loaded", false);

            loadGeoAgglos();
            loadBss();
            loadParkings();
            loadPois();
            loadReports();

            // Rides, ride sets and saved itineraries come after the other groups; the direct call
            // to loadSavedItineraries does nothing unless rides have already been marked loaded.
            loadRides();
            loadRideSets();
            loadSavedItineraries();

            // Runs right after the loaders are started and does not wait for their listeners.
            uploadLastUserTraceIfNeeded();
        } catch (Exception e) {
            // One try block covers every step, so an exception in one loader skips all the loaders
            // after it in that run.
            ExceptionsHandler.handle(e);
        }

    }

    public void loadPois() {
        Logs.method(this, poisLoaded + "");
        // The flag guard makes a repeat call a no-op once this group has loaded; the same pattern
        // is used by every loader.
        if (!poisLoaded) {
            poiManager.firstLaunch(new PoiManager.PoiManagerListener() {
                @Override
                public void onPoisLoaded() {
                    poisLoaded = true;
                    checkBaseDataLoaded();
                }
            });
        }
    }

    public void loadRides() {
        Logs.method(this, ridesLoaded + "");
        if (!ridesLoaded) {
            rideManager.firstLaunch(new RideManager.RideManagerListener() {
                @Override
                public void onRidesLoaded() {
                    Logs.debug(this, "onRidesLoaded, will launch main");
                    ridesLoaded = true;
                    // This check can never complete the load, because saved itineraries can only
                    // start after rides are marked loaded; completion then comes from the
                    // saved-itinerary listener.
                    checkBaseDataLoaded();
                    // This is where saved itineraries normally start, now that ridesLoaded is
                    // true.
                    loadSavedItineraries();
                }
            });
        }
    }

    public void loadRideSets() {
        Logs.method(this, rideSetsLoaded + "");
        if (!rideSetsLoaded) {
            rideSetManager.firstLaunch(new RideSetManager.RideSetManagerListener() {
                @Override
                public void onRideSetsLoaded() {
                    Logs.debug(this, "onRideSetsLoaded, will launch main");
                    rideSetsLoaded = true;
                    checkBaseDataLoaded();
                }
            });
        }
    }


    public void loadGeoAgglos() {
        Logs.method(this, geoAgglosLoaded + "");
        if (!geoAgglosLoaded) {
            geoAggloManager.firstLaunch(new GeoAggloManager.GeoAggloManagerListener() {
                @Override
                public void onGeoAgglosLoaded() {
                    Logs.debug(this, "onGeoAgglosLoaded, will launch main");
                    geoAgglosLoaded = true;
                    checkBaseDataLoaded();
                }
            });
        }
    }

    public void loadParkings() {
        Logs.method(this, parkingsLoaded + "");
        if (!parkingsLoaded) {
            parkingManager.firstLaunch(new BikeParkingManager.ParkingManagerListener() {
                @Override
                public void onParkingsLoaded() {
                    parkingsLoaded = true;
                    checkBaseDataLoaded();
                }
            });
        }
    }

    public void loadBss() {
        Logs.method(this, bssLoaded + "");
        if (!bssLoaded) {
            bssManager.firstLaunch(new BikeStationManager.BikeStationManagerListener() {
                @Override
                public void onBikeStationsLoaded() {
                    // Availabilities are fetched only when stations are available and not dirty;
                    // otherwise the group counts as loaded at once, with no second network phase.
                    if (bssManager.isAvailable() && !bssManager.isDirty()) {
                        loadBssAvailabilities();
                    } else {
                        bssLoaded = true;
                        checkBaseDataLoaded();
                    }
                }
            });
        }
    }

    public void loadBssAvailabilities() {
        // Load bss availabilities
        if (bssManager.isEnabled()) {
            bikeStationClient.getAvailabilities(new NornetorCallback<List<BikeStationAvailability>>() {
                @Override
                public void onSuccess(List<BikeStationAvailability> bikeStationAvailabilities) {
                    bssLoaded = true;
                    checkBaseDataLoaded();
                }

                @Override
                public void onFailure(ClientFailure clientFailure) {
                    bssLoaded = true;
                    checkBaseDataLoaded();
                }
            });
        } else {
            // Builds the station list from the user's saved stations, looking each one up by its
            // numeric id turned into a string. For example, saved ids 12 and 40 with only 12 in
            // the repository give a one-station request.
            List<BikeStation> bikeStations = new ArrayList<>();
            for (UserBikeStation userBikeStation : userBikeStationRepository.all()) {
                BikeStation bikeStation = bssRepository.get(userBikeStation.idBikeStation + "");
                if (bikeStation != null) bikeStations.add(bikeStation);
            }
            bikeStationClient.getAvailabilities(bikeStations, new NornetorCallback<List<BikeStationAvailability>>() {
                @Override
                public void onSuccess(List<BikeStationAvailability> bikeStationAvailabilities) {
                    bssLoaded = true;
                    checkBaseDataLoaded();
                }

                @Override
                public void onFailure(ClientFailure clientFailure) {
                    bssLoaded = true;
                    checkBaseDataLoaded();
                }
            });
        }
    }

    public void loadReports() {
        Logs.method(this, reportsLoaded + "");
        if (!reportsLoaded) {
            reportManager.firstLaunch(new ReportManager.ReportManagerListener() {
                @Override
                public void onReportsLoaded() {
                    reportsLoaded = true;
                    checkBaseDataLoaded();
                }
            });
        }
    }

    public void loadSavedItineraries() {
        Logs.method(this, savedItinerariesLoaded + "");
        // Checks the rides and saved-itinerary flags under the same lock that checkBaseDataLoaded
        // uses.
        synchronized (this) {
            // This method is reached both from onHandleIntent and from the rides listener, and it
            // proceeds only when rides are loaded and saved itineraries are not yet loaded.
            if (!savedItinerariesLoaded && ridesLoaded) {
                savedItineraryManager.firstLaunch(new SavedItineraryManager.SavedItineraryManagerListener() {
                    @Override
                    public void onSavedItineraryLoaded() {
                        savedItinerariesLoaded = true;
                        checkBaseDataLoaded();
                    }
                });
            }
        }
    }

    public void uploadLastUserTraceIfNeeded(){
        String itineraryId = navigationGuideManager.getLastItineraryId();
        // An upload starts only when a last itinerary id exists and is not empty, and that id is
        // handed to the uploader service.
        if (!Strings.isNullOrEmpty(itineraryId)) {
            UserTraceUploaderIntentService.start(context, itineraryId);
        }
    }

    public void checkBaseDataLoaded() {
        Logs.method(this);

        // The lock keeps listeners that may finish on different threads from evaluating the
        // completion test and stopping the service at the same time.
        synchronized (this) {
            if (bssLoaded && ridesLoaded && poisLoaded && geoAgglosLoaded && rideSetsLoaded && parkingsLoaded && reportsLoaded && savedItinerariesLoaded) {
                Logs.debug(this, "Data is fully loaded");
                // Setting "base_data_loaded" to true and clearing "base_data_needs_reloading"
                // records that a full load finished.
                Prefs.editBoolean(context, "base_data_loaded", true);
                Prefs.editBoolean(context, "base_data_needs_reloading", false);
                this.bus.post(new OnBaseAppDataLoadedEvent());
                // Clearing instance before stopSelf lets a later start launch a fresh load.
                instance = null;
                stopSelf();
            } else {
                // Lists the pending groups in a fixed order, each followed by a comma. For
                // example, with only rides and pois pending, the message is "Still loading: rides,
                // pois, ".
                Logs.debug(this,
                        "Still loading: " + ((!geoAgglosLoaded) ? "geoAgglos, " : "") + ((!bssLoaded) ? "bss, " : "") +
                                ((!parkingsLoaded) ? "parkings, " : "") + ((!reportsLoaded) ? "reports, " : "") +
                                ((!ridesLoaded) ? "rides, " : "") + ((!rideSetsLoaded) ? "rideSets, " : "")
                                + ((!savedItinerariesLoaded) ? "savedItineraries, " : "") + ((!poisLoaded) ? "pois, " : ""));
            }
        }
    }
}
