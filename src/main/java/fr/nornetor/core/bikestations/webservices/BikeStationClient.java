/*
 * Declares the asynchronous operations for loading bike stations, their availabilities and their
 * providers. Each method returns nothing and reports its result or failure through the callback it
 * is given.
 */
package fr.nornetor.core.bikestations.webservices;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.common.webservices.NornetorCallback;

import java.util.List;

public interface BikeStationClient {

    void loadStations(NornetorCallback<List<BikeStation>> nornetorCallback);

    void getAvailability(BikeStation bikeStation, NornetorCallback<BikeStation> updateListener);

    void getAvailabilities(NornetorCallback<List<BikeStationAvailability>> nornetorCallback);

    /**
     * In the Retrofit implementation, this overload asks only for the listed stations, while the
     * one-argument overload asks for the zone configured for the context.
     */
    void getAvailabilities(List<BikeStation> currentStations, NornetorCallback<List<BikeStationAvailability>> nornetorCallback);

    void loadProviders(NornetorCallback<List<BikeStationProvider>> nornetorCallback);
}
