/*
 * Builds one SQLite database per zone in Config.zones from the JSON files at the Android precache
 * paths. DBFlow is set up only so its model adapters can supply the table-creation and insert SQL,
 * while the rows go through a plain JDBC connection. For each zone, old .db files are deleted, a
 * new database is opened at the zone's database path, and ten table models fill it in turn through
 * one shared Statement.
 */
package tools;

import com.google.common.io.Files;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.common.repositories.dbflow.DbFlowDatabaseHolder;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import tools.assets.database.BikeParkingDatabaseModel;
import tools.assets.database.BikeStationDatabaseModel;
import tools.assets.database.BikeStationProviderDatabaseModel;
import tools.assets.database.GeoAggloDatabaseModel;
import tools.assets.database.PoiCategoryDatabaseModel;
import tools.assets.database.PoiDatabaseModel;
import tools.assets.database.PoiLabelDatabaseModel;
import tools.assets.database.RideDatabaseModel;
import tools.assets.database.RideSetDatabaseModel;
import tools.assets.database.RideThemeDatabaseModel;
import tools.models.Zone;

public class Android_04_PrecacheDbTask {

    public static void main(String[] args) throws ClassNotFoundException {

        try {
            // No Android context is passed, and DBFlow opens no database at init; only the model
            // adapters are used.
            FlowConfig config = new FlowConfig.Builder(null)
                    .addDatabaseHolder(DbFlowDatabaseHolder.class)
                    .openDatabasesOnInit(false)
                    .build();
            // This has to come before the loop, because each table model's constructor asks
            // FlowManager for its adapter. A failure here is printed and the run carries on.
            FlowManager.init(config);

        } catch (Exception e) {
            System.err.println("FlowManagerInit got a problem !");
            e.printStackTrace();
        }

        // Loads the SQLite JDBC driver so that DriverManager can serve the jdbc:sqlite: URL below;
        // a missing driver ends the run with ClassNotFoundException.
        Class.forName("org.sqlite.JDBC");

        for(Zone zone : Config.zones) {
            String dbFilePath = ConfigUtils.getAndroidPrecacheDatabaseFilePath(zone);

            // Clean folder
            File zoneFolder = new File(ConfigUtils.getAndroidPrecacheFolder() + "/" + zone.name);
            // Only .db files are removed, so the JSON inputs that the table models read stay in
            // place and each run writes a new database.
            for (File file : zoneFolder.listFiles()) {
                if (Files.getFileExtension(file.getName()).equals("db")) {
                    file.delete();
                }
            }

            Connection connection = null;

            try {

                // Create a database connection
                connection = DriverManager.getConnection("jdbc:sqlite:"+dbFilePath);
                Statement statement = connection.createStatement();
                statement.setQueryTimeout(30);  // set timeout to 30 sec.

                // Each fillDatabase catches its own runtime errors, so one failing table is
                // reported and the following tables still run.
                new BikeParkingDatabaseModel(zone, statement).fillDatabase();
                new BikeStationDatabaseModel(zone, statement).fillDatabase();
                new BikeStationProviderDatabaseModel(zone, statement).fillDatabase();
                new GeoAggloDatabaseModel(zone, statement).fillDatabase();
                new PoiDatabaseModel(zone, statement).fillDatabase();
                new PoiCategoryDatabaseModel(zone, statement).fillDatabase();
                new PoiLabelDatabaseModel(zone, statement).fillDatabase();
                new RideDatabaseModel(zone, statement).fillDatabase();
                new RideSetDatabaseModel(zone, statement).fillDatabase();
                new RideThemeDatabaseModel(zone, statement).fillDatabase();

            } catch(SQLException  e) {
                // This is reached when opening the connection or statement fails; the zone is
                // skipped and the loop moves on to the next zone.
                System.err.println(e.getMessage());
            } finally {
                // The close runs whatever happened above, so each zone's database is released
                // before the next zone starts.
                try {
                    if(connection != null)
                        connection.close();
                } catch(SQLException e) {
                    // connection close failed.
                    System.err.println("finally");
                    e.printStackTrace();
                }
            }

        }
    }
}
