/*
 * Marker for a temporary POI whose icon depends on the category behind the POI's first category
 * id. The first getMarker call builds a static map with one drawable per representation, each made
 * over the PoiTempCluster background; after that each marker only looks up its representation.
 * poiCategoryRepository is injected and must be set before getMarker runs for a POI that has
 * categories.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.PoiCategoryCodes;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.osmdroid.views.MapView;

public class PoiTempOverlay extends BasePoiOverlay implements SortableOverlay {
  protected static Map<PoiCategoryCodes.Code.Representation, Drawable> representations = null;

  @Inject
  protected PoiCategoryRepository poiCategoryRepository;

  public PoiTempOverlay(Context context, MapView mapView, Poi poi) {
    super(context, mapView, poi);

    setIcon(getMarker(context));
  }

  public Drawable getMarker(Context context) {
    // The map is static, so it is filled once for the whole process, using the first caller's
    // context.
    if (representations == null) {
      Logs.warn(this, "Generate all drawable representations");
      representations = new HashMap<>();
      for (PoiCategoryCodes.Code.Representation representation :
          PoiCategoryCodes.Code.Representation.values()) {
        representations.put(
            representation,
            getMarker(
                context, PoiTempCluster.getMarkerBackground(context, representation), representation));
      }
    }

    Drawable drawable;
    if (poi.categories != null && poi.categories.size() > 0) {
      // The id becomes a string key through + "". This lookup sits outside the try, so only the
      // code conversion below falls back on failure.
      PoiCategory category = poiCategoryRepository.get(poi.categories.get(0) + "");
      try {
        drawable =
            representations.get(PoiCategoryCodes.Code.fromString(category.code).getRepresentation());
      } catch (Exception e) {
        ExceptionsHandler.handle(e);
        drawable = representations.get(PoiCategoryCodes.Code.Representation.DEFAULT);
      }
    } else {
      drawable = representations.get(PoiCategoryCodes.Code.Representation.DEFAULT);
    }

    return drawable;
  }
}
