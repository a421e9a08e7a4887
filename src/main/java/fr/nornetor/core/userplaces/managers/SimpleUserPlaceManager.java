/*
 * Decides when the user's saved places must be reloaded and, when they must, asks the client for
 * them and then notifies a listener. isAvailable gates the feature on the account manager and an
 * app feature flag, and isEnabled also needs the show_user_places preference. Freshness lives in
 * the user_place_date_last_refresh preference: the repository stamps it when it saves a list,
 * setAsDirty backdates it, and isDirty reads it. load and firstLaunch both lead to loadFromServer,
 * and each of their branches ends in onUserPlacesLoaded, either directly or from the client
 * callback.
 */
package fr.nornetor.core.userplaces.managers;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Internet;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleUserPlaceManager implements UserPlaceManager {

    /**
     * Created by the first getInstance call; later calls return it and ignore their arguments.
     */
    private static SimpleUserPlaceManager instance;

    public static SimpleUserPlaceManager getInstance(Context context, AccountManager accountManager,
                                                     UserPlaceClient userPlaceClient, UserPlaceRepository userPlaceRepository) {
        if (instance == null) {
            instance = new SimpleUserPlaceManager(context, accountManager, userPlaceClient, userPlaceRepository);
        }
        return instance;
    }


    // ==============
    // == ATTRIBUTES
    // ==============

    private Context context;

    private AccountManager accountManager;

    private UserPlaceClient userPlaceClient;

    private UserPlaceRepository userPlaceRepository;


    // =============
    // == CREATION
    // =============

    public SimpleUserPlaceManager(Context context, AccountManager accountManager, UserPlaceClient userPlaceClient, UserPlaceRepository userPlaceRepository) {
        this.context = context;
        this.accountManager = accountManager;
        this.userPlaceClient = userPlaceClient;
        this.userPlaceRepository = userPlaceRepository;
    }


    // ============
    // == ENABLED
    // ============

    @Override
    public boolean isEnabled() {
        return isAvailable() && Prefs.getBoolean(context, "show_user_places");
    }

    @Override
    public boolean isAvailable() {
        return accountManager.isAvailable() && AppFeature.ACCOUNT_USER_PLACE.isAvailable(context);
    }


    // =============
    // == DIRTIES
    // =============

    @Override
    public boolean isDirty() {

        boolean dirty = false;

        // Without the module or a connected user, places are never reported dirty.
        if (isAvailable() && accountManager.isUserConnected()) {

            // An empty table is dirty even offline, and the repository also reports a table as
            // empty when its count query fails.
            if (userPlaceRepository.isEmpty()) {
                dirty = true;

            } else if (Internet.isAvailable(context)) {
                // With places stored and the network up, data is stale once the last refresh is
                // over a day old: a refresh at 10:00 yesterday plus one day is 10:00 today, so at
                // 10:01 it is dirty. Offline with places stored, dirty stays false.
                long lastRefresh = Prefs.getLong(context, "user_place_date_last_refresh");
                DateTime date = new DateTime(lastRefresh);
                DateTime now = new DateTime();
                dirty = date.plusDays(1).isBefore(now);
            }
        }

        return dirty;
    }

    @Override
    public void setAsDirty() {
        // Three days ago plus isDirty's one day is two days ago, still before now, so the next
        // check with stored places and network reports dirty.
        DateTime sinceThreeDays = new DateTime().minusDays(3);
        long dateLongTimeAgo = sinceThreeDays.getMillis();
        Prefs.editLong(context, "user_place_date_last_refresh", dateLongTimeAgo);
    }

    // =============
    // == LOADING
    // =============

    @Override
    public void load(final UserPlaceManagerListener listener) {

        if (accountManager.isAvailable() && isAvailable()) {

            if (isDirty() && Internet.isAvailable(context)) {
                loadFromServer(listener);

            } else {
                listener.onUserPlacesLoaded();
            }

        } else {

            Logs.debug(this, "user places won't be retrieved because the module is not available");

            listener.onUserPlacesLoaded();
        }
    }

    /**
     * Skips the availability and staleness checks of load and fetches whenever the network is up.
     */
    @Override
    public void firstLaunch(final UserPlaceManagerListener listener) {

        if (Internet.isAvailable(context)) {
            loadFromServer(listener);

        } else {
            listener.onUserPlacesLoaded();
        }
    }

    public void loadFromServer(final UserPlaceManagerListener listener) {
        Logs.method(this);

        userPlaceClient.getUserPlaces(new NornetorCallback<List<UserPlace>>() {

            @Override
            public void onSuccess(List<UserPlace> userPlaces) {
                handleUserPlaces(userPlaces);
            }

            @Override
            public void onFailure(ClientFailure failure) {
                listener.onUserPlacesLoaded();
            }

            // The list is not used here; with UserPlaceClientRetrofit it has already been saved to
            // the repository before onSuccess runs.
            public void handleUserPlaces(List<UserPlace> userPlaces) {
                listener.onUserPlacesLoaded();
            }
        });
    }
}
