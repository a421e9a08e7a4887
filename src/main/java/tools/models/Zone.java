/*
 * Defines named geographic zones as bounding boxes in degrees, latitude for south and north,
 * longitude for west and east, and lists them through all(). The name sets the zone's asset folder
 * and, lowercased, its map file name, while the four bounds feed the bounded API URLs.
 */
package tools.models;

import java.util.ArrayList;
import java.util.List;

public class Zone {

    /**
     * Arguments run south, west, north, east, matching the constructor, not the west, north, east,
     * south order used in API URLs.
     */
    public static final Zone Avignon = new Zone("Avignon",
            43.8454715808968, 4.61439907293335, 44.0293937632364, 5.07446665530863);
    public static final Zone Caen = new Zone("Caen",
            49.100827181921, -0.514675267909498, 49.3182845584695, -0.191389887702893);
    public static final Zone France = new Zone("France",
            42.2336729183629, -5.560771192551, 51.3912444454088, 8.56187093712168);
    public static final Zone Lyon = new Zone("Lyon",
            45.552124478283, 4.68723057551549, 45.9182633132973, 5.06523138061759);
    public static final Zone Nantes = new Zone("Nantes",
            47.1013516041824, -1.92275291740003, 47.354265923998, -1.3574985869795);
    public static final Zone Orleans = new Zone("Orleans",
            47.7551657895913, 1.76277730880885, 48.0184472258618, 2.11396033840517);
    public static final Zone Paris = new Zone("Paris",
            48.6890975857858, 2.14587352149743, 48.9521345630232, 2.61481690616404);
    public static final Zone Rennes = new Zone("Rennes",
            47.9465277931054, -1.9697605342995, 48.2593500967947, -1.4622762258648);
    public static final Zone LaRochelle = new Zone("LaRochelle",
            45.047863, -1.681641, 46.412323, 0.046577);
    public static final Zone Toulouse = new Zone("Toulouse",
            43.4966177013215, 1.19905557547731, 43.767165726041, 1.60863310206609);
    public static final Zone Touraine = new Zone("Touraine",
            46.7093055423728, -0.138641924700969, 47.7337461168885, 1.39503510664011);

    /**
     * Fields are public and mutable while each constant is a single shared instance, so a change
     * here is seen by every user of that zone.
     */
    public String name;
    public double south;
    public double west;
    public double north;
    public double east;

    public Zone(String name, double south, double west, double north, double east) {
        this.name = name;
        this.south = south;
        this.west = west;
        this.north = north;
        this.east = east;
    }

    /**
     * Returns a fresh list of all eleven constants in declaration order.
     */
    public static List<Zone> all() {
        List<Zone> zones = new ArrayList<>();

        zones.add(Zone.Avignon);
        zones.add(Zone.Caen);
        zones.add(Zone.France);
        zones.add(Zone.Lyon);
        zones.add(Zone.Nantes);
        zones.add(Zone.Orleans);
        zones.add(Zone.Paris);
        zones.add(Zone.Rennes);
        zones.add(Zone.LaRochelle);
        zones.add(Zone.Toulouse);
        zones.add(Zone.Touraine);

        return zones;
    }

}
