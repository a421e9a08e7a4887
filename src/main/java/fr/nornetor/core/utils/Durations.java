/*
 * Formats a duration in seconds as minutes, as hours and minutes, or as whole days. An optional
 * approximate mode first passes the minute count through Numbers.roundToNearest with step 15.
 */
package fr.nornetor.core.utils;

public class Durations {

  public static String format(long duration) {
    return format(duration, false);
  }

  public static String format(long duration, boolean approximate) {
    String text = null;

    if (approximate) {
      // Approximate mode converts to whole minutes rounded up, applies the step-15 rounding, then
      // converts back to seconds.
      duration = (int) Math.ceil(duration / (double) 60);
      duration = ((int) Numbers.roundToNearest((int) duration, 15)) * 60;
    }

    if (duration < 3600) {
      // Minutes round up, so 90 s shows "2min".
      text = (int) Math.ceil(duration / (double) 60) + "min";
    } else if (duration < 86400) {
      int h = (int) Math.floor(duration / (double) 3600);
      int m = (int) Math.floor((duration % 3600) / (double) 60);
      // e.g. 3725 s gives h 1 and m 2, so "1h 2min"; with zero minutes the text keeps a trailing
      // space, "1h ".
      text = h + "h " + (m != 0 ? (m + "min") : "");
    } else {
      int j = (int) (duration / (double) 86400);
      text = j + " j";
    }

    return text;
  }

  public static String formatHours(long duration, boolean approximate) {

    if (approximate) {
      duration = (int) Math.ceil(duration / (double) 60);
      duration = ((int) Numbers.roundToNearest((int) duration, 15)) * 60;
    }

    String text = null;

    if (duration < 3600) {
      text = "~ 1h";
    } else if (duration < 86400) {
      int h = (int) Math.floor(duration / (double) 3600);
      int m = (int) Math.floor((duration % 3600) / (double) 60);

      // Whole hours show plainly, 15 minutes becomes "~ h", 30 minutes a range such as "1-2h", and
      // any other minutes the next hour, e.g. "~ 2h".
      if (m == 0)
        text = h + "h";
      else if (m == 15)
        text = "~ " + h + "h";
      else if (m == 30)
        text = h + "-" + (h + 1) + "h";
      else
        text = "~ " + (h + 1) + "h";
    } else {
      int j = (int) (duration / (double) 86400);
      text = j + " j";
    }

    return text;
  }
}
