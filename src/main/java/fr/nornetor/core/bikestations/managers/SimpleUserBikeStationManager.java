/*
 * Decides whether the signed-in user's saved bike stations need fetching and triggers that fetch,
 * reporting completion through a listener. Availability needs both the account system and the
 * user-station feature. isDirty also requires a connected user, then treats an empty local store
 * as dirty and a stored set as stale after one year. load calls loadFromServer only when every
 * condition holds and otherwise calls the listener at once, and the server path calls it on
 * success and failure alike.
 */
package fr.nornetor.core.bikestations.managers;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.utils.Internet;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleUserBikeStationManager implements UserBikeStationManager {

    private static SimpleUserBikeStationManager instance;

    public static SimpleUserBikeStationManager getInstance(
            Context context,
            AccountManager accountManager,
            UserBikeStationClient userBikeStationClient,
            UserBikeStationRepository userBikeStationRepository
    ) {
        if (instance == null)
            instance = new SimpleUserBikeStationManager(
                context,
                accountManager,
                userBikeStationClient,
                userBikeStationRepository
            );

        return instance;
    }

    private Context context;
    private AccountManager accountManager;
    private UserBikeStationClient userBikeStationClient;
    private UserBikeStationRepository userBikeStationRepository;

    public SimpleUserBikeStationManager(
            Context context,
            AccountManager accountManager,
            UserBikeStationClient userBikeStationClient,
            UserBikeStationRepository userBikeStationRepository
    ) {
        this.context = context;
        this.accountManager = accountManager;
        this.userBikeStationClient = userBikeStationClient;
        this.userBikeStationRepository = userBikeStationRepository;
    }

    public boolean isAvailable() {
        return accountManager.isAvailable() && AppFeature.ACCOUNT_USER_BIKE_STATION.isAvailable(context);
    }

    public boolean isDirty() {
        boolean shouldLoadUserBikeStations = false;

        // No account feature or no signed-in user means there is nothing to load.
        if (!isAvailable() || !accountManager.isUserConnected())
            return false;
        else if (userBikeStationRepository.isEmpty())
            shouldLoadUserBikeStations = true;
        else if (Internet.isAvailable(context)) {
            // Reached only when user stations are stored and the device is online; offline the
            // result stays false.
            long dateLastRefresh = Prefs.getLong(context, "user_bike_station_date_last_refresh");
            DateTime d1 = new DateTime(dateLastRefresh);
            DateTime d2 = new DateTime();
            // One-year window, unlike the station manager's one month: a refresh 13 months ago
            // gives true, one 11 months ago gives false.
            shouldLoadUserBikeStations = d1.plusYears(1).isBefore(d2);
        }

        return shouldLoadUserBikeStations;
    }

    public void load(final UserBikeStationManagerListener listener) {
        // The listener is called on every branch, either directly here or from the server
        // callback.
        if (isAvailable() && accountManager.isAvailable() && isDirty() && Internet.isAvailable(context))
            loadFromServer(listener);
        else
            listener.onUserBikeStationsLoaded();
    }

    @Override
    public void firstLaunch(UserBikeStationManagerListener listener) {
        load(listener);
    }

    public void loadFromServer(final UserBikeStationManagerListener listener) {
        Logs.method(this);

        // Both outcomes call the same listener method, so the caller cannot tell success from
        // failure through it.
        userBikeStationClient.loadUserBikeStations(new NornetorCallback<List<UserBikeStation>>() {
            @Override
            public void onSuccess(List<UserBikeStation> userBikeStations) {
                listener.onUserBikeStationsLoaded();
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                listener.onUserBikeStationsLoaded();
            }
        });
    }
}
