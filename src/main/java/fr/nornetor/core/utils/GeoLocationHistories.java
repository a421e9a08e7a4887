package fr.nornetor.core.utils;

import fr.nornetor.core.geolocation.history.GeoLocationHistory;

import java.util.List;

public class GeoLocationHistories {

  /**
   * Averages the speed in km/h along the path, whose entries come newest first, as the history
   * repository gives them. With fewer than two entries, it returns 0.
   */
  public static double calculateSpeed(List<GeoLocationHistory> histories) {
    double speed = 0;
    if (histories.size() >= 2) {
      double distance = 0;

      for (int i = 1; i < histories.size(); i++) {
        GeoLocationHistory history = histories.get(i - 1);
        GeoLocationHistory history2 = histories.get(i);

        // Sums the leg lengths in meters between consecutive entries, not the straight line from
        // first to last.
        distance += history.location.distanceTo(history2.location);
      }

      distance = distance / 1000d; // Convert in Kms

      GeoLocationHistory oldestHistory = histories.get(histories.size() - 1);
      GeoLocationHistory newestHistory = histories.get(0);

      // The time span comes only from the created stamps of the first and last entries.
      double timeSec = ((double) newestHistory.created.getMillis() - oldestHistory.created.getMillis()) / 1000d;
      double durationInHours = timeSec / 3600;

      // Zero distance or zero span leaves the speed at 0. For example, 0.5 km over 120 s gives 15.
      if (distance != 0 && durationInHours != 0) {
        double kmh = distance / durationInHours;
        if (!Double.isNaN(kmh)) {
          speed = kmh;
        }
      }
    }
    return speed;
  }

}
