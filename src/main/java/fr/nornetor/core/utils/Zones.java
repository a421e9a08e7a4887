/*
 * Reads map geometry stored as decimal strings in Android string resources: the app-wide map
 * bounds, a city's bounds from four caller-given resource ids, and the map centre as a GeoAddress.
 * Every value goes through Double.parseDouble, so each resource must hold a plain decimal number.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.core.R;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;

public class Zones {


	/**
	 * Bounds takes west, east, north, south, unlike the east, north, south, west parameter order
	 * of getCityBounds.
	 */
	public static Bounds getBounds(Context context) {
		// A resource that is not a parseable double, such as "1,5", throws NumberFormatException
		// here rather than returning partial bounds.
		double bondsEast = Double.parseDouble(context.getResources().getString(R.string.mapbounds_east));
		double bondsNorth = Double.parseDouble(context.getResources().getString(R.string.mapbounds_north));
		double bondsSouth = Double.parseDouble(context.getResources().getString(R.string.mapbounds_south));
		double bondsWest = Double.parseDouble(context.getResources().getString(R.string.mapbounds_west));
		
		return new Bounds(bondsWest, bondsEast, bondsNorth, bondsSouth);
	}

	/**
	 * The ints are string resource ids, not coordinates. Zone.getBounds supplies them in east,
	 * north, south, west order, and each is resolved and parsed before building Bounds.
	 */
	public static Bounds getCityBounds(Context context, int east, int north, int south, int west) {

		double bondsNorth = Double.parseDouble(context.getResources().getString(north));
		double bondsSouth = Double.parseDouble(context.getResources().getString(south));
		double bondsEast = Double.parseDouble(context.getResources().getString(east));
		double bondsWest = Double.parseDouble(context.getResources().getString(west));
		
		return new Bounds(bondsWest, bondsEast, bondsNorth, bondsSouth);
	}
	
	public static GeoAddress getCenter(Context context) {
		double latitude = Double.parseDouble(context.getResources().getString(R.string.mapcenter_latitude));
		double longitude = Double.parseDouble(context.getResources().getString(R.string.mapcenter_longitude));
		
		// The label is an empty string; only the latitude and longitude come from resources.
		return new GeoAddress("", latitude, longitude);
	}
	
	
}
