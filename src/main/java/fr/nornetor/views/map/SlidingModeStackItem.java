/*
 * Holds one entry of the map panel history: a sliding mode plus the object selected in that mode.
 * Each static factory creates an item, fills exactly one payload field and sets the matching mode.
 * A reader such as SlidingModeStack.goBack uses slidingMode to choose which field to read.
 */
package fr.nornetor.views.map;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;

import java.util.List;

public class SlidingModeStackItem {

    /**
     * Decides which of the fields below carries data; for an item made by a factory the others
     * stay null.
     */
    protected MapMainFragment.SlidingMode slidingMode;
    protected BikeStation station;
    protected GeoAddress address;
    protected BikeParking parking;
    /**
     * ITINERARY items use the itineraries list, while NAVIGATION items use the single itinerary
     * field below.
     */
    protected List<Itinerary> itineraries;
    protected Ride ride;
    protected RideSet rideSet;
    protected Itinerary itinerary;
    protected Poi poi;

    public static SlidingModeStackItem itineraries(List<Itinerary> itineraries){
        SlidingModeStackItem item = new SlidingModeStackItem();
        item.itineraries = itineraries;
        item.slidingMode = MapMainFragment.SlidingMode.ITINERARY;
        return item;
    }

    public static SlidingModeStackItem address(GeoAddress address){
        SlidingModeStackItem item = new SlidingModeStackItem();
        item.address = address;
        item.slidingMode = MapMainFragment.SlidingMode.ADDRESS;
        return item;
    }

    public static SlidingModeStackItem parking(BikeParking parking){
        SlidingModeStackItem item = new SlidingModeStackItem();
        item.parking = parking;
        item.slidingMode = MapMainFragment.SlidingMode.PARKING;
        return item;
    }

    public static SlidingModeStackItem poi(Poi poi){
        SlidingModeStackItem item = new SlidingModeStackItem();
        item.poi = poi;
        item.slidingMode = MapMainFragment.SlidingMode.POI;
        return item;
    }

    public static SlidingModeStackItem ride(Ride ride){
        SlidingModeStackItem item = new SlidingModeStackItem();
        item.ride = ride;
        item.slidingMode = MapMainFragment.SlidingMode.RIDE;
        return item;
    }

    public static SlidingModeStackItem rideSet(RideSet rideSet){
        SlidingModeStackItem item = new SlidingModeStackItem();
        item.rideSet = rideSet;
        item.slidingMode = MapMainFragment.SlidingMode.RIDESET;
        return item;
    }

    public static SlidingModeStackItem station(BikeStation station){
        SlidingModeStackItem item = new SlidingModeStackItem();
        item.station = station;
        // Bike station items are tagged VLS, the mode that SlidingModeStack maps back to
        // OnBikeStationSelectedEvent.
        item.slidingMode = MapMainFragment.SlidingMode.VLS;
        return item;
    }

    public static SlidingModeStackItem navigation(Itinerary itinerary){
        SlidingModeStackItem item = new SlidingModeStackItem();
        item.itinerary = itinerary;
        item.slidingMode = MapMainFragment.SlidingMode.NAVIGATION;
        return item;
    }

    @Override
    public String toString() {
        return "SlidingModeStackItem{" +
                "slidingMode=" + slidingMode +
                '}';
    }
}
