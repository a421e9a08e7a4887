/*
 * Contract for storing POIs and reading them by id, by map bounds, or in a simplified form, plus
 * refreshing the record of which category ids the stored POIs use.
 */
package fr.nornetor.core.pois.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.pois.Poi;

import java.util.List;

public interface PoiRepository {
    void save(List<Poi> poiSet, RepositoryTransactionListener listener);

    List<Poi> inBounds(Bounds bounds);

    Poi get(Long dbId);

    boolean isEmpty();

    List<Poi> getFromIds(Long[] visibilityToDisplay, boolean simplified);

    List<Poi> getFromIds(Long[] ids);

    void refreshCategoriesInDatabase();
}
