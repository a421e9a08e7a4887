/*
 * Loads every POI category from the DBFlow table once and answers hierarchy questions from
 * in-memory indexes built by initInMemory. The shared instance's constructor calls all(), so the
 * table is read before any lookup; save replaces the table and rebuilds the same indexes from the
 * new list. Categories point to a parent by string id, and following those links gives each
 * category's topmost ancestor, which drives grouping, visibility by preference and POI filtering.
 */
package fr.nornetor.core.pois.repositories;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public  class DBFlowPoiCategoryRepository implements PoiCategoryRepository {


    private static DBFlowPoiCategoryRepository instance = null;
    public static DBFlowPoiCategoryRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DBFlowPoiCategoryRepository(context);
        }
        return instance;
    }

    protected Context context;
    /**
     * Maps each category id to its topmost ancestor; a category with no parent maps to itself.
     */
    private Map<Long, PoiCategory> highestParents = null;
    /**
     * Keyed by root id, each list holds every category whose topmost ancestor is that root, the
     * root itself included.
     */
    private Map<Long, List<PoiCategory>> childrenByParentId = null;
    private List<PoiCategory> mainCategoryList = null;
    private List<PoiCategory> categories = null;
    private Map<Long, PoiCategory> categoriesById = null;

    protected DBFlowPoiCategoryRepository(Context context) {
        this.context = context;
        all();
    }

    @Override
    public PoiCategory get(String dbId) {
        // Parent links are strings, so the id is parsed to a Long; a non-numeric id throws
        // NumberFormatException.
        return categoriesById.get(Long.parseLong(dbId));
    }

    @Override
    public void save(final List<PoiCategory> poiCategories) {
        Logs.method(this, "poiCategories: " + (poiCategories != null ? poiCategories.size() : "null"));
        // Every existing row is deleted first, also when the list is null; then the in-memory
        // indexes and refresh date stay as they were.
        new Delete().from(PoiCategory.class).execute();
        if (poiCategories != null) {
            DBFlowTransactions.batch(100, poiCategories, null);
            initInMemory(poiCategories);
            Prefs.editLong(context, "poi_category_date_last_refresh", (new DateTime()).getMillis());
        }
    }

    public void initInMemory(List<PoiCategory> poiCategories) {
        categories = poiCategories;

        // Must be filled first: findHighestParent resolves parent ids through get(), which reads
        // this map.
        categoriesById = new HashMap<>();
        for(PoiCategory poiCategory : categories) {
            categoriesById.put(poiCategory.id, poiCategory);
        }

        highestParents = new HashMap<>();
        for(PoiCategory poiCategory : categories) {
            PoiCategory highestParent = findHighestParent(poiCategory);
            highestParents.put(poiCategory.id, highestParent);
        }

        childrenByParentId = new HashMap<>();
        for(PoiCategory poiCategory : categories) {
            // Example: with root 1 and children 2 and 3, the list under 1 becomes [1, 2, 3] in
            // list order, since a root is its own highest parent.
            PoiCategory parentFather = findHighestParent(poiCategory);
            if (parentFather != null ) {
                List<PoiCategory> children = childrenByParentId.get(parentFather.id);
                if (children == null) {
                    children = new ArrayList<>();
                    childrenByParentId.put(parentFather.id, children);
                }
                children.add(poiCategory);
            }
        }

        mainCategoryList = new ArrayList<>();
        for(PoiCategory poiCategory : categories) {
            if (Strings.isNullOrEmpty(poiCategory.parent)) {
                mainCategoryList.add(poiCategory);
            }
        }
    }

    @Override
    public List<PoiCategory> all() {
        Logs.method(this);
        // Reads the table only on the first call; later calls return the cached list, which save
        // replaces.
        if (categories == null) {
            initInMemory(new Select()
                    .from(PoiCategory.class)
                    .queryList());
        }

        return categories;
    }

    @Override
    public List<PoiCategory> mainCategories() {
        Logs.method(this);
        return mainCategoryList;
    }

    @Override
    public IdList getDisplayableCategoriesIds() {
        Logs.method(this);
        IdList result = new IdList();
        for (PoiCategory poiCategory : mainCategories()) {
            if (Prefs.getBoolean(context, "show_" + poiCategory.code)) {
                result.add(poiCategory.id);
                // The list under a main category is always present and includes that category
                // itself, so the contains check stops its id being added twice.
                for(PoiCategory child : childrenByParentId.get(poiCategory.id)) {
                    if (result.contains(child.id) == false) {
                        result.add(child.id);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public List<PoiCategory> getFromIds(List<Long> ids) {
        if (ids == null) {
            Logs.warn(this, "ids is null");
            return new ArrayList<>();
        }

        if (ids.size() == 0) {
            Logs.warn(this, "ids is empty");
            return new ArrayList<>();
        }

        List<PoiCategory> result = new ArrayList<>();
        for(Long id : ids) {
            // Unknown ids add null entries, keeping the result the same length and order as ids.
            result.add(categoriesById.get(id));
        }
        return result;
    }

    @Override
    public List<Poi> filterByMainCategory(PoiCategory mainCategory, List<Poi> poiSet) {
        Logs.method(this);
        List<Poi> result = new ArrayList<>();
        for(Poi poi : poiSet) {
            for (Long poiCategoryId : poi.categories) {
                PoiCategory parentCategory = highestParent(poiCategoryId);
                // A POI matches if any of its categories descends from the main category; break
                // adds it at most once.
                if (parentCategory.id == mainCategory.id) {
                    result.add(poi);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public PoiCategory highestParent(Long categoryId) {
        Logs.method(this);
        return highestParents.get(categoryId);
    }

    private PoiCategory findHighestParent(PoiCategory poiCategory) {
        PoiCategory parent = poiCategory;
        if (parent == null) {
            return null;
        }

        if (Strings.isNullOrEmpty(parent.parent) == false) {
            do {
                // Climbs one parent link per step until a category with no parent is reached.
                parent = get(parent.parent);
            } while (Strings.isNullOrEmpty(parent.parent) == false);
        }
        return parent;
    }
}
