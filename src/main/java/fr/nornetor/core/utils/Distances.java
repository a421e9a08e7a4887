/*
 * Turns a distance in meters into short text, either for speech, rounded more coarsely as the
 * distance grows, or for the screen, as meters below 500 and kilometers from there up. The input
 * double is cut to whole meters before any rounding.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import java.text.DecimalFormat;

import fr.nornetor.R;

public class Distances {

  public static String formatForVoice(Context context, double distance) {
    long distanceInMeters = (long) distance;

    // Steps grow with distance: 5 below 50 m, 10 below 100, 25 below 250, 50 below 500, then 100.
    // Each result is followed by the localized meters word.
    if (distanceInMeters < 50) {
      return Numbers.roundToNearest(distanceInMeters, 5) + " " + context.getString(R.string.meters);
    } else if (distanceInMeters < 100) {
      return Numbers.roundToNearest(distanceInMeters, 10) + " " + context.getString(R.string.meters);
    } else if (distanceInMeters < 250) {
      return Numbers.roundToNearest(distanceInMeters, 25) + " " + context.getString(R.string.meters);
    } else if (distanceInMeters < 500) {
      return Numbers.roundToNearest(distanceInMeters, 50) + " " + context.getString(R.string.meters);
    } else {
      return Numbers.roundToNearest(distanceInMeters, 100) + " " + context.getString(R.string.meters);
    }
  }


  /**
   * See function below
   */
  public static String format(double distance) {
    return format(distance, false);
  }

  /**
   * Format a distance in human words.
   *
   * @param distance Distance in meters to format
   * @return Text that should be displayed to the user to represent this distance
   */
  public static String format(double distance, boolean approximate) {

    long distanceInMeters = (long) distance;
    String text;

    // Below 100 m the whole meters are shown unchanged, e.g. 87.9 gives "87m".
    if (distanceInMeters < 100) {
      text = distanceInMeters + "m";
    } else if (distanceInMeters < 500) {
      // e.g. 437 - 437 % 25 = 437 - 12 = 425, shown as "425m".
      distanceInMeters = distanceInMeters - distanceInMeters % 25; // Round down to a multiple of 25m
      text = distanceInMeters + "m";
    } else {
      float distanceInKilometers = distanceInMeters / (float) 1000;

      // Approximate mode cuts kilometers to a whole number from 1 km up, e.g. 1234 m gives "1km"
      // instead of "1.2km".
      if (approximate && distanceInKilometers >= 1) {
        distanceInKilometers = (int) distanceInKilometers;
      }

      if (approximate) {
        text = new DecimalFormat("####0").format(distanceInKilometers) + "km";
      } else {
        // One optional decimal: 1234 m becomes 1.234, shown as "1.2km".
        text = new DecimalFormat("####0.#").format(distanceInKilometers) + "km";
      }
    }

    return text;
  }
}
