/*
 * Picks a drawable that shows how full a bike station is with bikes. It falls back to the empty
 * icon when the network is down, when the station is closed, or when it has no bikes or no slots
 * at all. Otherwise the share of bikes among all slots becomes a percentage, and that percentage
 * is matched against thresholds that rise in steps of 5.
 */
package fr.nornetor.views.bikestations.utils;

import android.content.Context;

import fr.nornetor.R;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.utils.Internet;

public class BikeStationAvailabilities 
{
    public static int getImageResource(Context context, BikeStation station) 
    {
    	int resource = R.drawable.phone_empty;
    	
    	// Both zero checks keep the division below from running with a zero bike count or a zero
    	// slot total. Such a station keeps the empty icon set above.
    	if (Internet.isAvailable(context) && station.status != BikeStation.Status.CLOSED && station.availableBikes != 0  && (station.availableBikes + station.availablePlaces) != 0)
    	{
    		// Share of bikes among all slots as a percentage. For example, 3 bikes and 9 places
    		// give 3 * 100 / 12 = 25, multiplied first so that 3 of 10 gives exactly 30.
    		float availibility = (float)station.availableBikes * 100 / (station.availableBikes + station.availablePlaces);
    	
    		// The first matching bound wins, so each branch covers the band of 5 points above the
    		// previous one. For example, 3 bikes in 12 slots gives 25 and stops at the 25 branch,
    		// while 26.5 moves on to the 30 branch. A share above 100 matches no branch and keeps
    		// the empty icon.
    		if (availibility == 0) resource = R.drawable.phone_empty;
    		else if (availibility <= 5) resource = R.drawable.phone_0;
            else if (availibility <= 10) resource = R.drawable.phone_10;
        	else if (availibility <= 15) resource = R.drawable.phone_15;
        	else if (availibility <= 20) resource = R.drawable.phone_20;
        	else if (availibility <= 25) resource = R.drawable.phone_25;
        	else if (availibility <= 30) resource = R.drawable.phone_30;
        	else if (availibility <= 35) resource = R.drawable.phone_35;
        	else if (availibility <= 40) resource = R.drawable.phone_42;
        	else if (availibility <= 45) resource = R.drawable.phone_45;
        	else if (availibility <= 50) resource = R.drawable.phone_50;
        	else if (availibility <= 55) resource = R.drawable.phone_55;
        	else if (availibility <= 60) resource = R.drawable.phone_60;
        	else if (availibility <= 65) resource = R.drawable.phone_62;
        	else if (availibility <= 70) resource = R.drawable.phone_70;
        	else if (availibility <= 75) resource = R.drawable.phone_75;
        	else if (availibility <= 80) resource = R.drawable.phone_70;
        	else if (availibility <= 85) resource = R.drawable.phone_85;
        	else if (availibility <= 90) resource = R.drawable.phone_90;
        	else if (availibility <= 95) resource = R.drawable.phone_95;
        	else if (availibility <= 100) resource = R.drawable.phone_100;	
    	}

        return resource;
    }
}
