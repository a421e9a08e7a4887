/*
 * Fetches the ride sets, delivering the list through the given NornetorCallback.
 */
package fr.nornetor.core.rides.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.rides.RideSet;

import java.util.List;

public interface RideSetClient {

    void getRideSets(NornetorCallback<List<RideSet>> callback);
}
