/*
 * Declares the local ride set store: a replacing save with a completion listener, lookups by id or
 * by contained ride id, a full listing and an emptiness check.
 */
package fr.nornetor.core.rides.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.rides.RideSet;

import java.util.List;

public interface RideSetRepository {
    RideSet get(long id);
    void save(List<RideSet> rides, final RepositoryTransactionListener listener);
    List<RideSet> all(boolean simplified);
    boolean isEmpty();
    List<RideSet> getFromRideId(String rideId);
}
