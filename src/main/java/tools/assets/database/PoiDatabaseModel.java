/*
 * Fills a zone database's Poi table. The base class creates the table, then each object that
 * Pois.fromJson parses from the zone's JSON file is inserted as one row.
 */
package tools.assets.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.pois.Poi$Adapter;
import fr.nornetor.core.utils.Pois;

import java.sql.Statement;

import tools.models.NornetorModel;
import tools.models.Zone;

public class PoiDatabaseModel extends NornetorDatabaseModel  {

    public PoiDatabaseModel(Zone zone, Statement db) {
        super(NornetorModel.Poi, zone, db);
    }

    @Override
    public void insertValues() {
        for (Object poi : Pois.fromJson(readJson())) {
            insertValue(poi);
        }
    }

    @Override
    public void retrieveInsertQuery() {
        // This runs from the base constructor, and the placeholder group is stripped so that
        // insertValue can append literal values.
        insertQuery = ((Poi$Adapter) FlowManager.getModelAdapter(model.objectClass)).getInsertStatementQuery();
        insertQuery = sanitizeQuery(insertQuery);
    }

}
