/*
 * Declares the local ride store that the network client fills: a replacing save with a completion
 * listener, lookups by id, bounds, highlight flag or title search, and an emptiness check.
 */
package fr.nornetor.core.rides.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.rides.Ride;

import java.util.List;

public interface RideRepository {
    Ride get(long id);
    void save(List<Ride> rides, final RepositoryTransactionListener listener);
    List<Ride> all(boolean simplified);
    boolean isEmpty();
    List<Ride> inBounds(Bounds b);
    List<Ride> highlighteds();
    List<Ride> search(String query, int limit, boolean simplified);
}
