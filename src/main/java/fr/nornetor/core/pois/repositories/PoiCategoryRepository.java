/*
 * Contract for loading, caching and querying POI categories, including their parent hierarchy,
 * which POIs fall under a main category and which category ids the user has chosen to show.
 */
package fr.nornetor.core.pois.repositories;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;

import java.util.List;

public interface PoiCategoryRepository {
    void save(List<PoiCategory> poiCategories);

    PoiCategory get(String dbId);

    List<PoiCategory> all();

    List<PoiCategory> mainCategories();

    List<PoiCategory> getFromIds(List<Long> ids);

    IdList getDisplayableCategoriesIds();

    List<Poi> filterByMainCategory(PoiCategory mainCategory, List<Poi> poiSet);

    PoiCategory highestParent(Long categoryId);
}
