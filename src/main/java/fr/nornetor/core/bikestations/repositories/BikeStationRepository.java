/*
 * Contract for storing and querying bike stations: wholesale save with a completion listener,
 * lookup by id or id list, map-bounds and text queries, and availability updates.
 */
package fr.nornetor.core.bikestations.repositories;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;

import java.util.List;

public interface BikeStationRepository {
    void save(List<BikeStation> bss, RepositoryTransactionListener listener);

    BikeStation get(String id);

    boolean isEmpty();

    void updateAvailabilities(List<BikeStationAvailability> baa, RepositoryTransactionListener listener);

    BikeStation updateStationAvailability(BikeStationAvailability baa);

    List<BikeStation> inBounds(Bounds bounds);

    /**
     * In the DBFlow implementation, limit caps the result and the flag restricts each station to a
     * short set of columns.
     */
    List<BikeStation> search(String query, int limit, boolean useOnlyShortProjection);

    List<BikeStation> get(IdList stationIdList);

}
