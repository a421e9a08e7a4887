/*
 * Kept on the device; isFavorite tests by station id rather than by a UserBikeStation, and isEmpty
 * gives a quick check without listing everything.
 */
package fr.nornetor.core.bikestations.repositories;

import fr.nornetor.core.bikestations.UserBikeStation;

import java.util.List;

/**
 * The user's favourite bike stations.
 */
public interface UserBikeStationRepository {

    boolean isFavorite(long idBikeStation);

    void add(UserBikeStation userBikeStation);

    void save(List<UserBikeStation> userBikeStations);

    List<UserBikeStation> all();

    boolean isEmpty();

    void remove(UserBikeStation userBikeStation);
}
