/*
 * Contract for loading rides: load or firstLaunch signals completion through onRidesLoaded, while
 * the flags report whether cached data is ready or stale.
 */
package fr.nornetor.core.rides.managers;

public interface RideManager {

    boolean isEnabled();

    boolean isAvailable();

    boolean isDirty();

    boolean isReady();

    void setAsDirty();

    void setAsReady();

    void firstLaunch(RideManagerListener listener);

    void load(RideManagerListener listener);

    interface RideManagerListener {
        void onRidesLoaded();
    }

}
