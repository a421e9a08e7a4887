/*
 * Stand-in server (README, "Stand-in server"): computed routes. The routing engine is not rebuilt: each itinerary is
 * worked out from the request alone, as straight lines through its waypoints, their lengths, a duration from the
 * requested speed, one instruction per waypoint and flat elevations, and kept under its id.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.NornetorServer.Request;
import stubserver.NornetorServer.Response;
import stubserver.NornetorServer.Status;

class Itineraries {

    private static final String[] ORIENTATIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    /** Metres above sea level of every point. */
    private static final String ELEVATION = "20";

    private long nextId = 1;
    private final Map<String, JsonObject> routes = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();

    void register(NornetorServer server) {
        server.route("POST", "/api/v2/computedroutes", (r, p) -> Response.json(calculate(r)));
        server.route("GET", "/api/v2/computedroutes/{}", (r, p) -> Response.json(route(p.get(0))));
        server.route("POST", "/api/v1/computedroutes/{}/reports", (r, p) -> Response.json(feedback(r, p.get(0))));
    }

    private synchronized JsonObject route(String id) {
        JsonObject route = routes.get(id);
        if (route == null) {
            throw new Status(404);
        }
        return route;
    }

    private synchronized JsonObject feedback(Request request, String id) {
        route(id);
        JsonObject feedback = JsonParser.parseString(request.body).getAsJsonObject();
        feedback.addProperty("computedRouteId", id);
        feedbacks.add(feedback);
        return feedback;
    }

    /**
     * Body: the request payload (waypoints, transportModes, bikeDetails, datetimeOfDeparture or datetimeOfArrival).
     * One itinerary in one section: by bike when the modes name BIKE or none, else on foot (5 km/h).
     */
    private synchronized JsonArray calculate(Request request) {
        JsonObject body;
        try {
            body = JsonParser.parseString(request.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Status(400);
        }
        JsonArray waypoints = body.getAsJsonArray("waypoints");
        if (waypoints == null || waypoints.size() < 2) {
            throw new Status(400);
        }
        JsonArray modes = body.getAsJsonArray("transportModes");
        boolean bike = modes == null || modes.size() == 0 || modes.toString().contains("\"BIKE\"");
        JsonObject bikeDetails = body.has("bikeDetails") ? body.getAsJsonObject("bikeDetails") : new JsonObject();
        int speed = !bike ? 5 : bikeDetails.has("averageSpeed") && bikeDetails.get("averageSpeed").getAsInt() > 0
                ? bikeDetails.get("averageSpeed").getAsInt() : 15;

        int n = waypoints.size();
        double[][] points = new double[n][];
        for (int i = 0; i < n; i++) {
            JsonObject waypoint = waypoints.get(i).getAsJsonObject();
            points[i] = new double[]{waypoint.get("latitude").getAsDouble(), waypoint.get("longitude").getAsDouble()};
        }
        int[] legs = new int[n];
        int total = 0;
        for (int i = 0; i + 1 < n; i++) {
            legs[i] = (int) Math.round(Data.distance(points[i][0], points[i][1], points[i + 1][0], points[i + 1][1]));
            total += legs[i];
        }
        int duration = (int) Math.round(total / (speed / 3.6));
        OffsetDateTime departure = date(body, "datetimeOfDeparture");
        if (departure == null) {
            OffsetDateTime arrival = date(body, "datetimeOfArrival");
            departure = arrival != null ? arrival.minusSeconds(duration) : OffsetDateTime.now();
        }

        // each table opens with a row naming its columns
        JsonArray instructions = new JsonArray(), elevations = new JsonArray();
        instructions.add(row("direction", "name", "length", "facility", "cyclability", "geometryIndex", "orientation", "cities"));
        elevations.add(row("distance", "elevation", "geometryIndex"));
        JsonArray indices = new JsonArray();
        int fromStart = 0;
        for (int i = 0; i < n; i++) {
            String direction = i == 0 ? "HEAD_ON" : i == n - 1 ? "REACHED_YOUR_DESTINATION" : "GO_STRAIGHT";
            double[] from = points[i == n - 1 ? i - 1 : i], to = points[i == n - 1 ? i : i + 1];
            String title = waypoints.get(i).getAsJsonObject().has("title") ? waypoints.get(i).getAsJsonObject().get("title").getAsString() : "";
            instructions.add(row(direction, title, "" + legs[i], "NONE", "3", "" + i, orientation(from, to), ""));
            elevations.add(row("" + fromStart, ELEVATION, "" + i));
            fromStart += legs[i];
            indices.add(i);
        }

        JsonObject distances = new JsonObject();
        distances.addProperty("discouragedRoads", 0);
        distances.addProperty("normalRoads", total);
        distances.addProperty("recommendedRoads", 0);
        distances.addProperty("total", total);

        JsonObject details = new JsonObject();
        details.addProperty("direction", waypoints.get(n - 1).getAsJsonObject().has("title")
                ? waypoints.get(n - 1).getAsJsonObject().get("title").getAsString() : "");
        details.add("distances", distances);
        details.addProperty("averageSpeed", speed);
        if (bike) {
            details.add("bikeType", bikeDetails.get("bikeType"));
            details.add("profile", bikeDetails.get("profile"));
        }
        if (!"false".equals(request.param("elevations"))) {
            details.add("elevations", elevations);
        }
        if (!"false".equals(request.param("instructions"))) {
            details.add("instructions", instructions);
        }
        details.add("stepsIndices", indices);
        details.addProperty("verticalGain", 0);

        String etd = Data.ISO.format(departure), eta = Data.ISO.format(departure.plusSeconds(duration));
        JsonObject section = new JsonObject();
        section.addProperty("transportMode", bike ? "BIKE" : "PEDESTRIAN");
        section.addProperty("estimatedDatetimeOfDeparture", etd);
        section.addProperty("estimatedDatetimeOfArrival", eta);
        section.addProperty("duration", duration);
        if (!"false".equals(request.param("geometry"))) {
            section.addProperty("geometry", encode(points));
        }
        section.add("waypoints", waypoints);
        section.add("waypointsIndices", indices);
        section.add("details", details);
        JsonArray sections = new JsonArray();
        sections.add(section);

        JsonObject itinerary = new JsonObject();
        itinerary.addProperty("id", "cr" + nextId++);
        itinerary.addProperty("estimatedDatetimeOfDeparture", etd);
        itinerary.addProperty("estimatedDatetimeOfArrival", eta);
        itinerary.addProperty("title", "RECOMMENDED");
        itinerary.addProperty("duration", duration);
        itinerary.add("distances", distances);
        itinerary.add("waypoints", waypoints);
        itinerary.add("sections", sections);
        itinerary.addProperty("order", 0);
        routes.put(itinerary.get("id").getAsString(), itinerary);
        JsonArray result = new JsonArray();
        result.add(itinerary);
        return result;
    }

    private static OffsetDateTime date(JsonObject body, String field) {
        JsonElement value = body.get(field);
        try {
            return value == null || value.isJsonNull() ? null : OffsetDateTime.parse(value.getAsString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonArray row(String... cells) {
        JsonArray row = new JsonArray();
        for (String cell : cells) {
            row.add(cell);
        }
        return row;
    }

    private static String orientation(double[] from, double[] to) {
        double bearing = Math.toDegrees(Math.atan2((to[1] - from[1]) * Math.cos(Math.toRadians(from[0])), to[0] - from[0]));
        return ORIENTATIONS[(int) Math.round((bearing + 360) / 45) % 8];
    }

    /** Polyline encoding in millionths of a degree, as ItineraryGeometries.decode reads it. */
    private static String encode(double[][] points) {
        StringBuilder encoded = new StringBuilder();
        long lastLat = 0, lastLon = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e6), lon = Math.round(point[1] * 1e6);
            encode(lat - lastLat, encoded);
            encode(lon - lastLon, encoded);
            lastLat = lat;
            lastLon = lon;
        }
        return encoded.toString();
    }

    private static void encode(long value, StringBuilder encoded) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            encoded.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        encoded.append((char) (value + 63));
    }
}
