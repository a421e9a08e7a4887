package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.rides.RideTheme;

import java.util.ArrayList;
import java.util.List;

public class RideThemeListPayload extends ArrayList<RideThemePayload> {

    /**
     * Converts every entry in list order; an empty payload gives an empty, non-null list.
     */
    public List<RideTheme> toRideThemes() {
        List<RideTheme> results = new ArrayList<>(size());
        for (RideThemePayload payload : this) {
            results.add(payload.toRideTheme());
        }
        return results;
    }

}
