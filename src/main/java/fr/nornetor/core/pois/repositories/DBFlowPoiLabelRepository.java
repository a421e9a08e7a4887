/*
 * Stores POI labels in the DBFlow table and reads them back by id. save replaces the whole table
 * and records the refresh time; getFromIds runs one query per call and keeps no in-memory cache.
 */
package fr.nornetor.core.pois.repositories;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.PoiLabel$Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

public class DBFlowPoiLabelRepository implements PoiLabelRepository {

    /**
     * One shared instance, created on the first getInstance call; the context given then is kept.
     */
    private static DBFlowPoiLabelRepository instance = null;
    public static DBFlowPoiLabelRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DBFlowPoiLabelRepository(context);
        }
        return instance;
    }
    protected Context context;

    protected DBFlowPoiLabelRepository(Context context) {
        this.context = context;
    }

    @Override
    public void save(final List<PoiLabel> poiLabels) {

        Logs.info(this, "poiLabels: " + (poiLabels == null ? 0 : poiLabels.size()));
        // All rows are deleted before inserting, even when the list is null.
        new Delete().from(PoiLabel.class).execute();
        if (poiLabels != null) {
            DBFlowTransactions.batch(100, poiLabels, null);
            // Writes the same preference key as the category repository's save.
            Prefs.editLong(context, "poi_category_date_last_refresh", (new DateTime()).getMillis());
        }
    }

    @Override
    public List<PoiLabel> getFromIds(Long[] ids) {
        Logs.info(this, "ids: " + ids);

        if (ids == null) {
            Logs.warn(this, "ids is null");
            return new ArrayList<>();
        }

        if (ids.length == 0) {
            Logs.warn(this, "ids is empty");
            return new ArrayList<>();
        }

        // Returns only labels whose id is in ids; ids with no row are simply missing from the
        // result.
        return new Select()
                .from(PoiLabel.class)
                .where(PoiLabel$Table.id.in(Arrays.asList(ids)))
                .queryList();
    }
}
