/*
 * GeoJSON-style LineString payload. It turns its coordinate pairs into a GeoLineString, and builds
 * itself from a list of GeoPoints with type "LineString".
 */
package fr.nornetor.core.common.webservices.payloads;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoPoint;

import java.util.List;

public class GeoLineStringPayload {

	public String type;
	public double[][] coordinates;

	public GeoLineStringPayload() {
	}

	public GeoLineString toGeoLineString() {
		GeoLineString geoLineString = new GeoLineString();
		// Coordinates are passed straight through, so their order and layout must be what
		// GeoLineString.addArray expects.
		geoLineString.addArray(coordinates);
		return geoLineString;
	}

	public static GeoLineStringPayload fromGeoPointList(List<GeoPoint> geoPointList) {
		GeoLineStringPayload geoLineStringPayload = new GeoLineStringPayload();
		geoLineStringPayload.type = "LineString";
		// One row per point. For example, a point with latitude 48.8 and longitude 2.3 becomes the
		// row [2.3, 48.8]. An empty list gives an empty array.
		geoLineStringPayload.coordinates = new double[geoPointList.size()][2];
		int index = 0;
		// GeoJSON order: longitude first, then latitude
		for (GeoPoint P: geoPointList) {
			geoLineStringPayload.coordinates[index] = new double[]{P.getLongitude(), P.getLatitude()};
			index ++;
		}
		return geoLineStringPayload;
	}
}
