/*
 * Returns the string stored at the given index of a TypedArray, or null when that attribute was
 * not set at all.
 */
package fr.nornetor.views.utils;

import android.content.res.TypedArray;

public class StyleableUtils {

    public static String getString(TypedArray styledAttr, int styleableFilePicker16_and_9_filenameBorder) {
        String outValue = null;
        if (styledAttr.hasValue(styleableFilePicker16_and_9_filenameBorder)) {
            outValue = styledAttr.getString(styleableFilePicker16_and_9_filenameBorder);
        }
        return outValue;
    }
}
