/*
 * Names itinerary variants and maps each to a label through two parallel string-array resources.
 */
package fr.nornetor.core.itinerary;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

public enum ItineraryTitle {
    BIS,

    FASTER,

    RECOMMENDED,

    SAFER,

    DIRECT,

    RIDE;

    /**
     * Converts key i with valueOf and returns value i at the first match, so every key must be an
     * exact constant name; with no match it logs an error and returns null.
     */
    public String toReadableString(Context context) {
        String[] stringKeys = context.getResources().getStringArray(2131361804);
        String[] stringValues = context.getResources().getStringArray(2131361795);
        for(int i = 0; i < stringValues.length; i++){
             if(this.equals(valueOf(stringKeys[i])))return stringValues[i];
        }

        Logs.error(this, "not found");
        return null;
    }
}
