/*
 * Fills a zone database's BikeParking table. The base class creates the table, then each object
 * that BikeParkings.fromJson parses from the zone's JSON is inserted as one row.
 */
package tools.assets.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.parkings.BikeParking$Adapter;
import fr.nornetor.core.utils.BikeParkings;

import java.sql.Statement;

import tools.models.NornetorModel;
import tools.models.Zone;

public class BikeParkingDatabaseModel extends NornetorDatabaseModel {

    public BikeParkingDatabaseModel(Zone zone, Statement db) {
        super(NornetorModel.BikeParking, zone, db);
    }

    @Override
    public void insertValues() {
        for (Object bikeParking : BikeParkings.fromJson(readJson())) {
            insertValue(bikeParking);
        }
    }

    @Override
    public void retrieveInsertQuery() {
        // This runs from the base constructor, and the placeholder group is stripped so that
        // insertValue can append literal values.
        insertQuery = ((BikeParking$Adapter) FlowManager.getModelAdapter(model.objectClass)).getInsertStatementQuery();
        insertQuery = sanitizeQuery(insertQuery);
    }
}
