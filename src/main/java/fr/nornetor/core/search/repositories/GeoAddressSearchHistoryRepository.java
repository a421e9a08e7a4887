package fr.nornetor.core.search.repositories;

import fr.nornetor.core.engine.GeoAddress;

import java.util.List;

/**
 * The addresses, bike stations and rides last searched for.
 */
public interface GeoAddressSearchHistoryRepository {

    void add(GeoAddress geoAddress);

    List<GeoAddress> getGeoAddressesHistory();

    List<GeoAddress> getBikeStationsHistory();

    List<GeoAddress> getRidesHistory();
}
