package tools.assets.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.rides.RideSet$Adapter;
import fr.nornetor.core.utils.RideSets;

import java.sql.Statement;

import tools.models.NornetorModel;
import tools.models.Zone;

public class RideSetDatabaseModel extends NornetorDatabaseModel {

    public RideSetDatabaseModel(Zone zone, Statement statement) {
        super(NornetorModel.RideSet, zone, statement);
    }

    @Override
    public void insertValues() {
        for (Object rideSet : RideSets.fromJson(readJson())) {
            insertValue(rideSet);
        }
    }

    @Override
    public void retrieveInsertQuery() {
        // The cast relies on the constructor passing NornetorModel.RideSet. With any other model,
        // FlowManager returns a different adapter and this throws ClassCastException.
        RideSet$Adapter adapter = (RideSet$Adapter) FlowManager.getModelAdapter(this.model.objectClass);
        this.insertQuery = adapter.getInsertStatementQuery();
        this.insertQuery = this.sanitizeQuery(this.insertQuery);
    }

}
