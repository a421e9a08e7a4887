/*
 * Web calls for cyclability. They fetch the streets or intersections around a GeoPoint, create a
 * rating, and fetch the connected user's ratings. Each call answers through its NornetorCallback.
 */
package fr.nornetor.core.cyclability.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.engine.GeoPoint;

import java.util.List;

public interface CyclabilityClient {

    void getIntersections(GeoPoint location, NornetorCallback<List<CyclabilityIntersection>> callback);

    void getStreets(GeoPoint location, NornetorCallback<List<CyclabilityStreet>> callback);

    void createCyclabilityRating(CyclabilityRating rating, NornetorCallback<CyclabilityRating> callback);

    void getUserCyclabilityRating(NornetorCallback<List<CyclabilityRating>> callback);
}
