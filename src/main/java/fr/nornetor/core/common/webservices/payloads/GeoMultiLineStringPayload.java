/*
 * Builds a GeoMultiLineString from a three-level coordinate array, adding one GeoLineString per
 * outer entry in order.
 */
package fr.nornetor.core.common.webservices.payloads;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;

public class GeoMultiLineStringPayload {

	public double[][][] coordinates;

	public GeoMultiLineString toGeoMultiLineString() {
		GeoMultiLineString geoMultiLineString = new GeoMultiLineString();
		// coordinates must be set before calling; three outer entries produce three lines.
		for(int i = 0 ; i < coordinates.length ; i ++ ) {
			GeoLineString geoLGeoLineString = new GeoLineString();
			geoLGeoLineString.addArray(coordinates[i]);
			geoMultiLineString.add(geoLGeoLineString);
		}
		return geoMultiLineString;
	}
}
