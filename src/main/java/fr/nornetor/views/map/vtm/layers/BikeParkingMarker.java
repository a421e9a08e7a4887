/*
 * Map marker for one bike parking, placed at the parking's coordinates and drawn with a 20 by 20
 * bitmap whose centre sits on that point. It keeps the source BikeParking so BikeParkingLayer can
 * read it back on a tap, and it reports a fixed sortable weight.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.utils.Bitmaps;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class BikeParkingMarker extends MarkerItem implements SortableLayer {
  protected BikeParking bikeParking;
  protected Context context;

  protected MarkerSymbol icon;


  public BikeParkingMarker(Context context, BikeParking bikeParking) {
    super("title", "description", new GeoPoint(bikeParking.getPoint().getLatitude(), bikeParking.getPoint().getLongitude()));

    this.context = context;
    this.bikeParking = bikeParking;

    AndroidBitmap androidBitmap = new AndroidBitmap(Bitmaps.getBitmap(context, 2130837794, 20, 20));
    icon = new MarkerSymbol(androidBitmap, MarkerSymbol.HotspotPlace.CENTER);
    setMarker(icon);
  }

  @Override
  public int getSortableWeight() {
    return 24;
  }
}
