/*
 * Stand-in server (README, "Stand-in server"): reads its data files and holds the geometry and date helpers that its
 * answers share.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

class Data {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    /** The data folder: the system property nornetor.server.data, else stubs/server/data under the working folder. */
    static String dir() {
        return System.getProperty("nornetor.server.data", "stubs/server/data");
    }

    /** A fresh copy of a data file's content, read at each call. */
    static JsonElement read(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dir(), name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server data file missing: " + Paths.get(dir(), name), e);
        }
    }

    static JsonArray array(String name) {
        return read(name).getAsJsonArray();
    }

    static String now() {
        return ISO.format(OffsetDateTime.now());
    }

    /** {latitude, longitude} of a GeoJSON point field ({"type":"Point","coordinates":[lon,lat]}), or null. */
    static double[] point(JsonObject object, String field) {
        JsonElement point = object.get(field);
        if (point == null || !point.isJsonObject()) {
            return null;
        }
        JsonArray coordinates = point.getAsJsonObject().getAsJsonArray("coordinates");
        return new double[]{coordinates.get(1).getAsDouble(), coordinates.get(0).getAsDouble()};
    }

    static JsonObject geoPoint(double latitude, double longitude) {
        JsonObject point = new JsonObject();
        point.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(longitude);
        coordinates.add(latitude);
        point.add("coordinates", coordinates);
        return point;
    }

    /**
     * Whether the point lies in the box of the request's west, east, north and south values (a box from two corners,
     * so either order of each pair is taken); true when the request gives no box.
     */
    static boolean inBounds(NornetorServer.Request request, double[] latLon) {
        String west = request.param("west"), east = request.param("east"), north = request.param("north"),
                south = request.param("south");
        if (west == null || east == null || north == null || south == null) {
            return true;
        }
        if (latLon == null) {
            return false;
        }
        double w = Double.parseDouble(west), e = Double.parseDouble(east), n = Double.parseDouble(north),
                s = Double.parseDouble(south);
        return latLon[0] >= Math.min(n, s) && latLon[0] <= Math.max(n, s)
                && latLon[1] >= Math.min(w, e) && latLon[1] <= Math.max(w, e);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Nearest point {lat, lon} of segment a-b to p, on a local flat projection (short distances). */
    static double[] nearestOnSegment(double[] p, double[] a, double[] b) {
        double k = Math.cos(Math.toRadians(p[0]));
        double ax = a[1] * k, ay = a[0], bx = b[1] * k, by = b[0], px = p[1] * k, py = p[0];
        double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / len));
        return new double[]{ay + t * dy, (ax + t * dx) / k};
    }
}
