/*
 * Bike type for itineraries, with a label looked up in string arrays and an icon resource.
 */
package fr.nornetor.core.user;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;

public enum ItineraryBikeType {

	BSS,
	TRADITIONAL;


	public String toReadableString(Context context) {
        String[] types = context.getResources().getStringArray(R.array.itinerary_bike_types);
        String[] types_readable = context.getResources().getStringArray(R.array.itinerary_bike_types_readable);
        // The two arrays are parallel: the entry at an index in the first holds a constant name,
        // and the same index in the second holds its label. Without a match the method logs and
        // returns null.
        for (int index = 0; index < types_readable.length; index++) {
            if (this.equals(valueOf(types[index]))) {
                return types_readable[index];
            }
        }

        Logs.error(this, "not found");

        return null;
    }

	public int toImageResource() {
		switch (this) {
			case BSS:
				// Only BSS has its own icon; every other type falls through to the default.
				return R.drawable.icon_bike_vls;
		}

		return R.drawable.icon_bike;
	}
}
