/*
 * Contract for deciding when user places need reloading and for loading them, with completion
 * reported through UserPlaceManagerListener.
 */
package fr.nornetor.core.userplaces.managers;

public interface UserPlaceManager {

    boolean isAvailable();

    boolean isEnabled();

    boolean isDirty();

    void setAsDirty();

    void load(UserPlaceManagerListener listener);

    void firstLaunch(UserPlaceManagerListener listener);


    interface UserPlaceManagerListener {
        void onUserPlacesLoaded();
    }
}
