/*
 * Map marker for one point of an itinerary, showing a 14 by 14 bitmap whose bottom centre sits on
 * the point. It converts the app's own GeoPoint into the map library's GeoPoint, keeps the
 * original point and reports a fixed sortable weight.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Bitmaps;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class ItineraryPointMarker extends MarkerItem implements SortableLayer {
  protected GeoPoint geoPoint;
  protected Context context;

  protected MarkerSymbol icon;

  public ItineraryPointMarker(Context context, GeoPoint geoPoint) {
    // The fully qualified name is needed because the imported GeoPoint is the app's own type.
    super("title", "description", new org.oscim.core.GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));

    this.context = context;
    this.geoPoint = geoPoint;

    AndroidBitmap androidBitmap = new AndroidBitmap(Bitmaps.getBitmap(context, 2130837791, 14, 14));
    icon = new MarkerSymbol(androidBitmap, MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
    setMarker(icon);
  }


  @Override
  public int getSortableWeight() {
    return 12;
  }
}
