package fr.nornetor.views.compass;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.pois.Poi;

/**
 * Class that carry geographic informations used in compass.
 */
public class CompassTargetable {
	
	/** The current bearing */
	public double bearing = 0.0;
	
	/** The bike station */
	public BikeStation station;
	
	/** The parking */
	public BikeParking parking;
	
	/** The poi */
	public Poi poi;
	
	/** The current distance text */
	public String distanceText;
	
	/**
	 * Private Constructor
	 */
	@SuppressWarnings("unused")
	private CompassTargetable() {
		
	}

	
	/**
	 * Constructor
	 * @param parking the parking
	 */
	public CompassTargetable(BikeParking parking) {
		// Chains to the no-arg constructor, so bearing starts at 0.0.
		this();
		this.parking = parking;
	}
	
	/**
	 * Constructor
	 * @param poi the POI
	 */
	public CompassTargetable(Poi poi) {
		this();
		this.poi = poi;
	}
	
	/**
	 * Constructor
	 * @param station the station
	 */
	public CompassTargetable(BikeStation station) {
		this();
		this.station = station;
	}
	
	/**
	 * Get the compass point
	 * @return the compass point
	 */
	public GeoPoint getPoint() {
		// Checked in the order poi, parking, station. Returns null when none of them is set.
		if (poi != null) { 
			return poi.getPoint();
		}
		if (parking != null) {
			return parking.getPoint();
		}
		if (station != null) {
			return station.getPoint();
		}
		return null;
	}
}
