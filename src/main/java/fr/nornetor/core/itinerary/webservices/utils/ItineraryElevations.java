/*
 * Turns a table of string rows into ItineraryElevation objects, each tagged with the given section
 * order.
 */
package fr.nornetor.core.itinerary.webservices.utils;

import fr.nornetor.core.itinerary.ItineraryElevation;

import java.util.ArrayList;
import java.util.List;

public class ItineraryElevations
{

    public static List<ItineraryElevation> parse(String[][] data, int sectionOrder)
    {

        List<ItineraryElevation> elevations = new ArrayList<>();

        if (data != null)
        {
            // Starts at 1 so row 0 is skipped. Later rows give distance, elevation and geometry
            // index in columns 0 to 2. A null table yields an empty list.
            for (int i = 1; i < data.length; i++)
            {

                String[] s = data[i];

                ItineraryElevation elevation = new ItineraryElevation();
                elevation.distanceFromStart = Integer.parseInt(s[0]);
                elevation.elevation = Double.parseDouble(s[1]);
                elevation.geometryIndex = Integer.parseInt(s[2]);
                elevation.sectionOrder = sectionOrder;

                elevations.add(elevation);

            }
        }

        return elevations;

    }
}
