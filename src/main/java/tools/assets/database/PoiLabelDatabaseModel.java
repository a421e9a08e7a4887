package tools.assets.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.pois.PoiLabel$Adapter;
import fr.nornetor.core.utils.PoiLabels;

import java.sql.Statement;

import tools.models.NornetorModel;
import tools.models.Zone;

public class PoiLabelDatabaseModel extends NornetorDatabaseModel {

    public PoiLabelDatabaseModel(Zone zone, Statement statement) {
        super(NornetorModel.PoiLabel, zone, statement);
    }

    @Override
    public void insertValues() {
        for (Object label : PoiLabels.fromJson(readJson())) {
            insertValue(label);
        }
    }

    @Override
    public void retrieveInsertQuery() {
        // The cast relies on the constructor passing NornetorModel.PoiLabel. With any other model,
        // FlowManager returns a different adapter and this throws ClassCastException.
        PoiLabel$Adapter adapter = (PoiLabel$Adapter) FlowManager.getModelAdapter(this.model.objectClass);
        this.insertQuery = adapter.getInsertStatementQuery();
        this.insertQuery = this.sanitizeQuery(this.insertQuery);
    }

}
