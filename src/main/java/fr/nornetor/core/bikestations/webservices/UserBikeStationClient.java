/*
 * Works on the server copy of the favourites. Loading answers with the whole list. Adding or
 * removing answers with a single UserBikeStation, each through its NornetorCallback.
 */
package fr.nornetor.core.bikestations.webservices;

import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.common.webservices.NornetorCallback;

import java.util.List;

/**
 * The connected user's favourite bike stations on the server.
 */
public interface UserBikeStationClient {

    void loadUserBikeStations(NornetorCallback<List<UserBikeStation>> callback);

    void addUserBikeStation(UserBikeStation station, NornetorCallback<UserBikeStation> callback);

    void removeUserBikeStation(UserBikeStation station, NornetorCallback<UserBikeStation> callback);
}
