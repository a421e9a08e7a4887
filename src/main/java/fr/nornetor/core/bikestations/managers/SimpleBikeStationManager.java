/*
 * Decides whether the bike-share station data should be refreshed and runs that refresh, keeping
 * its ready flag and last-refresh time in preferences rather than in fields. load first clears the
 * ready flag, then either chains a provider request and a station request through the client, or
 * finishes at once. Each path through the shown code sets the flag back to ready and calls the
 * listener once, whether the requests succeed or fail. getInstance builds one shared instance on
 * its first call and returns it afterwards.
 */
package fr.nornetor.core.bikestations.managers;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Zones;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleBikeStationManager implements BikeStationManager {

    // Singleton
    private static SimpleBikeStationManager instance;

    public static SimpleBikeStationManager getInstance(
            Context context,
            BikeStationClient nornetorBikeStationClient,
            BikeStationRepository bssRepository,
            BikeStationProviderRepository bssProviderRepository
    ) {
        // Only the first call's dependencies are used; later calls return the existing instance
        // and ignore their arguments.
        if (instance == null)
            instance = new SimpleBikeStationManager(
                    context,
                    nornetorBikeStationClient,
                    bssRepository,
                    bssProviderRepository
            );

        return instance;
    }
    // Singleton end

    // Properties
    protected Context context;
    protected BikeStationClient bikeStationClient;
    protected BikeStationRepository bssRepository;
    protected BikeStationProviderRepository bssProviderRepository;

    // Constructor
    public SimpleBikeStationManager(
            Context context,
            BikeStationClient bikeStationClient,
            BikeStationRepository bssRepository,
            BikeStationProviderRepository bssProviderRepository
    ) {
        this.context = context;
        this.bikeStationClient = bikeStationClient;
        this.bssRepository = bssRepository;
        this.bssProviderRepository = bssProviderRepository;
    }

    // Config
    @Override
    public boolean isEnabled() {
        // Enabled is stricter than available: the feature must be available and the show_vls
        // preference must also be set.
        return isAvailable() && Prefs.getBoolean(context, "show_vls");
    }

    @Override
    public boolean isAvailable() {
        return AppFeature.BSS.isAvailable(context);
    }

    // Data
    @Override
    public boolean isDirty() {
        boolean shouldLoadStations = false;

        // An unavailable feature is never dirty, so load will not reach the network.
        if (!isAvailable())
            return false;
        else if (bssRepository.isEmpty())
            shouldLoadStations = true;
        else if (Internet.isAvailable(context) || bssRepository.isEmpty()) {
            // Reached only when stations are already stored; offline, the result stays false and
            // the stored data is kept.
            long dateLastRefresh = Prefs.getLong(context, "bss_date_last_refresh");
            DateTime d1 = new DateTime(dateLastRefresh);
            DateTime d2 = new DateTime();
            // Stale after one calendar month: a refresh 40 days ago makes d1 plus one month fall
            // before now, giving true, while one 20 days ago gives false.
            shouldLoadStations = d1.plusMonths(1).isBefore(d2);
        }

        return shouldLoadStations;
    }

    @Override
    public void setAsDirty() {
        // Backdates the refresh time by a year, so the one-month test in isDirty passes on the
        // next online check and load goes to the server.
        Prefs.editLong(context, "bss_date_last_refresh", new DateTime().minusYears(1).getMillis());
    }

    @Override
    public Bounds getBounds() {
        return Zones.getBounds(context);
    }

    @Override
    public void firstLaunch(final BikeStationManagerListener listener) {
        // There is no separate first-run path; this behaves exactly like load.
        load(listener);
    }

    @Override
    public void load(final BikeStationManagerListener listener) {
        // Cleared before deciding, so isReady reads false until one of the branches below sets it
        // again.
        setAsNotReady();

        // All three conditions must hold before the network is used; otherwise the stored data is
        // reported as loaded straight away.
        if (isAvailable() && isDirty() && Internet.isAvailable(context))
            loadFromServer(listener);
        else {
            setAsReady();
            listener.onBikeStationsLoaded();
        }
    }

    public void loadFromServer(final BikeStationManagerListener listener) {
        Logs.method(this);

        // Cleared again because loadFromServer is public and can be called without going through
        // load.
        setAsNotReady();

        if (Internet.isAvailable(context)) {
            // Providers are requested first, and stations only after providers succeed; a provider
            // failure skips the station request.
            bikeStationClient.loadProviders(new NornetorCallback<List<BikeStationProvider>>() {
                @Override
                public void onSuccess(List<BikeStationProvider> providers) {
                    Logs.debug(this, "loadProviders - onSuccess :" + providers.size());

                    bikeStationClient.loadStations(new NornetorCallback<List<BikeStation>>() {
                        @Override
                        public void onSuccess(List<BikeStation> stations) {
                            Logs.debug(this, "loadStations - onSuccess :" + stations.size());

                            // Success and failure of the station request end the same way, so the
                            // caller gets its callback and isReady returns true in both cases.
                            setAsReady();
                            listener.onBikeStationsLoaded();
                        }

                        @Override
                        public void onFailure(ClientFailure clientFailure) {
                            Logs.error(this, "loadStations - onFailure");

                            setAsReady();
                            listener.onBikeStationsLoaded();
                        }
                    });
                }

                @Override
                public void onFailure(ClientFailure clientFailure) {
                    Logs.error(this, "loadProviders - onFailure");

                    setAsReady();
                    listener.onBikeStationsLoaded();
                }
            });
        }
        else {
            // Offline at call time: finish immediately with the flag set.
            setAsReady();
            listener.onBikeStationsLoaded();
        }
    }

    @Override
    public boolean isReady() {
        // Reads false while a load started by load or loadFromServer is still waiting for its
        // requests.
        return Prefs.getBoolean(context, "prefs_bss_base_data_loaded");
    }

    @Override
    public void setAsReady() {
        Prefs.editBoolean(context, "prefs_bss_base_data_loaded", true);
    }
    public void setAsNotReady() {
        Prefs.editBoolean(context, "prefs_bss_base_data_loaded", false);
    }
}
