/*
 * Stand-in server (README, "Stand-in server"): the outside web services the app calls, in the JSON shapes the app
 * parses: reverse geocoding and places (nearest or matching address of addresses.json), weather (weather.json), and a
 * plain placeholder image for map tiles, photos and icons.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import stubserver.NornetorServer.Request;
import stubserver.NornetorServer.Response;

class Outside {

    void register(NornetorServer server) {
        server.route("GET", "/geocode/json", (r, p) -> Response.json(reverseGeocode(r)));
        server.route("GET", "/places/autocomplete/json", (r, p) -> Response.json(autocomplete(r)));
        server.route("GET", "/places/details/json", (r, p) -> Response.json(details(r)));
        // The forecast is always the fixed weather.json, whatever the query holds, where a
        // forecast service answers for the place and time asked.
        server.route("GET", "/weather/forecast", (r, p) -> Response.json(Data.read("weather.json")));
        // weather icons, "<code>.png": one plain colour per code
        server.route("GET", "/weather/icons/{}", (r, p) -> {
            // Red, green and blue come from bits 16 to 23, 8 to 15 and 0 to 7 of the code's
            // String.hashCode, so each code always gets the same flat opaque square, where real
            // weather icons are drawn pictures.
            int colour = p.get(0).hashCode();
            return png(50, colour >> 16 & 0xFF, colour >> 8 & 0xFF, colour & 0xFF, 0xFF);
        });
        // base map tiles light and opaque, overlay tiles (facilities, cyclability) transparent, images grey-blue
        server.route("GET", "/tiles/base/**", (r, p) -> png(p.get(0).contains("@2x") ? 512 : 256, 0xEE, 0xEA, 0xE0, 0xFF));
        server.route("GET", "/tiles/**", (r, p) -> png(256, 0, 0, 0, 0));
        server.route("GET", "/images/**", (r, p) -> png(64, 0x90, 0xA4, 0xAE, 0xFF));
    }

    private static JsonObject result(JsonObject address) {
        JsonObject location = new JsonObject();
        location.add("lat", address.get("lat"));
        location.add("lng", address.get("lng"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        JsonObject result = new JsonObject();
        result.add("place_id", address.get("place_id"));
        result.add("formatted_address", address.get("formatted_address"));
        result.add("geometry", geometry);
        return result;
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    /** ?latlng=lat,lng: the nearest address. */
    private static JsonObject reverseGeocode(Request request) {
        JsonObject answer = status("OK");
        JsonArray results = new JsonArray();
        answer.add("results", results);
        double lat, lng;
        try {
            String[] latLng = request.param("latlng").split(",");
            lat = Double.parseDouble(latLng[0]);
            lng = Double.parseDouble(latLng[1]);
        } catch (RuntimeException e) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : Data.array("addresses.json")) {
            JsonObject address = element.getAsJsonObject();
            double d = Data.distance(lat, lng, address.get("lat").getAsDouble(), address.get("lng").getAsDouble());
            if (d < best) {
                best = d;
                nearest = address;
            }
        }
        if (nearest == null) {
            answer.addProperty("status", "ZERO_RESULTS");
        } else {
            results.add(result(nearest));
        }
        return answer;
    }

    private static String normalize(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** ?input=: the addresses holding every word of the input. */
    private static JsonObject autocomplete(Request request) {
        JsonArray predictions = new JsonArray();
        String input = request.param("input");
        String[] words = normalize(input != null ? input : "").trim().split("\\s+");
        for (JsonElement element : Data.array("addresses.json")) {
            JsonObject address = element.getAsJsonObject();
            String text = normalize(address.get("formatted_address").getAsString());
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                JsonObject prediction = new JsonObject();
                prediction.add("description", address.get("formatted_address"));
                prediction.add("place_id", address.get("place_id"));
                predictions.add(prediction);
            }
        }
        JsonObject answer = status(predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        answer.add("predictions", predictions);
        return answer;
    }

    /** ?placeid=: that address. */
    private static JsonObject details(Request request) {
        for (JsonElement element : Data.array("addresses.json")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("place_id").getAsString().equals(request.param("placeid"))) {
                JsonObject answer = status("OK");
                answer.add("result", result(address));
                return answer;
            }
        }
        return status("NOT_FOUND");
    }

    /** A square PNG of one colour. */
    static Response png(int size, int red, int green, int blue, int alpha) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + size * 4];
            for (int x = 0; x < size; x++) {
                row[1 + x * 4] = (byte) red;
                row[2 + x * 4] = (byte) green;
                row[3 + x * 4] = (byte) blue;
                row[4 + x * 4] = (byte) alpha;
            }
            for (int y = 0; y < size; y++) {
                deflater.write(row);
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(size);
        ihdr.writeInt(size);
        ihdr.write(new byte[]{8, 6, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return Response.bytes("image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
