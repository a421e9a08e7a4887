/*
 * Runs each tools task's main in the same JVM against a NornetorServer started once for the class.
 * The server URL, the zone and each test's output folders are set as system properties before the
 * tasks run. Tests then check the files left: preparation and clean remove JSON but keep map and
 * database files. The download tasks write one JSON file per model, and the database task loads
 * those rows into SQLite tables named after the model classes.
 */
package tools;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubserver.NornetorServer;
import tools.models.NornetorModel;
import tools.models.Zone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each tools.* program through its main, against the stand-in server started in-process, writing into temporary
 * folders. The Android tasks run for the app's zone only (nornetor.zone), where the server's data lie.
 */
public class ToolsTasksTest {

    /**
     * Used for the zone property, for the Android folder path and, lowercased, for the map path.
     */
    private static final String ZONE = "Lyon";
    private static NornetorServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File zoneFolder;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for all tests; its URL is read back from the server rather than built from
        // a fixed port.
        server = NornetorServer.start(0);
        System.setProperty("nornetor.server", server.getUrl());
        System.setProperty("nornetor.zone", ZONE);
    }

    @AfterClass
    public static void stopServer() {
        // System properties are shared across the JVM, so they are cleared for test classes that
        // run later.
        System.clearProperty("nornetor.server");
        System.clearProperty("nornetor.zone");
        server.stop();
    }

    @Before
    public void setFolders() {
        // TemporaryFolder gives each test new folders and deletes them after it, so tests don't
        // see each other's files.
        System.setProperty("nornetor.android.folder", folder.getRoot() + "/android");
        System.setProperty("nornetor.ios.folder", folder.getRoot() + "/ios");
        // The Android tasks write under android/<zone>, here android/Lyon.
        zoneFolder = new File(folder.getRoot(), "android/" + ZONE);
    }

    @After
    public void clearFolders() {
        System.clearProperty("nornetor.android.folder");
        System.clearProperty("nornetor.ios.folder");
    }

    private File write(String name) throws Exception {
        zoneFolder.mkdirs();
        File file = new File(zoneFolder, name);
        // Each file holds an empty JSON array, so only which files remain is tested, not their
        // content.
        Files.write(file.toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private int jsonSize(String name) throws Exception {
        // Reads the file as UTF-8 and counts the top-level array's elements; it throws if the file
        // is missing or not an array.
        return JsonParser.parseString(new String(Files.readAllBytes(new File(zoneFolder, name).toPath()), StandardCharsets.UTF_8))
                .getAsJsonArray().size();
    }

    @Test
    public void preparationDeletesOnlyJson() throws Exception {
        File json = write("pois.json"), map = write("zone.map"), db = write("NornetorPrecachedDatabaseV65000.db");

        Android_01_PreparationTask.main(new String[0]);

        assertFalse(json.exists());
        assertTrue(map.exists());
        assertTrue(db.exists());
    }

    @Test
    public void mapsDownloadsTheZoneMap() throws Exception {
        // the stand-in server serves no map file: a map server of the test's own does
        byte[] map = {1, 2, 3};
        // Port 0 lets the system choose a free port, which getAddress reads back to build the URL.
        HttpServer maps = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        maps.createContext("/maps/" + ZONE.toLowerCase() + ".map", exchange -> {
            // The length gives a fixed Content-Length of 3 bytes before the body is written.
            exchange.sendResponseHeaders(200, map.length);
            exchange.getResponseBody().write(map);
            exchange.close();
        });
        maps.start();
        System.setProperty("nornetor.maps", "http://127.0.0.1:" + maps.getAddress().getPort() + "/maps/");
        // The finally stops the server and clears nornetor.maps even if the task throws.
        try {
            Android_02_PrecacheMapsTask.main(new String[0]);
        } finally {
            maps.stop(0);
            System.clearProperty("nornetor.maps");
        }

        // The task requests /maps/lyon.map and stores the bytes as zone.map.
        assertArrayEquals(map, Files.readAllBytes(new File(zoneFolder, "zone.map").toPath()));
    }

    @Test
    public void jsonDownloadsEveryModelInTheZone() throws Exception {
        Android_03_PrecacheJsonTask.main(new String[0]);

        for (NornetorModel model : NornetorModel.all()) {
            // Called only for its exception: each model's file must exist and hold a JSON array.
            jsonSize(model.precacheFileName);
        }
        assertEquals(3, jsonSize("pois.json"));
        // the rides carry no primaryId/secondaryId, so no ids narrow the request and all itineraries come
        assertEquals(4, jsonSize("saved_itineraries.json"));
    }

    @Test
    public void databaseHoldsTheRowsOfTheJson() throws Exception {
        Android_03_PrecacheJsonTask.main(new String[0]);
        Android_04_PrecacheDbTask.main(new String[0]);

        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + new File(zoneFolder, "NornetorPrecachedDatabaseV65000.db"))) {
            for (NornetorModel model : NornetorModel.all()) {
                // Report and ReportType get no row count comparison.
                if (model == NornetorModel.Report || model == NornetorModel.ReportType) {
                    continue;
                }
                // Each table is named after the model class's simple name, and backquotes allow
                // names that are SQL keywords.
                ResultSet count = connection.createStatement().executeQuery("SELECT COUNT(*) FROM `" + model.objectClass.getSimpleName() + "`");
                // The file name is the failure message, naming the model whose row count differs.
                assertEquals(model.precacheFileName, jsonSize(model.precacheFileName), count.getInt(1));
            }
            // each value in its own column
            ResultSet row = connection.createStatement().executeQuery("SELECT Poi.title, BikeStation.latitude, PoiCategory.title"
                    + " FROM Poi, BikeStation, PoiCategory WHERE Poi.id = 1 AND BikeStation.id = 1 AND PoiCategory.id = 1");
            assertEquals("The Spoke", row.getString(1));
            // A delta of 0 requires the exact stored value.
            assertEquals(45.7546, row.getDouble(2), 0);
            assertEquals("Bike shops", row.getString(3));
        }
    }

    @Test
    public void cleanDeletesOnlyJson() throws Exception {
        File json = write("rides.json"), map = write("zone.map"), db = write("NornetorPrecachedDatabaseV65000.db");

        Android_05_CleanTask.main(new String[0]);

        assertFalse(json.exists());
        assertTrue(map.exists());
        assertTrue(db.exists());
    }

    @Test
    public void iosDownloadsEveryModelForEveryZone() throws Exception {
        // Unlike the Android tasks, this one writes for every zone, under ios/<zone name>.
        IOS_01_PrecacheDataTask.main(new String[0]);

        for (Zone zone : Zone.all()) {
            for (NornetorModel model : NornetorModel.all()) {
                assertTrue(new File(folder.getRoot(), "ios/" + zone.name + "/" + model.precacheFileName).isFile());
            }
        }
    }
}
