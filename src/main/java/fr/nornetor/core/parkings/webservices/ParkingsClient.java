/*
 * Loads the bike parkings from the server and hands the list to the callback.
 */
package fr.nornetor.core.parkings.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.parkings.BikeParking;

import java.util.List;

public interface ParkingsClient {

    void loadParkings(NornetorCallback<List<BikeParking>> callback);
}
