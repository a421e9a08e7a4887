/*
 * Loads saved itineraries at first launch, calling the listener when done, and marks the data
 * ready.
 */
package fr.nornetor.core.itinerary.managers;

public interface SavedItineraryManager {

    public void firstLaunch(SavedItineraryManagerListener listener);

    public void setAsReady();

    public interface SavedItineraryManagerListener {

        public void onSavedItineraryLoaded();

    }


}
