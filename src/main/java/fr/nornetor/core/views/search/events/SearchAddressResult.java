package fr.nornetor.core.views.search.events;

import fr.nornetor.core.engine.GeoAddress;

/**
 * Carries the address chosen in the search.
 */
public class SearchAddressResult {

    public GeoAddress address;

    public SearchAddressResult(GeoAddress address) {
        this.address = address;
    }

}
