/*
 * Stand-in server (README, "Stand-in server"): a zone's offline map, `GET /maps/<zone>.map`, for the tools' map task.
 * No map data can be had here, so it is a plain placeholder: a valid mapsforge binary map file (version 3) over the
 * bounds of the geoagglo of that name (geoagglos.json), whose tiles all hold nothing (land, no ways, no POIs).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.mapsforge.core.util.MercatorProjection;

import stubserver.NornetorServer.Response;

class ZoneMaps {

    private static final byte BASE_ZOOM = 14;

    void register(NornetorServer server) {
        server.route("GET", "/maps/{}", (r, p) -> {
            String file = p.get(0);
            for (JsonElement agglo : Data.read("geoagglos.json").getAsJsonArray()) {
                JsonObject geoagglo = agglo.getAsJsonObject();
                if (file.equals(geoagglo.get("shortName").getAsString().toLowerCase() + ".map")) {
                    return Response.bytes("application/octet-stream", mapFile(geoagglo.getAsJsonArray("bbArea")));
                }
            }
            return Response.status(404);
        });
    }

    /** bbArea: west, south, east, north. */
    static byte[] mapFile(JsonArray bbArea) throws IOException {
        double west = bbArea.get(0).getAsDouble(), south = bbArea.get(1).getAsDouble();
        double east = bbArea.get(2).getAsDouble(), north = bbArea.get(3).getAsDouble();
        long tiles = (long) (MercatorProjection.longitudeToTileX(east, BASE_ZOOM) - MercatorProjection.longitudeToTileX(west, BASE_ZOOM) + 1)
                * (MercatorProjection.latitudeToTileY(south, BASE_ZOOM) - MercatorProjection.latitudeToTileY(north, BASE_ZOOM) + 1);

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(header);
        out.writeInt(3);                                   // file version
        out.writeLong(0);                                  // file size, set below
        out.writeLong(System.currentTimeMillis());         // date of creation
        out.writeInt((int) (south * 1e6));
        out.writeInt((int) (west * 1e6));
        out.writeInt((int) (north * 1e6));
        out.writeInt((int) (east * 1e6));
        out.writeShort(256);                               // tile size
        out.writeByte(8);
        out.write("Mercator".getBytes(StandardCharsets.UTF_8));
        out.writeByte(0);                                  // no optional fields
        out.writeShort(0);                                 // POI tags
        out.writeShort(0);                                 // way tags
        out.writeByte(1);                                  // one zoom interval
        out.writeByte(BASE_ZOOM);
        out.writeByte(0);
        out.writeByte(21);
        int headerSize = header.size() + 16;
        long start = 20 + 4 + headerSize;
        out.writeLong(start);                              // sub-file start
        out.writeLong(tiles * 5);                          // sub-file size: its tile index alone

        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream map = new DataOutputStream(file);
        map.write("mapsforge binary OSM".getBytes(StandardCharsets.US_ASCII));
        map.writeInt(headerSize);
        map.write(header.toByteArray());
        // every tile's entry points past the index: each block is empty, and not marked as sea
        long offset = tiles * 5;
        for (long tile = 0; tile < tiles; tile++) {
            map.write(new byte[]{(byte) (offset >> 32), (byte) (offset >> 24), (byte) (offset >> 16),
                    (byte) (offset >> 8), (byte) offset});
        }
        byte[] bytes = file.toByteArray();
        long size = bytes.length;
        for (int i = 0; i < 8; i++) {
            bytes[28 + i] = (byte) (size >> (56 - 8 * i));
        }
        return bytes;
    }
}
