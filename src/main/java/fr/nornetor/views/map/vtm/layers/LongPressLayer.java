/*
 * Layer that converts long presses on the map into geographic coordinates and hands them to a
 * single Listener. setListener must be called before the first long press, because the listener is
 * used without a null check. Other gestures return false and are left unhandled.
 */
package fr.nornetor.views.map.vtm.layers;

import org.oscim.core.GeoPoint;
import org.oscim.event.Gesture;
import org.oscim.event.GestureListener;
import org.oscim.event.MotionEvent;
import org.oscim.layers.Layer;
import org.oscim.map.Map;

public class LongPressLayer extends Layer implements SortableLayer, GestureListener {

  protected Listener listener;

  public LongPressLayer(Map map) {
    super(map);
  }

  @Override
  public boolean onGesture(Gesture g, MotionEvent e) {
    boolean hasBeenHandled = false;

    // The current viewport converts the press position from screen pixels, so the resulting
    // coordinates depend on the zoom and pan at that moment.
    if (g instanceof Gesture.LongPress) {
      // Screen point
      GeoPoint geoPoint = mMap.viewport().fromScreenPoint(e.getX(), e.getY());

      // Send it to listener
      listener.onLongPress(geoPoint);

      // Event has been handled
      hasBeenHandled = true;
    }

    return hasBeenHandled;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public int getSortableWeight() {
    return 0;
  }

  public interface Listener {
    void onLongPress(GeoPoint geoPoint);
  }
}
