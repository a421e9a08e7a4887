/*
 * Keeps the list of bike-share providers in a DBFlow table, replacing it wholesale on save and
 * looking providers up by numeric id.
 */
package fr.nornetor.core.bikestations.repositories;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.BikeStationProvider$Table;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;

import java.util.List;

public class DbFlowBikeStationProviderRepository implements BikeStationProviderRepository {

    private static DbFlowBikeStationProviderRepository instance;

    public static DbFlowBikeStationProviderRepository getInstance(Context context) {
        if (instance == null)
            instance = new DbFlowBikeStationProviderRepository(context);

        return instance;
    }

    private Context context;

    public DbFlowBikeStationProviderRepository(Context context) {
        this.context = context;
    }

    @Override
    public void save(List<BikeStationProvider> providers) {
        Logs.info(this, "providers: " + (providers != null ? providers.size() : 0));
        // The table is cleared first, so a null list leaves it empty; a non-null list is inserted
        // in batches of 100 with no completion listener.
        new Delete().from(BikeStationProvider.class).execute();

        if (providers != null)
            DBFlowTransactions.batch(100, providers, null);
    }

    @Override
    public BikeStationProvider getById(String id) {
        // id must be a decimal string, since Long.parseLong throws NumberFormatException on input
        // such as "12a"; querySingle gives null when no provider has that id.
        return new Select()
                .from(BikeStationProvider.class)
                .where(BikeStationProvider$Table.id.eq(Long.parseLong(id)))
                .querySingle();
    }
}
