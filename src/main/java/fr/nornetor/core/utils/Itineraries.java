/*
 * Estimates travel times and filters itineraries by how close their endpoints are. Every estimate
 * divides a distance by a speed converted from km/h to m/s (×1000/3600) and rounds up, so metres
 * in gives whole seconds out. The overloads differ in how the speed is chosen.
 */
package fr.nornetor.core.utils;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryBikeProfile;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItineraryTransportMode;

import java.util.ArrayList;
import java.util.List;

public class Itineraries
{

	/**
	 * Bike sections use a positive section average speed if there is one, else the bike profile's
	 * average, else 16 km/h. Pedestrian sections use 5 km/h and all other modes 20 km/h.
	 */
	public static long getTimeToTravel(double distance, ItinerarySection section)
	{
		if(section.transportMode == ItineraryTransportMode.BIKE)
		{
			if(section.bikeDetails.averageSpeed > 0)
				return (long) Math.ceil(distance / (1000D * section.bikeDetails.averageSpeed / 3600D));
			else if(section.bikeDetails.profile != null)
				return (long) Math.ceil(distance / (1000D * section.bikeDetails.profile.getAverageSpeed() / 3600D));
			else
				return (long) Math.ceil(distance / (1000D * 16D / 3600D));
		}
		if(section.transportMode == ItineraryTransportMode.PEDESTRIAN)
			return (long) Math.ceil(distance / (1000D * 5D / 3600D));
		else
			return (long) Math.ceil(distance / (1000D * 20D / 3600D));
	}
	
	public static long getTimeToTravel(double distance, double speed)
	{
		// Example: 1005 m at 36 km/h is 1005 / 10 m/s = 100.5, rounded up to 101. A zero speed
		// with a positive distance gives infinity, and the cast turns it into Long.MAX_VALUE.
		return (long) Math.ceil(distance / (1000D * speed / 3600D));
	}
	
	public static long getTimeToTravel(double distance, ItineraryBikeProfile bikeProfile, int bikeAverageSpeed)
	{
		// Uses the same order of precedence as the bike branch above, through the speed overload.
		if(bikeAverageSpeed > 0)
			return getTimeToTravel(distance, bikeAverageSpeed);
		else if(bikeProfile != null)
			return getTimeToTravel(distance, bikeProfile.getAverageSpeed());
		else
			return getTimeToTravel(distance, 16D);
	}
	
	/**
	 * Keeps an itinerary when its start, or failing that its end, lies strictly closer than
	 * maxDistance to location. Each itinerary is added at most once, in input order. A null
	 * location gives an empty list.
	 */
	public static List<Itinerary> getNearestItinerariesFromLocationToStartOrEnd(List<Itinerary> itineraries, GeoPoint location, int maxDistance)
	{
		List<Itinerary> nearestItineraries;

		if (location == null)
		{
			nearestItineraries = new ArrayList<Itinerary>();
		}
		else
		{
			nearestItineraries = new ArrayList<Itinerary>();

			for (Itinerary itinerary : itineraries)
			{
				GeoPoint itineraryStartGeoPoint = itinerary.getStart().getAsGeoPoint();
				GeoPoint itineraryEndGeoPoint = itinerary.getEnd().getAsGeoPoint();

				if (itineraryStartGeoPoint != null && itineraryStartGeoPoint.distanceTo(location) < maxDistance)
				{
					nearestItineraries.add(itinerary);
				}
				else if (itineraryEndGeoPoint != null && itineraryEndGeoPoint.distanceTo(location) < maxDistance)
				{
					nearestItineraries.add(itinerary);
				}
			}
		}

		return nearestItineraries;
	}

}
