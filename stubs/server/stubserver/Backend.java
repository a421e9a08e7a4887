/*
 * Stand-in server (README, "Stand-in server"): the app's backend, the /api/... calls of the contracts in
 * src/main/java/fr/nornetor/core/(area)/webservices, answered in the JSON form of their payload classes. Accounts and
 * what the app writes live in memory; reference data comes from the data files.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import stubserver.NornetorServer.Request;
import stubserver.NornetorServer.Response;
import stubserver.NornetorServer.Status;

/**
 * Answers the app's backend calls from JSON held in memory. register binds each method and path
 * pattern to a handler, and on wraps every handler in one lock on this object and sends a returned
 * JSON value as a 200. Reference data is fetched through Data.array on each request. Accounts,
 * tokens and each user's places, favourite stations, traces and cyclability ratings are built once
 * from users.json and then changed in place. Errors leave a handler as a thrown Status carrying
 * the HTTP code, and signing in maps a fresh random token to a user id, which user and owner
 * resolve on later calls.
 */
class Backend {

    /**
     * One counter serves every id the server issues: reports, comments, ratings, places, traces
     * and new accounts. It is only changed inside the lock taken in on, so ids never repeat within
     * a run. Reports, places and traces get it as a JSON number; comments, ratings and accounts
     * get it as text.
     */
    private long nextId = 1000;
    /** By user id: {"email", "password", "identity", "user": UserPayload form}. */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** Authorization token → user id. */
    private final Map<String, String> tokens = new HashMap<>();
    /** By user id. */
    private final Map<String, JsonArray> places = new HashMap<>(), stations = new HashMap<>(), traces = new HashMap<>(),
            ratings = new HashMap<>();
    /**
     * Loaded once and then grown by createReport, unlike the other reference arrays, which are
     * fetched again per request. This lets the v1 and v2 listings both see reports created in this
     * run.
     */
    private final JsonArray reports = Data.array("reports.json");
    /**
     * Comment lists by report id. An entry appears only when comments() first reads or writes that
     * report's comments.
     */
    private final Map<String, JsonArray> comments = new HashMap<>();

    /**
     * Each seeded account is keyed by its user id. take moves its four per-user lists out of the
     * account object into the maps, so a seeded user always has a list in each map, empty when
     * users.json gives none.
     */
    Backend() {
        for (JsonElement element : Data.array("users.json")) {
            JsonObject account = element.getAsJsonObject();
            String id = account.getAsJsonObject("user").get("id").getAsString();
            accounts.put(id, account);
            places.put(id, take(account, "places"));
            stations.put(id, take(account, "bike_stations"));
            traces.put(id, take(account, "traces"));
            ratings.put(id, take(account, "cyclability_reports"));
        }
    }

