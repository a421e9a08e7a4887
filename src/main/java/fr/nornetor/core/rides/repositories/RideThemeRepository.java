/*
 * Declares the local theme store: lookup by ids, a replacing save and a full listing.
 */
package fr.nornetor.core.rides.repositories;

import fr.nornetor.core.rides.RideTheme;

import java.util.List;

public interface RideThemeRepository {
    List<RideTheme> getFromIds(Long[] ids);
    void save(List<RideTheme> rideThemes);
    List<RideTheme> all();
}
