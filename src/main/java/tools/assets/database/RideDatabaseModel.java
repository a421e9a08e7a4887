package tools.assets.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.rides.Ride$Adapter;
import fr.nornetor.core.utils.Rides;

import java.sql.Statement;

import tools.models.NornetorModel;
import tools.models.Zone;

public class RideDatabaseModel extends NornetorDatabaseModel {

    public RideDatabaseModel(Zone zone, Statement statement) {
        super(NornetorModel.Ride, zone, statement);
    }

    @Override
    public void insertValues() {
        for (Object ride : Rides.fromJson(readJson())) {
            insertValue(ride);
        }
    }

    @Override
    public void retrieveInsertQuery() {
        // The cast relies on the constructor passing NornetorModel.Ride. With any other model,
        // FlowManager returns a different adapter and this throws ClassCastException.
        Ride$Adapter adapter = (Ride$Adapter) FlowManager.getModelAdapter(this.model.objectClass);
        this.insertQuery = adapter.getInsertStatementQuery();
        this.insertQuery = this.sanitizeQuery(this.insertQuery);
    }

}
