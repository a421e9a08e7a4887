/*
 * Map page of a POI's details, holding the injected location manager and the POI it is given.
 */
package fr.nornetor.views.pois.details;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.injects.base.BaseRelativeLayout;

import javax.inject.Inject;

public class PoiDetailsMapPageView extends BaseRelativeLayout {
    @Inject
    protected GeoLocationManager geoLocationManager;
    protected Poi poi;

    public PoiDetailsMapPageView(Context context) {
        super(context);
    }

    public PoiDetailsMapPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PoiDetailsMapPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        Logs.info(this, "init");
    }

    /**
     * Only stores the POI; unlike the information page, nothing is loaded or displayed here.
     */
    public void setPoi(Poi poi) {
        this.poi = poi;
    }
}
