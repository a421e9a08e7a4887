/*
 * Reads, adds, updates and removes user places, each call reporting through its NornetorCallback.
 */
package fr.nornetor.core.userplaces.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.userplaces.UserPlace;

import java.util.List;

/**
 * The connected user's places on the server.
 */
public interface UserPlaceClient {

    void getUserPlaces(NornetorCallback<List<UserPlace>> callback);

    /**
     * The add, update and remove calls take the place to act on and report one UserPlace to their
     * callback.
     */
    void addUserPlace(UserPlace userPlace, NornetorCallback<UserPlace> callback);

    void updateUserPlace(UserPlace userPlace, NornetorCallback<UserPlace> callback);

    void removeUserPlace(UserPlace userPlace, NornetorCallback<UserPlace> callback);
}
