/*
 * Storage operations for user places: saving single places or replacing the whole set, removal,
 * and lookups by id, type, geographic bounds and address, as implemented by
 * DBFlowUserPlaceRepository over a local table.
 */
package fr.nornetor.core.userplaces.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.userplaces.UserPlace;

import java.util.List;

public interface UserPlaceRepository {

    void save(UserPlace userPlace);

    void save(List<UserPlace> userPlaces, RepositoryTransactionListener listener);

    List<UserPlace> allWithoutHomeAndWork();

    boolean isEmpty();

    void remove(UserPlace userPlace);

    void clear();

    List<UserPlace> inBounds(Bounds bounds);

    UserPlace get(long id);

    UserPlace getHome();

    UserPlace getWork();

    UserPlace recognize(GeoAddress address);
}
