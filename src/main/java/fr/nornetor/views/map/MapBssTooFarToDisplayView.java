/*
 * Map notification shown once when the zoom moves out to MEDIUM or farther. It is armed again only
 * after the zoom comes back to a closer level. Its action posts a ZoomOnMapEvent for the CLOSE
 * level on the bus.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.map.MapZoomLevel;
import fr.nornetor.views.map.events.ZoomOnMapEvent;

public class MapBssTooFarToDisplayView extends MapNotificationView
{
    /**
     * A boolean used to display view when needed
     */
    public boolean canReDisplay = true;

    public MapBssTooFarToDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init()
    {
        Logs.debug(this, "init");
        super.init();
    }

    public void setCurrentZoom(MapZoomLevel currentZoom) {
        // Only VERY_FAR, FAR and MEDIUM can show the view. For example, zooming FAR then MEDIUM
        // shows it once, on FAR.
        if ((currentZoom == MapZoomLevel.VERY_FAR) || (currentZoom == MapZoomLevel.FAR) || (currentZoom == MapZoomLevel.MEDIUM)) {
            // A show already running or animating is not repeated, and canReDisplay then stays
            // true so the next far zoom can still show it.
            if (canReDisplay && !isDisplaying && !isAnimating) {
                canReDisplay = false;
                show();
                // Starts the inherited hide timer right after showing.
                waitBeforeHide();
            }
        } else {
            // Reactivate after a first zoom out when zoom is close.
            canReDisplay = true;
        }
    }

    public void zoomToParkings(){
        // The zoom itself is left to whoever subscribes to ZoomOnMapEvent on the bus.
        bus.post(new ZoomOnMapEvent(MapZoomLevel.CLOSE));
    }
}
