/*
 * Contract for loading POI data asynchronously and tracking its state: availability, whether a
 * refresh is due (dirty), and whether loading has finished (ready).
 */
package fr.nornetor.core.pois.managers;

public interface PoiManager {

    interface PoiManagerListener {
        void onPoisLoaded();
    }

    void firstLaunch(PoiManager.PoiManagerListener listener);

    void load(PoiManager.PoiManagerListener listener);

    boolean isEnabled();

    boolean isAvailable();

    boolean isDirty();

    void setAsDirty();

    boolean isReady();

    void setAsReady();

}
