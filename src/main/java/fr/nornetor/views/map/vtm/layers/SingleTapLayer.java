/*
 * Map layer that turns a tap anywhere on the map into a geographic point and passes it to a single
 * registered Listener. Other gestures return false so that other layers can handle them.
 */
package fr.nornetor.views.map.vtm.layers;

import org.oscim.event.Gesture;
import org.oscim.event.GestureListener;
import org.oscim.event.MotionEvent;
import org.oscim.layers.Layer;
import org.oscim.map.Map;

public class SingleTapLayer extends Layer implements SortableLayer, GestureListener {

    protected Listener listener;

    public SingleTapLayer(Map map) {
        super(map);
    }

    @Override
    public boolean onGesture(Gesture g, MotionEvent e) {
        // setListener must be called before the first tap, because listener starts as null and is
        // used without a check.
        if (g instanceof Gesture.Tap) {
            // Screen coordinates are converted through the current viewport, so the point reflects
            // the present pan and zoom.
            org.oscim.core.GeoPoint point = mMap.viewport().fromScreenPoint(e.getX(), e.getY());
            listener.onSingleTap(point);
            return true;
        }
        return false;
    }

    public interface Listener {
        void onSingleTap(org.oscim.core.GeoPoint point);
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

    @Override
    public int getSortableWeight() {
        // Weight 0, the lowest of all the layers and markers here.
        return 0;
    }
}
