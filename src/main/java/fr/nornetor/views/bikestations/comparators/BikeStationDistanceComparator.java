/*
 * Orders bike stations by their distance to a fixed origin point, nearest first, so a list sorted
 * with it starts with the closest station.
 */
package fr.nornetor.views.bikestations.comparators;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoPoint;

import java.util.Comparator;

public class BikeStationDistanceComparator implements Comparator<BikeStation>
{
	private GeoPoint origin;
	
	public BikeStationDistanceComparator(GeoPoint geoPoint)
	{
		origin = geoPoint;
	}
	
    @Override
    public int compare(BikeStation s1, BikeStation s2) 
    {
    	int result = 0;
    	
    	// With no origin or a null station, every pair compares as 0 and no order is imposed.
    	if (origin != null && s1 !=null && s2 !=null)
    	{
	        double d1 = s1.location.distanceTo(origin);
	        double d2 = s2.location.distanceTo(origin);
	        
	        // Example: d1 = 120 and d2 = 80 gives 1, so s2 sorts before s1.
	        if (d1 > d2) result = 1;
	        else if (d1 == d2) result = 0; 
	        else result = -1;
    	}

        return result;
    }
}
