/*
 * Fills a zone database's PoiCategory table. The base class creates the table, then each object
 * that PoiCategories.fromJson parses from the zone's JSON file is inserted as one row.
 */
package tools.assets.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.pois.PoiCategory$Adapter;
import fr.nornetor.core.utils.PoiCategories;

import java.sql.Statement;

import tools.models.NornetorModel;
import tools.models.Zone;

public class PoiCategoryDatabaseModel extends NornetorDatabaseModel {

    public PoiCategoryDatabaseModel(Zone zone, Statement db) {
        super(NornetorModel.PoiCategory, zone, db);
    }

    @Override
    public void insertValues() {
        for (Object poiCategory : PoiCategories.fromJson(readJson())) {
            insertValue(poiCategory);
        }
    }

    @Override
    public void retrieveInsertQuery() {
        // This runs from the base constructor, and the placeholder group is stripped so that
        // insertValue can append literal values.
        insertQuery = ((PoiCategory$Adapter) FlowManager.getModelAdapter(model.objectClass)).getInsertStatementQuery();
        insertQuery = sanitizeQuery(insertQuery);
    }
}
