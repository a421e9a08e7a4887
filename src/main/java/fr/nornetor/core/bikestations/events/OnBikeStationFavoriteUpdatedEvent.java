package fr.nornetor.core.bikestations.events;

import fr.nornetor.core.bikestations.BikeStation;

/**
 * Tells that a station was added to (isFavorite true) or removed from the favorites.
 */
public class OnBikeStationFavoriteUpdatedEvent {

    public BikeStation station;
    public boolean isFavorite;

    public OnBikeStationFavoriteUpdatedEvent(BikeStation station, boolean isFavorite) {
        this.station = station;
        this.isFavorite = isFavorite;
    }

}
