/*
 * Lists the two transport modes and tells which of them the resource array itinerary_modes allows;
 * the allowed list is read once and cached in one static field shared by both modes.
 */
package fr.nornetor.core.itinerary;

import android.content.Context;

import java.util.ArrayList;

import fr.nornetor.R;

/**
 * Allowed itinerary modes
 *
 */
public enum ItineraryTransportMode {
    BIKE, PEDESTRIAN;

    // Cache
    private static ArrayList<ItineraryTransportMode> allowedModes;

    public boolean isAvailable(Context context) {
        return getAllowedTransportModes(context).contains(this);
    }

    public static ArrayList<ItineraryTransportMode> getAllowedTransportModes(Context context) {
        if (allowedModes == null) {
            allowedModes = new ArrayList<ItineraryTransportMode>();
            // Each entry must match a constant name exactly or valueOf throws
            // IllegalArgumentException; the first Context passed fills the cache and later
            // contexts are ignored.
            for (String modeStr : context.getResources().getStringArray(R.array.itinerary_modes)) {
                ItineraryTransportMode mode = ItineraryTransportMode.valueOf(modeStr);
                allowedModes.add(mode);
            }
        }
        return allowedModes;
    }

}