    /**
     * Each {} in a pattern is one path part, handed to the handler in order as p, so p.get(0) is
     * the first. Per-user paths go through owner, so a signed-in user can only reach their own
     * data.
     */
    void register(NornetorServer server) {
        // reference data; the tools download the same at api/v1/<model>?format=json
        on(server, "GET", "/api/v1/geoagglos", (r, p) -> Data.array("geoagglos.json"));
        on(server, "GET", "/api/v1/bikestationsproviders", (r, p) -> Data.array("bikestationsproviders.json"));
        on(server, "GET", "/api/v1/bikestations", (r, p) -> inBounds(r, Data.array("bikestations.json"), "location"));
        // A station id that matches no record gives a 404 through find.
        on(server, "GET", "/api/v1/bikestationsavailabilities/{}", (r, p) -> availability(find(Data.array("bikestations.json"), "id", p.get(0))));
        on(server, "GET", "/api/v1/bikestationsavailabilities", this::availabilities);
        on(server, "GET", "/api/v1/parkings", (r, p) -> inBounds(r, Data.array("parkings.json"), "location"));
        on(server, "GET", "/api/v1/poi_labels", (r, p) -> Data.array("poi_labels.json"));
        on(server, "GET", "/api/v1/poi_categories", (r, p) -> Data.array("poi_categories.json"));
        on(server, "GET", "/api/v1/pois", (r, p) -> inBounds(r, Data.array("pois.json"), "geo_point"));
        on(server, "GET", "/api/v2/report_types", (r, p) -> Data.array("report_types.json"));
        on(server, "GET", "/api/v1/reporttypes", (r, p) -> Data.array("report_types.json"));
        on(server, "GET", "/api/v1/ride_themes", (r, p) -> Data.array("ride_themes.json"));
        on(server, "GET", "/api/v1/rides", this::rides);
        on(server, "GET", "/api/v1/ridesets", this::rideSets);
        // The v2 list reads repeated ids[] query values and the v1 list reads ids. With none
        // given, every saved itinerary is returned.
        on(server, "GET", "/api/v2/saved_itinerary", (r, p) -> savedItineraries(r.params("ids[]")));
        on(server, "GET", "/api/v2/saved_itinerary/{}", (r, p) -> find(Data.array("saved_itineraries.json"), "id", p.get(0)));
        on(server, "GET", "/api/v1/itineraries", (r, p) -> savedItineraries(r.params("ids")));
        // reports
        on(server, "GET", "/api/v2/reports", this::reports);
        // v1 filters the live reports array by the request's box, while v2 (reports) filters it by
        // creatorId.
        on(server, "GET", "/api/v1/reports", (r, p) -> inBounds(r, reports, "geo_point"));
        on(server, "POST", "/api/v2/reports", this::createReport);
        on(server, "GET", "/api/v2/reports/{}/comments", (r, p) -> comments(p.get(0)));
        on(server, "POST", "/api/v2/reports/{}/comments", this::createComment);
        // cyclability
        on(server, "GET", "/api/v2/cyclability_ways", this::ways);
        on(server, "GET", "/api/v1/nodes", this::nodes);
        on(server, "GET", "/api/v2/users/{}/cyclability_reports", (r, p) -> ratings.get(owner(r, p.get(0))));
        on(server, "POST", "/api/v2/users/{}/cyclability_reports", this::createRating);
        // accounts
        on(server, "POST", "/api/v1/authentication/nornetor", this::login);
        // Each provider gets its own route with the provider captured per iteration, so identities
        // look like google-plus:<token>.
        for (String provider : new String[]{"facebook", "google-plus", "twitter"}) {
            on(server, "POST", "/api/v1/authentication/" + provider, (r, p) -> loginWithToken(r, provider));
        }
        on(server, "DELETE", "/api/v1/authentication", (r, p) -> {
            // user(r) is evaluated first as the argument, so a missing or unknown token gives a
            // 401. The two-argument remove then drops the token only while it still maps to that
            // user.
            tokens.remove(r.header("Authorization"), user(r));
            return Response.status(204);
        });
        on(server, "POST", "/api/v1/register", this::registerAccount);
        on(server, "GET", "/api/v1/users/{}", (r, p) -> account(owner(r, p.get(0))).get("user"));
        on(server, "PUT", "/api/v1/users/{}", this::updateUser);
        // The body is parsed before owner runs, so a malformed body gives 400 even without a valid
        // token. The new object replaces the stored parameters whole rather than merging into
        // them.
        on(server, "PUT", "/api/v1/users/{}/parameters", (r, p) -> {
            JsonObject parameters = body(r);
            account(owner(r, p.get(0))).getAsJsonObject("user").add("parameters", parameters);
            return parameters;
        });
        on(server, "DELETE", "/api/v1/users/{}", this::deleteAccount);
        on(server, "GET", "/api/v1/password/reset", (r, p) -> Response.bytes("text/html; charset=utf-8",
                "<html><body>Stand-in server: no password reset here.</body></html>".getBytes(StandardCharsets.UTF_8)));
        // user places and favourite stations
        on(server, "GET", "/api/v1/users/{}/places", (r, p) -> places.get(owner(r, p.get(0))));
        on(server, "GET", "/api/v1/users/{}/places/{}", (r, p) -> find(places.get(owner(r, p.get(0))), "id", p.get(1)));
        on(server, "POST", "/api/v1/users/{}/places", this::createPlace);
        on(server, "PUT", "/api/v1/users/{}/places/{}", this::updatePlace);
        on(server, "DELETE", "/api/v1/users/{}/places/{}", (r, p) -> remove(places.get(owner(r, p.get(0))), "id", p.get(1)));
        on(server, "GET", "/api/v2/users/{}/bike_stations", (r, p) -> stations.get(owner(r, p.get(0))));
        on(server, "POST", "/api/v2/users/{}/bike_stations", this::createFavouriteStation);
        // Favourite stations are removed by their bike_station_id, not by an id of their own.
        on(server, "DELETE", "/api/v2/users/{}/bike_stations/{}", (r, p) -> remove(stations.get(owner(r, p.get(0))), "bike_station_id", p.get(1)));
        // traces and their statistics
        on(server, "POST", "/api/v2/user_traces", this::createTrace);
        on(server, "GET", "/api/v2/users/{}/traces", (r, p) -> traces.get(owner(r, p.get(0))));
        on(server, "GET", "/api/v1/users/{}/stats_traces", this::stats);
    }

