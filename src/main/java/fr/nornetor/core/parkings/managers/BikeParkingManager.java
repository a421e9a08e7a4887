/*
 * Declares what a bike-parking manager must do: check whether the feature is on, track when data
 * goes stale, keep a ready flag, and load data, reporting completion through
 * ParkingManagerListener.
 */
package fr.nornetor.core.parkings.managers;

public interface BikeParkingManager {

    public interface ParkingManagerListener {
        public void onParkingsLoaded();
    }

    public boolean isEnabled();
    public boolean isDirty();
    public void setAsDirty();
    public void load(ParkingManagerListener listener);
    public void firstLaunch(ParkingManagerListener listener);
    boolean isReady();
    void setAsReady();
}
