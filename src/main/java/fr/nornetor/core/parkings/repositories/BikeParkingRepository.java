/*
 * Local store of bike parkings. It is filled in batches and read by string id or by map area.
 */
package fr.nornetor.core.parkings.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.parkings.BikeParking;

import java.util.List;

public interface BikeParkingRepository {

    /**
     * The listener is told once the batch write ends, whether it failed or not.
     */
    void save(List<BikeParking> bikeParkings, RepositoryTransactionListener listener);

    BikeParking get(String id);

    boolean isEmpty();

    List<BikeParking> inBounds(Bounds bounds);
}
