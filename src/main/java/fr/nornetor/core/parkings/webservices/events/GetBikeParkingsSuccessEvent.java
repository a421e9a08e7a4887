package fr.nornetor.core.parkings.webservices.events;

import fr.nornetor.core.parkings.BikeParking;

import java.util.List;

/**
 * Carries the converted parkings; the list reference is kept as given.
 */
public class GetBikeParkingsSuccessEvent {

    public List<BikeParking> bikeParkings;

    public GetBikeParkingsSuccessEvent(List<BikeParking> bikeParkings) {
        this.bikeParkings = bikeParkings;
    }

}
