package fr.nornetor.core.views.search.events;

import fr.nornetor.core.engine.GeoAddress;

/**
 * Carries the address chosen on the map.
 */
public class SearchAddressOnMapResult {

    public GeoAddress address;

    public SearchAddressOnMapResult(GeoAddress address) {
        this.address = address;
    }

}
