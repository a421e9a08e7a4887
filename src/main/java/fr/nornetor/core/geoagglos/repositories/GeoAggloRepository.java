/*
 * Storage contract: replace the stored agglomerations, and check whether any exist.
 */
package fr.nornetor.core.geoagglos.repositories;

import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.List;

public interface GeoAggloRepository
{
    public void save(List<GeoAgglo> geoAgglos);

    public boolean isEmpty();
}
