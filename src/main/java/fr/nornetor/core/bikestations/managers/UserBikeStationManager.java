/*
 * Contract for starting the first load of the user's saved bike stations, reported through a
 * listener callback.
 */
package fr.nornetor.core.bikestations.managers;

public interface UserBikeStationManager {

    public interface UserBikeStationManagerListener {
        void onUserBikeStationsLoaded();
    }

    void firstLaunch(UserBikeStationManagerListener listener);
}
