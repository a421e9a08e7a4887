/*
 * Pairs one selected station value with an array of nearby ones.
 */
package fr.nornetor.core.itinerary;

public class ItineraryBikeStationFromTo {

    public long selected;

    public long near[];
}
