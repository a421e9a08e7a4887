/*
 * Persists POIs in a DBFlow table and queries them by id, by map bounds and by visible category.
 * inBounds asks the category repository for the ids the user chose to show and turns them into
 * LIKE clauses on the stored categories text. save and refreshCategoriesInDatabase both store the
 * distinct category ids found among the POIs in the "poi_categories_in_database" preference; save
 * also replaces every row and records the refresh time.
 */
package fr.nornetor.core.pois.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.Poi$Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

public class DBFlowPoiRepository implements PoiRepository {

    private static DBFlowPoiRepository instance = null;
    /**
     * The category repository passed on the first call is kept; later arguments are not used.
     */
    public static DBFlowPoiRepository getInstance(Context context, PoiCategoryRepository poiCategoryRepository) {
        if (instance == null) {
            instance = new DBFlowPoiRepository(context, poiCategoryRepository);
        }
        return instance;
    }

    protected Context context;
    protected PoiCategoryRepository poiCategoryRepository;

    protected DBFlowPoiRepository(Context context, PoiCategoryRepository poiCategoryRepository) {
        this.context = context;
        this.poiCategoryRepository = poiCategoryRepository;
    }

    @Override
    public Poi get(Long id) {
        Logs.method(this, id + "");
        return new Select()
                .from(Poi.class)
                .where(Poi$Table.id.eq(id))
                .querySingle();
    }

    @Override
    public List<Poi> getFromIds(Long[] ids) {
        return getFromIds(ids, false);
    }

    @Override
    public List<Poi> getFromIds(Long[] ids, boolean simplified) {
        Logs.method(this, "ids: " + ids);

        if (ids == null) {
            Logs.warn(this, "ids is null");
            return new ArrayList<>();
        }

        if (ids.length == 0) {
            Logs.warn(this, "ids is empty");
            return new ArrayList<>();
        }

        Select select = new Select();
        if (simplified) {
            // Simplified reads load only id, geoPoint, title, photos and categories.
            select = getSimplifiedSelect();
        }
        return select
                .from(Poi.class)
                .where(Poi$Table.id.in(Arrays.asList(ids)))
                .queryList();
    }

    @Override
    public void save(List<Poi> poiList, RepositoryTransactionListener listener) {
        Logs.info(this, "pois: " + (poiList == null ? "null" : poiList.size()));
        // The whole table is cleared before the new list is inserted.
        new Delete().from(Poi.class).execute();

        // A set removes duplicates: POIs with categories [1,2] and [2,3] store 1, 2 and 3 once
        // each.
        Set<Long> categoriesSet = new HashSet<>();
        for(Poi poi : poiList) {
            categoriesSet.addAll(poi.categories);
        }
        IdList idList = new IdList();
        for(Long categoryId : categoriesSet) {
            idList.add(categoryId);
        }
        Prefs.editObject(context, "poi_categories_in_database", idList);
        // Inserted in batches of 500; the listener is passed through to the batch.
        DBFlowTransactions.batch(500, poiList, listener);
        Prefs.editLong(context, "poi_date_last_refresh", (new DateTime()).getMillis());
    }

    @Override
    public boolean isEmpty() {
        try {
            final long count = new Select(Method.count())
                    .from(Poi.class).count();
            Logs.debug(this, count == 0 ? "is empty" : "is not empty");
            return count == 0;
        } catch(SQLiteException e) {
            // A failed count query is reported as empty
            Logs.warn(this, "count failed: " + e.getMessage());
            return true;
        }
    }

    @Override
    public List<Poi> inBounds(Bounds bounds) {
        Logs.method(this);
        if (bounds == null) {
            Logs.warn(this, "bounds are null");
            return new ArrayList<>();
        }

        IdList displayablePoiCategories = poiCategoryRepository.getDisplayableCategoriesIds();
        Logs.info(this, "inBounds: " + displayablePoiCategories.size());
        ConditionGroup clauses = null;
        // With no displayable ids, no category condition is added and every POI in the bounds is
        // returned.
        if (displayablePoiCategories != null && displayablePoiCategories.size() > 0) {
            clauses = ConditionGroup.clause().or(Poi$Table.categories.is(new IdList())); // Empty clause means no category => displayable on all categories
            for (Long categoryId : displayablePoiCategories) {
                // The patterns match the stored text form of the id list, bracketed and comma
                // separated with no spaces: id 5 matches "[5,7]", "[3,5,9]", "[3,5]" and "[5]",
                // while "[15]" or "[3,50]" fail because each pattern puts a bracket or comma right
                // next to the id.
                clauses = clauses
                        .or(Poi$Table.categories.like("[" + categoryId + ",%"))
                        .or(Poi$Table.categories.like("%," + categoryId + ",%"))
                        .or(Poi$Table.categories.like("%," + categoryId + "]"))
                        .or(Poi$Table.categories.like("[" + categoryId + "]"));
            }
        }

        // Strict comparisons: a POI lying exactly on an edge of the bounds is left out.
        Where request = new Select()
                .from(Poi.class)
                .where(Poi$Table.latitude.lessThan(bounds.north),
                        Poi$Table.longitude.lessThan(bounds.east),
                        Poi$Table.latitude.greaterThan(bounds.south),
                        Poi$Table.longitude.greaterThan(bounds.west));
        if (clauses != null) {
                // The category group is ANDed as a whole with the four bound conditions.
                request = request.and(clauses);
        }
        Logs.debug(this, "request: " + request);
        return request.queryList();
    }



    @Override
    public void refreshCategoriesInDatabase(){
        Logs.method("all");
        // Only the categories column is read, since nothing else is needed to rebuild the id set.
        List<Poi> all = new Select(Poi$Table.categories).from(Poi.class).queryList();

        // construct list
        Set<Long> retainedIds = new HashSet<>();
        for(Poi poi : all) {
            retainedIds.addAll(poi.categories);
        }
        IdList idList = new IdList();
        for(Long retainedId : retainedIds) {
            idList.add(retainedId);
        }
        // Same key that save writes, so this brings the stored set back in line with the table's
        // current rows.
        Prefs.editObject(context, "poi_categories_in_database", idList);
    }

    private Select getSimplifiedSelect() {
        // Column list used by the simplified getFromIds.
        return new Select(Poi$Table.id, Poi$Table.geoPoint,
                Poi$Table.title, Poi$Table.photos, Poi$Table.categories);
    }
}
