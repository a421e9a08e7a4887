/*
 * Lists the supported zones and maps each city zone to its map bounds, a display name and a
 * package name, each through a switch on this. getBounds reads four coordinate resources through
 * Zones.getCityBounds, and contains builds on it. FRANCE has no case in any switch, so getBounds,
 * contains, toReadableString and toPackage all throw RuntimeException for it.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.core.R;
import fr.nornetor.core.engine.Bounds;

public enum Zone {

	CAEN, 
	FRANCE, 
	LYON, 
	NANTES, 
	PARIS, 
	RENNES, 
	TOULOUSE, 
	TOURAINE;


	//
	// BOUNDS 
	//
	public Bounds getBounds(Context context){

		Bounds result = null;

		switch (this) {
		// Resource ids are passed in east, north, south, west order to match getCityBounds'
		// parameters; mixing them up would still compile and produce wrong bounds.
		case CAEN : 	result = Zones.getCityBounds(context, R.string.caen_bounds_east, R.string.caen_bounds_north, R.string.caen_bounds_south, R.string.caen_bounds_west); break;
		case LYON : 	result = Zones.getCityBounds(context, R.string.lyon_bounds_east, R.string.lyon_bounds_north, R.string.lyon_bounds_south, R.string.lyon_bounds_west); break;
		case NANTES : 	result = Zones.getCityBounds(context, R.string.nantes_bounds_east, R.string.nantes_bounds_north, R.string.nantes_bounds_south, R.string.nantes_bounds_west); break;
		case PARIS : 	result = Zones.getCityBounds(context, R.string.paris_bounds_east, R.string.paris_bounds_north, R.string.paris_bounds_south, R.string.paris_bounds_west); break;
		case RENNES : 	result = Zones.getCityBounds(context, R.string.rennes_bounds_east, R.string.rennes_bounds_north, R.string.rennes_bounds_south, R.string.rennes_bounds_west); break;
		case TOULOUSE : result = Zones.getCityBounds(context, R.string.toulouse_bounds_east, R.string.toulouse_bounds_north, R.string.toulouse_bounds_south, R.string.toulouse_bounds_west); break;
		case TOURAINE : result = Zones.getCityBounds(context, R.string.touraine_bounds_east, R.string.touraine_bounds_north, R.string.touraine_bounds_south, R.string.touraine_bounds_west); break;


		// Reached only by FRANCE, which has no city bounds resources.
		default : 	throw new RuntimeException("should not getBounds on this zone : " +this); 
		}

		return result;

	}

	//
	// READABLE STRING 
	//
	public String toReadableString(Context context){

		String result = null;

		switch (this) {
		case CAEN : 	result = context.getString(R.string.switch_location_caen); break;
		case LYON : 	result = context.getString(R.string.switch_location_lyon); break;
		case NANTES : 	result = context.getString(R.string.switch_location_nantes); break;
		case PARIS : 	result = context.getString(R.string.switch_location_paris); break;
		case RENNES : 	result = context.getString(R.string.switch_location_rennes); break;
		case TOULOUSE : result = context.getString(R.string.switch_location_toulouse); break;
		// TOURAINE uses the tours string here and the tours suffix in toPackage, not its own name.
		case TOURAINE : result = context.getString(R.string.switch_location_tours); break;
		
		// Reached only by FRANCE.
		default : 	throw new RuntimeException("should not toReadableString on this zone : " +this); 
		}

		return result;

	}


	//
	// CONTAINS 
	//
	public boolean contains(Context context, Bounds bounds) {
		// Passes the given bounds to the contains method of this zone's Bounds, so it throws for
		// FRANCE just as getBounds does.
		return getBounds(context).contains(bounds);
	}
	
	//
	// PACKAGE
	//
	public String toPackage(){

		String result = null;

		switch (this) {
		// The suffix is appended directly to "fr.nornetor", with no separator added.
		case CAEN : 	result = "fr.nornetor" + "caen"; break;
		case LYON : 	result = "fr.nornetor" + "lyon"; break;
		case NANTES : 	result = "fr.nornetor" + "nantes"; break;
		case PARIS : 	result = "fr.nornetor" + "paris"; break;
		case RENNES : 	result = "fr.nornetor" + "rennes"; break;
		case TOULOUSE : result = "fr.nornetor" + "toulouse"; break;
		case TOURAINE : result = "fr.nornetor" + "tours"; break;
		
		// Reached only by FRANCE, which has no package suffix.
		default : 	throw new RuntimeException("should not toPackage on this zone : " +this); 
		}

		return result;

	}

}
