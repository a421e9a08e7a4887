/*
 * Three cyclist profiles, each mapped to a display label through two parallel string-array
 * resources and to a fixed average speed.
 */
package fr.nornetor.core.itinerary;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;

public enum ItineraryBikeProfile
{
    BEGINNER, MEDIAN, EXPERT;

    /** Returns the readable label of this profile, or null if it is not found. */
    public String toReadableString(Context context) {
        String[] enumStr = context.getResources().getStringArray(R.array.itinerary_bike_profile_tosend);
        String[] readableStr = context.getResources().getStringArray(R.array.itinerary_bike_profile_toknow);
        // The same index i reads both arrays, so they must have equal length and matching order;
        // valueOf throws if an entry is not a constant name.
        for (int i = 0; i < readableStr.length; i++) {
            if (equals(valueOf(enumStr[i]))) {
                return readableStr[i];
            }
        }
        Logs.error(this, "not found");
        return null;
    }

    public long getAverageSpeed() {
        switch (this)
        {
            // Fixed speeds: 13, 16 and 20 for the three profiles.
            case BEGINNER: return 13;
            case MEDIAN: return 16;
            case EXPERT: return 20;
            default: return R.drawable.ic_oeillet_poi_baseline;
        }
    }
}
