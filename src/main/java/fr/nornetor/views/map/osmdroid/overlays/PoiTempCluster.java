/*
 * Cluster overlay for temporary POIs whose icon is a background bitmap built once by the inherited
 * getMarker and then kept in the static bmpMarker.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.utils.PoiCategoryCodes;

public class PoiTempCluster extends BasePoiCluster implements SortableOverlay {
  protected static Bitmap bmpMarker;

  public PoiTempCluster(Context context) {
    super(context);

    setIcon(getMarkerBackground(context, PoiCategoryCodes.Code.Representation.DEFAULT));
  }

  public static Bitmap getMarkerBackground(
      Context context, PoiCategoryCodes.Code.Representation representation) {
    // Only the first call builds the bitmap. Later calls, including PoiTempOverlay's loop over
    // every representation, get that same bitmap whatever representation they pass.
    if (bmpMarker == null) {
      Logs.method(PoiTempCluster.class);
      bmpMarker = getMarker(context, representation);
    }
    return bmpMarker;
  }
}
