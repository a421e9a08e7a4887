/*
 * Shows a set of points of interest as cards in a grid, nearest first when the device location is
 * known. The list comes either ready-made in pois or as ids in poiIds that are resolved through
 * the repository. loadNearPois fills the list, sorts it and hands over to displayPois, which adds
 * one card per entry.
 */
package fr.nornetor.views.pois;

import android.support.v7.widget.GridLayout;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiList;
import fr.nornetor.core.pois.comparators.PoiDistanceToPointComparator;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;

import java.util.Collections;

import javax.inject.Inject;

public class PoiListFragment extends BaseFragment implements Titlable {
    @Inject
    protected GeoLocationManager geoLocationManager;
    protected @Inject PoiRepository poiRepository;

    protected GridLayout grdNear;

    protected IdList poiIds;
    protected PoiList pois;
    protected String title;

    @Override
    public String getTitle() {
        // A missing or empty title falls back to a string resource.
        if (!Strings.isNullOrEmpty(title)) {
            return title;
        } else {
            return context.getString(2131296467);
        }
    }

    public void init() {
        Logs.info(this, "init");
        loadNearPois();
    }

    public void loadNearPois() {
        // Ids are only looked up when no ready list was supplied, so a passed PoiList takes
        // precedence over poiIds.
        if (pois == null && poiIds != null) {
            pois = new PoiList(poiRepository.getFromIds(poiIds.asArray()));
        }

        if (grdNear != null) {
            // Without a known location the list keeps its original order.
            if (geoLocationManager.hasGeoLocation()) {
                Collections.sort(pois, new PoiDistanceToPointComparator(geoLocationManager.getCurrentLocationAsGeoPoint()));
            }
            displayPois();
        }
    }

    public void displayPois() {
        // The view may be gone by the time this runs; without a grid there is nothing to show.
        if (grdNear == null) {
            return;
        }
        Logs.debug(this, "pois: " + pois.size());
        for (Poi poi : pois) {
            PoiCardView poiCardView = PoiCardView_.build(context);
            poiCardView.setPoi(poi);

            // The row spec has weight 0 and the column spec weight 1; with width 0, each card's
            // width comes from the weight, so the cards share the row width evenly.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 0f),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;

            grdNear.addView(poiCardView, params);
        }
    }
}
