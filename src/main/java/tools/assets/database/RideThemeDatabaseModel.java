package tools.assets.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.rides.RideTheme$Adapter;
import fr.nornetor.core.utils.RideThemes;

import java.sql.Statement;

import tools.models.NornetorModel;
import tools.models.Zone;

public class RideThemeDatabaseModel extends NornetorDatabaseModel {

    public RideThemeDatabaseModel(Zone zone, Statement statement) {
        super(NornetorModel.RideTheme, zone, statement);
    }

    @Override
    public void insertValues() {
        for (Object rideTheme : RideThemes.fromJson(readJson())) {
            insertValue(rideTheme);
        }
    }

    @Override
    public void retrieveInsertQuery() {
        // The cast relies on the constructor passing NornetorModel.RideTheme. With any other model,
        // FlowManager returns a different adapter and this throws ClassCastException.
        RideTheme$Adapter adapter = (RideTheme$Adapter) FlowManager.getModelAdapter(this.model.objectClass);
        this.insertQuery = adapter.getInsertStatementQuery();
        this.insertQuery = this.sanitizeQuery(this.insertQuery);
    }

}
