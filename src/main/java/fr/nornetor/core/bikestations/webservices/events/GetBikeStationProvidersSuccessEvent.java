package fr.nornetor.core.bikestations.webservices.events;

import fr.nornetor.core.bikestations.BikeStationProvider;

import java.util.List;

/**
 * Carries the converted providers; the list reference is kept as given.
 */
public class GetBikeStationProvidersSuccessEvent {

    public List<BikeStationProvider> providers;

    public GetBikeStationProvidersSuccessEvent(List<BikeStationProvider> providers) {
        this.providers = providers;
    }

}
