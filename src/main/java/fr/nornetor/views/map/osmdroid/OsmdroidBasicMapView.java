/*
 * Base map view on osmdroid's MapView. It takes its repository, bus and analytics from the app's
 * injection graph and is registered on the bus from construction until onDetach. It also tracks
 * marker popups so they can be closed together, and keeps its overlays sorted. A bounding-box zoom
 * asked for before the view has a size is stored and replayed from onLayout.
 */
package fr.nornetor.views.map.osmdroid;

import android.content.Context;
import android.util.AttributeSet;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.osmdroid.overlays.SortableOverlay;
import fr.nornetor.views.map.osmdroid.overlays.SortableOverlayComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;

public abstract class OsmdroidBasicMapView extends MapView {

    @Inject protected BikeStationRepository bssRepository;
    @Inject protected AppBus bus;
    @Inject protected Analytics analytics;

    protected Context context;

    private List<MarkerInfoWindow> popups = new ArrayList<MarkerInfoWindow>();
    private BoundingBoxE6 targetBoundingBox = null;
    private boolean zoomPending = false;

    public OsmdroidBasicMapView(Context context) {
        super(context);

        init(context);
    }

    public OsmdroidBasicMapView(Context context, AttributeSet attr) {
        super(context, attr);

        init(context);
    }

    /**
     * Injection must run before bus.register, because bus is only set by the injection.
     */
    public void init(Context context) {
        this.context = context;
        GraphRetriever.from(context).inject(this);
        bus.register(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The pending zoom is re-applied once the view has a size; targetBoundingBox stays set
        // after the pending zoom is consumed.
        if (zoomPending && targetBoundingBox != null && getWidth() > 0 && getHeight() > 0) {
            zoomPending = false;
            zoomToBoundingBox(targetBoundingBox);
        }
    }

    public void addPopup(MarkerInfoWindow popup) {
        popups.add(popup);
    }

    public void removePopup(MarkerInfoWindow popup) {
        popups.remove(popup);
    }

    /**
     * Each popup is removed from the list as it is visited, so the list ends empty. Null entries
     * are dropped, and a popup is closed only if it reports being open.
     */
    public void closeAllPopups() {
        if (popups != null) {
            Iterator<MarkerInfoWindow> iterator = popups.iterator();
            while (iterator.hasNext()) {
                MarkerInfoWindow popup = iterator.next();
                iterator.remove();
                if (popup != null && popup.isOpen()) {
                    popup.close();
                }
            }
        }
    }

    @Override
    public void zoomToBoundingBox(BoundingBoxE6 boundingBox) {

        // The target is always stored. With a zero width or height nothing is computed and the
        // call returns; onLayout replays it once both sides are positive.
        targetBoundingBox = boundingBox;
        zoomPending = (getWidth() == 0 || getHeight() == 0);
        if (zoomPending) {
            return;
        }

        BoundingBoxE6 currentBb = getBoundingBox();

        // Infering the zoom delta necessary to match the bounding box

        // Latitude:
        double currentLatDiag = ((getZoomLevel() == getMaxZoomLevel()) ? currentBb.getLatitudeSpanE6() : currentBb.getLatitudeSpanE6() / Math.pow(2, getMaxZoomLevel()-getZoomLevel()));
        double targetLatDiag = boundingBox.getLatitudeSpanE6();

        // The current span is scaled to its size at max zoom, since each zoom step halves it. The
        // delta is log2 of the target span over that span, rounded up, and max minus the delta is
        // the deepest zoom that still covers the target. Example: max 18, zoom 16 and a span of
        // 4000 give 1000 at max zoom; a target of 3000 gives log2 3 ≈ 1.58, rounded up to 2, so
        // zoom 16.
        double latDeltaZoom = Math.ceil(Math.log(targetLatDiag/currentLatDiag) / Math.log(2));

        double latZoom = getMaxZoomLevel() - latDeltaZoom;

        // Longitude:
        double currentLonDiag = ((getZoomLevel() == getMaxZoomLevel()) ? currentBb.getLongitudeSpanE6() : currentBb.getLongitudeSpanE6() / Math.pow(2, getMaxZoomLevel()-getZoomLevel()));
        double targetLonDiag = boundingBox.getLongitudeSpanE6();

        double lonDeltaZoom = Math.ceil(Math.log(targetLonDiag/currentLonDiag) / Math.log(2));

        double lonZoom =  getMaxZoomLevel() - lonDeltaZoom;

        getController().setCenter(targetBoundingBox.getCenter());
        // The smaller of the two zooms keeps both the latitude and longitude spans of the target
        // in view.
        getController().setZoom((int) ((latZoom<lonZoom) ? latZoom : lonZoom));
    }

    /**
     * Every overlay already in the list must implement SortableOverlay, or the cast throws. The
     * list is then sorted with SortableOverlayComparator and refilled in that order while holding
     * the view's lock.
     */
    public synchronized void addOverlay(Overlay o) {
        getOverlays().add(o);

        List<SortableOverlay> _overlays = new ArrayList<SortableOverlay>();
        for (Overlay overlay : getOverlays()) {
            _overlays.add((SortableOverlay) overlay);
        }
        Collections.sort(_overlays, new SortableOverlayComparator());

        getOverlays().clear();
        for (SortableOverlay overlay : _overlays) {
            getOverlays().add((Overlay) overlay);
        }
    }

    @Override
    public void onDetach() {
        bus.unregister(this);
        super.onDetach();
    }


}
