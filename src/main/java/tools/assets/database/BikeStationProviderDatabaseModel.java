/*
 * Fills a zone database's BikeStationProvider table. The base class creates the table, then each
 * object that BikeStationProviders.fromJson parses from the zone's JSON file is inserted as one
 * row.
 */
package tools.assets.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.bikestations.BikeStationProvider$Adapter;
import fr.nornetor.core.utils.BikeStationProviders;

import java.sql.Statement;

import tools.models.NornetorModel;
import tools.models.Zone;

public class BikeStationProviderDatabaseModel extends NornetorDatabaseModel {

    public BikeStationProviderDatabaseModel(Zone zone, Statement db) {
        super(NornetorModel.BikeStationProvider, zone, db);
    }

    @Override
    public void insertValues() {
        for (Object bikeStationProvider : BikeStationProviders.fromJson(readJson())) {
            insertValue(bikeStationProvider);
        }
    }

    @Override
    public void retrieveInsertQuery() {
        // This runs inside the base constructor; the adapter's insert SQL loses its placeholder
        // group so that insertValue can append literal values.
        insertQuery = ((BikeStationProvider$Adapter) FlowManager.getModelAdapter(model.objectClass)).getInsertStatementQuery();
        insertQuery = sanitizeQuery(insertQuery);
    }
}
