/*
 * Contract for loading ride sets; completion is signalled through onRideSetsLoaded.
 */
package fr.nornetor.core.rides.managers;

public interface RideSetManager {

    void firstLaunch(RideSetManagerListener listener);

    void setAsReady();

    interface RideSetManagerListener {
        void onRideSetsLoaded();
    }

}
