/*
 * Fills a zone database's BikeStation table. The base class creates the table, then each object
 * that BikeStations.fromJson parses from the zone's JSON file is inserted as one row.
 */
package tools.assets.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.bikestations.BikeStation$Adapter;
import fr.nornetor.core.utils.BikeStations;

import java.sql.Statement;

import tools.models.NornetorModel;
import tools.models.Zone;

public class BikeStationDatabaseModel extends NornetorDatabaseModel {

    public BikeStationDatabaseModel(Zone zone, Statement db) {
        super(NornetorModel.BikeStation, zone, db);
    }

    @Override
    public void insertValues() {
        for (Object bikeStation : BikeStations.fromJson(readJson())) {
            insertValue(bikeStation);
        }
    }

    @Override
    public void retrieveInsertQuery() {
        // This runs inside the base constructor, and the placeholder group is stripped so that
        // insertValue can append literal values.
        insertQuery = ((BikeStation$Adapter) FlowManager.getModelAdapter(model.objectClass)).getInsertStatementQuery();
        insertQuery = sanitizeQuery(insertQuery);
    }
}
