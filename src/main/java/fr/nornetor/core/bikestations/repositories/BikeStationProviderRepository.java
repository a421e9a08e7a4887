/*
 * Stores bike station providers in batches and looks one up by an id given as a string.
 */
package fr.nornetor.core.bikestations.repositories;

import fr.nornetor.core.bikestations.BikeStationProvider;

import java.util.List;

public interface BikeStationProviderRepository {

    void save(List<BikeStationProvider> providers);

    BikeStationProvider getById(String id);
}