    /**
     * A handler may return a Response, which is sent as it is, or any other value, which on sends
     * as JSON.
     */
    interface Answer {
        Object answer(Request request, List<String> params) throws Exception;
    }

    /** One lock for all state; a JSON answer goes out as a 200. */
    private void on(NornetorServer server, String method, String pattern, Answer answer) {
        server.route(method, pattern, (request, params) -> {
            synchronized (this) {
                Object result = answer.answer(request, params);
                return result instanceof Response ? (Response) result : Response.json(result);
            }
        });
    }

    // ---- helpers

    private static JsonArray take(JsonObject account, String field) {
        JsonElement value = account.remove(field);
        return value != null ? value.getAsJsonArray() : new JsonArray();
    }

    /**
     * Malformed JSON, or JSON that is not an object such as [1], becomes a 400 instead of escaping
     * as a runtime error.
     */
    private static JsonObject body(Request request) {
        try {
            return JsonParser.parseString(request.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Status(400);
        }
    }

    /**
     * Absent fields and JSON null both give Java null. Numbers come back as their text, so an id
     * stored as the number 1001 still matches the path text "1001" in find.
     */
    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The element whose field has this value, else a 404. */
    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (value.equals(string(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        throw new Status(404);
    }

    /**
     * find's 404 comes before anything is removed, so a missing id leaves the array unchanged.
     */
    private static Response remove(JsonArray array, String field, String value) {
        array.remove(find(array, field, value));
        return Response.status(204);
    }

    /**
     * Keeps, in file order, the elements whose point in the given field Data.inBounds accepts for
     * this request.
     */
    private static JsonArray inBounds(Request request, JsonArray all, String field) {
        JsonArray result = new JsonArray();
        for (JsonElement element : all) {
            if (Data.inBounds(request, Data.point(element.getAsJsonObject(), field))) {
                result.add(element);
            }
        }
        return result;
    }

    /** The user id of the request's Authorization token; a 401 when it is missing or unknown. */
    private String user(Request request) {
        String token = request.header("Authorization");
        String id = token != null ? tokens.get(token) : null;
        if (id == null) {
            throw new Status(401);
        }
        return id;
    }

    /** The signed-in user's id when it is the one in the path: 401 without a known token, 403 for another user. */
    private String owner(Request request, String userId) {
        if (!user(request).equals(userId)) {
            throw new Status(403);
        }
        return userId;
    }

    /**
     * Gives a 404 for an id with no account.
     */
    private JsonObject account(String userId) {
        JsonObject account = accounts.get(userId);
        if (account == null) {
            throw new Status(404);
        }
        return account;
    }

    private String username(String userId) {
        return string(account(userId).getAsJsonObject("user"), "username");
    }

    // ---- reference data

    private static JsonObject availability(JsonObject station) {
        JsonObject availability = new JsonObject();
        for (String field : new String[]{"id", "capacity", "availableBikes", "availablePlaces", "status", "updated"}) {
            availability.add(field, station.get(field));
        }
        return availability;
    }

    /**
     * With ids[] given, stations are picked by id wherever they are. With none, the request's box
     * picks them. For example, ids[]=12&ids[]=40 returns the availabilities of stations 12 and 40
     * in file order, and ids absent from the file are skipped.
     */
    private Object availabilities(Request request, List<String> params) {
        List<String> ids = request.params("ids[]");
        JsonArray result = new JsonArray();
        for (JsonElement station : ids.isEmpty() ? inBounds(request, Data.array("bikestations.json"), "location")
                : Data.array("bikestations.json")) {
            if (ids.isEmpty() || ids.contains(string(station.getAsJsonObject(), "id"))) {
                result.add(availability(station.getAsJsonObject()));
            }
        }
        return result;
    }

    /**
     * A ride is placed by its geo_point_center when it has one, else by geo_point_a, and kept when
     * that point is in the box.
     */
    private Object rides(Request request, List<String> params) {
        JsonArray result = new JsonArray();
        for (JsonElement element : Data.array("rides.json")) {
            JsonObject ride = element.getAsJsonObject();
            double[] point = Data.point(ride, ride.has("geo_point_center") ? "geo_point_center" : "geo_point_a");
            if (Data.inBounds(request, point)) {
                result.add(ride);
            }
        }
        return result;
    }

    /** Ride sets with a point of their geometry in the box. */
    private Object rideSets(Request request, List<String> params) {
        JsonArray result = new JsonArray();
        for (JsonElement element : Data.array("ridesets.json")) {
            JsonObject rideSet = element.getAsJsonObject();
            boolean inside = false;
            for (JsonElement line : rideSet.getAsJsonObject("geometry_condensed").getAsJsonArray("coordinates")) {
                for (JsonElement point : line.getAsJsonArray()) {
                    JsonArray lonLat = point.getAsJsonArray();
                    inside |= Data.inBounds(request, new double[]{lonLat.get(1).getAsDouble(), lonLat.get(0).getAsDouble()});
                }
            }
            if (inside) {
                result.add(rideSet);
            }
        }
        return result;
    }

    private static JsonArray savedItineraries(List<String> ids) {
        JsonArray result = new JsonArray();
        for (JsonElement element : Data.array("saved_itineraries.json")) {
            if (ids.isEmpty() || ids.contains(string(element.getAsJsonObject(), "id"))) {
                result.add(element);
            }
        }
        return result;
    }

    // ---- reports

    private Object reports(Request request, List<String> params) {
        String creatorId = request.param("creatorId");
        JsonArray result = new JsonArray();
        for (JsonElement report : reports) {
            if (creatorId == null || creatorId.equals(string(report.getAsJsonObject(), "creatorId"))) {
                result.add(report);
            }
        }
        return result;
    }

    /**
     * Any signed-in user may post. id, creator, creatorId, both timestamps and status are
     * overwritten whatever the body says. A body with "source": null has a JSON null there, not a
     * missing field, so that value is kept rather than replaced by "Android".
     */
    private Object createReport(Request request, List<String> params) {
        String userId = user(request);
        JsonObject report = body(request);
        report.addProperty("id", nextId++);
        report.addProperty("creator", username(userId));
        report.addProperty("creatorId", userId);
        report.addProperty("created", Data.now());
        report.addProperty("updated", Data.now());
        report.addProperty("status", "opened");
        if (report.get("source") == null) {
            report.addProperty("source", "Android");
        }
        reports.add(report);
        return report;
    }

    /**
     * find checks first that the report exists, giving a 404 otherwise, so no comment list is ever
     * made for an unknown report. The stored list itself is returned, so adding to it changes what
     * later reads see.
     */
    private JsonArray comments(String reportId) {
        find(reports, "id", reportId);
        return comments.computeIfAbsent(reportId, id -> new JsonArray());
    }

    /**
     * The token is checked before the body is parsed, so a 401 wins over a 400. The report id in
     * the path is checked last, through comments().
     */
    private Object createComment(Request request, List<String> params) {
        String userId = user(request);
        JsonObject comment = body(request);
        comment.addProperty("id", "" + nextId++);
        comment.addProperty("creator", username(userId));
        comment.addProperty("created", Data.now());
        comments(params.get(0)).add(comment);
        return comment;
    }

    // ---- cyclability

    private static double[] latLon(Request request) {
        try {
            return new double[]{Double.parseDouble(request.param("lat")), Double.parseDouble(request.param("lon"))};
        } catch (RuntimeException e) {
            throw new Status(400);
        }
    }

    /** GeoJSON features within 200 m of the point, nearest first, at most 5. */
    private static JsonObject featureCollection(TreeMap<Double, JsonObject> byDistance) {
        JsonArray features = new JsonArray();
        for (Map.Entry<Double, JsonObject> entry : byDistance.entrySet()) {
            if (entry.getKey() <= 200 && features.size() < 5) {
                features.add(entry.getValue());
            }
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        return collection;
    }

    private static JsonObject feature(JsonObject geometry, JsonObject properties) {
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", geometry);
        feature.add("properties", properties);
        return feature;
    }

    /** Ways by their distance to the point; each line string is written "LINESTRING(lon lat, lon lat, ...)". */
    private Object ways(Request request, List<String> params) {
        double[] p = latLon(request);
        TreeMap<Double, JsonObject> byDistance = new TreeMap<>();
        for (JsonElement element : Data.array("cyclability_ways.json")) {
            JsonObject way = element.getAsJsonObject();
            String line = string(way, "linestring");
            String[] points = line.substring(line.lastIndexOf('(') + 1, line.lastIndexOf(')')).split(",");
            double[] nearest = null;
            double best = Double.MAX_VALUE;
            for (int i = 1; i < points.length; i++) {
                double[] candidate = Data.nearestOnSegment(p, lonLat(points[i - 1]), lonLat(points[i]));
                double d = Data.distance(p[0], p[1], candidate[0], candidate[1]);
                if (d < best) {
                    best = d;
                    nearest = candidate;
                }
            }
            // The distance goes onto a copy, so the record read from the data file is not changed.
            JsonObject properties = way.deepCopy();
            properties.addProperty("distance", Math.round(best));
            byDistance.put(best, feature(Data.geoPoint(nearest[0], nearest[1]), properties));
        }
        return featureCollection(byDistance);
    }

    /**
     * A WKT pair is "lon lat" and is returned as {lat, lon}. For example, " 2.35 48.85" is trimmed
     * and gives {48.85, 2.35}.
     */
    private static double[] lonLat(String pair) {
        String[] parts = pair.trim().split(" ");
        return new double[]{Double.parseDouble(parts[1]), Double.parseDouble(parts[0])};
    }

    /** Intersections by distance; each names up to five ways, as properties way1 to way5. */
    private Object nodes(Request request, List<String> params) {
        double[] p = latLon(request);
        TreeMap<Double, JsonObject> byDistance = new TreeMap<>();
        for (JsonElement element : Data.array("nodes.json")) {
            JsonObject node = element.getAsJsonObject();
            double[] point = Data.point(node, "geometry");
            JsonObject properties = new JsonObject();
            properties.add("id", node.get("id"));
            properties.add("type", node.get("type"));
            JsonArray ways = node.getAsJsonArray("ways");
            for (int i = 0; i < ways.size() && i < 5; i++) {
                properties.add("way" + (i + 1), ways.get(i));
            }
            byDistance.put(Data.distance(p[0], p[1], point[0], point[1]), feature(node.getAsJsonObject("geometry"), properties));
        }
        return featureCollection(byDistance);
    }

    /**
     * Allowed only under the signed-in user's own path, and the rating id is stored as text.
     */
    private Object createRating(Request request, List<String> params) {
        String userId = owner(request, params.get(0));
        JsonObject rating = body(request);
        rating.addProperty("id", "" + nextId++);
        rating.addProperty("creator", username(userId));
        rating.addProperty("created", Data.now());
        rating.addProperty("updated", Data.now());
        ratings.get(userId).add(rating);
        return rating;
    }

    // ---- accounts

    private Response signIn(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return Response.json(account(userId).get("user")).header("UserId", userId).header("Authorization", token);
    }

    /** Authentication: base64 of "email;password"; a 400 when they match no account, as the app expects. */
    private Object login(Request request, List<String> params) {
        String[] credentials;
        try {
            credentials = new String(Base64.getMimeDecoder().decode(request.header("Authentication")), StandardCharsets.UTF_8)
                    .split(";", 2);
        } catch (RuntimeException e) {
            throw new Status(400);
        }
        for (Map.Entry<String, JsonObject> account : accounts.entrySet()) {
            if (credentials.length == 2 && credentials[0].equalsIgnoreCase(string(account.getValue(), "email"))
                    && credentials[1].equals(string(account.getValue(), "password"))) {
                return signIn(account.getKey());
            }
        }
        throw new Status(400);
    }

    /** Authentication: "Token <token>"; the token is that account's identity, and a new one opens an account. */
    private Object loginWithToken(Request request, String provider) {
        String header = request.header("Authentication");
        if (header == null || !header.startsWith("Token ") || header.substring(6).trim().isEmpty()) {
            throw new Status(400);
        }
        String identity = provider + ":" + header.substring(6).trim();
        for (Map.Entry<String, JsonObject> account : accounts.entrySet()) {
            if (identity.equals(string(account.getValue(), "identity"))) {
                return signIn(account.getKey());
            }
        }
        JsonObject account = newAccount(null, provider + " user");
        account.addProperty("identity", identity);
        return signIn(string(account.getAsJsonObject("user"), "id"));
    }

    /**
     * Builds the default options and parameters, and puts an empty list in all four per-user maps
     * so the per-user routes work straight away. The account object is stored before the caller
     * adds identity or password to it, and those later additions count because the map holds that
     * same object.
     */
    private JsonObject newAccount(String email, String username) {
        String id = "" + nextId++;
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("username", username);
        user.addProperty("email", email);
        JsonObject options = new JsonObject();
        options.addProperty("nbResultsPerPage", 10);
        options.addProperty("displayAvailableSlots", true);
        user.add("options", options);
        JsonObject parameters = new JsonObject();
        parameters.addProperty("bikeType", "TRADITIONAL");
        parameters.addProperty("averageSpeed", 15);
        parameters.addProperty("profile", "MEDIAN");
        user.add("parameters", parameters);
        JsonObject account = new JsonObject();
        account.addProperty("email", email);
        account.add("user", user);
        accounts.put(id, account);
        for (Map<String, JsonArray> data : Arrays.asList(places, stations, traces, ratings)) {
            data.put(id, new JsonArray());
        }
        return account;
    }

    /** Body {"email", "password"}: 400 when one is missing, 409 when the email has an account. */
    private Object registerAccount(Request request, List<String> params) {
        JsonObject body = body(request);
        String email = string(body, "email"), password = string(body, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new Status(400);
        }
        for (JsonObject account : accounts.values()) {
            if (email.equalsIgnoreCase(string(account, "email"))) {
                throw new Status(409);
            }
        }
        int at = email.indexOf('@');
        JsonObject account = newAccount(email, at > 0 ? email.substring(0, at) : email);
        account.addProperty("password", password);
        return signIn(string(account.getAsJsonObject("user"), "id"));
    }

    /** Takes the fields the body gives; the id stays. */
    private Object updateUser(Request request, List<String> params) {
        JsonObject user = account(owner(request, params.get(0))).getAsJsonObject("user");
        for (Map.Entry<String, JsonElement> field : body(request).entrySet()) {
            if (!field.getKey().equals("id")) {
                user.add(field.getKey(), field.getValue());
            }
        }
        return user;
    }

    /**
     * Removes the account, every token mapped to that user (not only the one used) and its four
     * lists. Reports and comments it wrote stay, with their creator names.
     */
    private Object deleteAccount(Request request, List<String> params) {
        String userId = owner(request, params.get(0));
        accounts.remove(userId);
        tokens.values().removeIf(userId::equals);
        for (Map<String, JsonArray> data : Arrays.asList(places, stations, traces, ratings)) {
            data.remove(userId);
        }
        return Response.status(204);
    }

    // ---- user places, favourite stations, traces

    private Object createPlace(Request request, List<String> params) {
        JsonObject place = body(request);
        place.addProperty("id", nextId++);
        place.addProperty("created", Data.now());
        place.addProperty("updated", Data.now());
        places.get(owner(request, params.get(0))).add(place);
        return place;
    }

    /**
     * The body replaces the stored place whole, keeping only its id and created time. It goes back
     * into the same slot, so the list order stays.
     */
    private Object updatePlace(Request request, List<String> params) {
        JsonArray userPlaces = places.get(owner(request, params.get(0)));
        JsonObject old = find(userPlaces, "id", params.get(1));
        JsonObject place = body(request);
        place.add("id", old.get("id"));
        place.add("created", old.get("created"));
        place.addProperty("updated", Data.now());
        userPlaces.set(indexOf(userPlaces, old), place);
        return place;
    }

    /**
     * Compares by reference, so it finds the very object find returned even when another element
     * has equal content. It returns -1 when that object is absent.
     */
    private static int indexOf(JsonArray array, JsonElement element) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == element) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A repeat of a stored bike_station_id returns the stored favourite and drops the new body
     * along with its fresh created time. A body without bike_station_id is always added.
     */
    private Object createFavouriteStation(Request request, List<String> params) {
        JsonArray favourites = stations.get(owner(request, params.get(0)));
        JsonObject station = body(request);
        station.addProperty("created", Data.now());
        String stationId = string(station, "bike_station_id");
        for (JsonElement element : favourites) {
            if (stationId != null && stationId.equals(string(element.getAsJsonObject(), "bike_station_id"))) {
                return element;
            }
        }
        favourites.add(station);
        return station;
    }

    /**
     * The trace is filed under the signed-in user, whatever the body says. created is kept from
     * the body unless it is absent, JSON null or the text "null".
     */
    private Object createTrace(Request request, List<String> params) {
        String userId = user(request);
        JsonObject trace = body(request);
        trace.addProperty("id", nextId++);
        String created = string(trace, "created");
        if (created == null || created.equals("null")) {
            trace.addProperty("created", Data.now());
        }
        traces.get(userId).add(trace);
        return trace;
    }

    /**
     * Sums of the user's traces that start in the period (ALL_TIME, TODAY, YESTERDAY, CURRENT_MONTH, LAST_MONTH), one
     * data item per day named by its date; distance in metres, duration in seconds, average
     * speed in km/h, vertical gain 0 (the stand-in's routes are flat).
     */
    private Object stats(Request request, List<String> params) {
        String userId = owner(request, params.get(0));
        LocalDate today = LocalDate.now(), from, to;
        // String.valueOf turns a missing period into "null", which falls to the 400 default
        // instead of failing inside the switch. Each range is half-open: CURRENT_MONTH runs from
        // the 1st of this month up to, not including, the 1st of the next.
        switch (String.valueOf(request.param("period"))) {
            case "ALL_TIME": from = LocalDate.MIN; to = LocalDate.MAX; break;
            case "TODAY": from = today; to = today.plusDays(1); break;
            case "YESTERDAY": from = today.minusDays(1); to = today; break;
            case "CURRENT_MONTH": from = today.withDayOfMonth(1); to = from.plusMonths(1); break;
            case "LAST_MONTH": to = today.withDayOfMonth(1); from = to.minusMonths(1); break;
            default: throw new Status(400);
        }
        if (!"DAY".equals(request.param("unit"))) {
            throw new Status(400);
        }
        DateTimeFormatter unit = DateTimeFormatter.ISO_LOCAL_DATE;
        JsonObject total = statItem(null);
        // Day keys are ISO dates such as yyyy-MM-dd, so the TreeMap's string order is also date
        // order.
        TreeMap<String, JsonObject> items = new TreeMap<>();
        for (JsonElement element : traces.get(userId)) {
            JsonObject trace = element.getAsJsonObject();
            LocalDate day;
            try {
                // Days are taken in the server's default time zone. A missing or unparsable
                // start_datetime skips the trace.
                day = OffsetDateTime.parse(string(trace, "start_datetime")).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate();
            } catch (RuntimeException e) {
                continue;
            }
            if (!day.isBefore(from) && day.isBefore(to)) {
                add(total, trace);
                // statItem used as the mapping function stores the date string as that item's
                // unit.
                add(items.computeIfAbsent(unit.format(day), Backend::statItem), trace);
            }
        }
        JsonArray data = new JsonArray();
        items.values().forEach(data::add);
        // The total was built with a null unit, so that field is dropped before the per-day items
        // are attached.
        total.remove("unit");
        total.add("data", data);
        return total;
    }

    private static JsonObject statItem(String unit) {
        JsonObject item = new JsonObject();
        item.addProperty("distance", 0);
        item.addProperty("count", 0);
        item.addProperty("duration", 0);
        item.addProperty("avg_speed", 0);
        item.addProperty("vertical_gain", 0);
        item.addProperty("unit", unit);
        return item;
    }

    /**
     * avg_speed is recomputed from the running sums each time, not averaged across traces. Metres
     * per second times 3.6 gives km/h, so 3000 m over 600 s gives 3000 × 3.6 / 600 = 18. A zero
     * total duration gives 0.
     */
    private static void add(JsonObject item, JsonObject trace) {
        long distance = item.get("distance").getAsLong() + trace.get("distance").getAsLong();
        long duration = item.get("duration").getAsLong() + trace.get("duration").getAsLong();
        item.addProperty("distance", distance);
        item.addProperty("duration", duration);
        item.addProperty("count", item.get("count").getAsLong() + 1);
        item.addProperty("avg_speed", duration > 0 ? distance * 3.6 / duration : 0);
    }
}
