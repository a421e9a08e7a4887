/*
 * Fills a zone database's GeoAgglo table. The base class creates the table, then each object that
 * GeoAgglos.fromJson parses from the zone's JSON file is inserted as one row.
 */
package tools.assets.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.geoagglos.GeoAgglo$Adapter;
import fr.nornetor.core.utils.GeoAgglos;

import java.sql.Statement;

import tools.models.NornetorModel;
import tools.models.Zone;

public class GeoAggloDatabaseModel extends NornetorDatabaseModel {

    public GeoAggloDatabaseModel(Zone zone, Statement db) {
        super(NornetorModel.GeoAgglo, zone, db);
    }

    @Override
    public void insertValues() {
        for (Object geoAgglo : GeoAgglos.fromJson(readJson())) {
            insertValue(geoAgglo);
        }
    }

    @Override
    public void retrieveInsertQuery() {
        // This runs from the base constructor, and the placeholder group is stripped so that
        // insertValue can append literal values.
        insertQuery = ((GeoAgglo$Adapter) FlowManager.getModelAdapter(model.objectClass)).getInsertStatementQuery();
        insertQuery = sanitizeQuery(insertQuery);
    }
}
