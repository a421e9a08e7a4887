/*
 * Contract for deciding whether bike-share station data is enabled, stale and ready, and for
 * loading it with a listener that is told when loading finishes.
 */
package fr.nornetor.core.bikestations.managers;

import fr.nornetor.core.engine.Bounds;

public interface BikeStationManager {

    // Config
    boolean isEnabled();
    boolean isAvailable();

    // Data
    boolean isDirty();
    boolean isReady();
    Bounds getBounds();

    void setAsReady();
    void setAsDirty();

    void firstLaunch(BikeStationManagerListener listener);
    void load(BikeStationManagerListener listener);

    interface BikeStationManagerListener {
        void onBikeStationsLoaded();
    }
}
