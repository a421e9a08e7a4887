/*
 * Marker for one ride step, placed at the step's geoPoint. It uses the ride step drawable, which
 * SimpleMarkerItem renders at 15 instead of 40, and keeps the step for the tap dialog.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.R;
import fr.nornetor.core.rides.RideStep;

public class RideStepMarker extends SimpleMarkerItem {

    protected RideStep rideStep;

    public RideStepMarker(Context context, RideStep rideStep) {
        super(context, R.drawable.ic_marker_ride_step, rideStep.geoPoint);
        this.rideStep = rideStep;
    }

    @Override
    public int getSortableWeight() {
        return 19;
    }
}
