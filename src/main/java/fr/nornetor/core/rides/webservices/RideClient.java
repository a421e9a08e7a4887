/*
 * Fetches rides and ride themes; each call delivers its list through the given NornetorCallback
 * rather than returning it.
 */
package fr.nornetor.core.rides.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;

import java.util.List;

public interface RideClient {

    void getRides(NornetorCallback<List<Ride>> callback);

    void getRideThemes(NornetorCallback<List<RideTheme>> callback);
}
