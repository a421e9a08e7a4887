/*
 * Builds a map marker for one point of interest whose icon depends on the POI's first category.
 * The constructor injects the category repository and then calls getPoiMarker. On first use,
 * getPoiMarker renders one drawable per Representation into a static map that every PoiMarker
 * shares, and later markers only look up their entry. Each drawable comes from
 * getMarkerWithBackground: it tints the category icon, scales it to 12 dp and centres it on a copy
 * of a 20 dp background bitmap, which is itself drawn once and kept static. Injection must come
 * before getPoiMarker, since the lookup goes through the repository.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatDrawableManager;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.PoiCategoryCodes.Code;
import fr.nornetor.core.utils.PoiCategoryCodes.Code.Representation;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.views.map.osmdroid.overlays.BasePoiCluster;
import fr.nornetor.views.map.osmdroid.overlays.BasePoiOverlay;
import fr.nornetor.views.map.utils.MapUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class PoiMarker extends MarkerItem implements SortableLayer {

    @Inject protected PoiCategoryRepository poiCategoryRepository;
    protected Context context;
    protected Poi poi;
    protected MarkerSymbol icon;
    /**
     * Drawn once by getBackgroundBitmap and shared by all markers; only copies of it are ever
     * drawn on.
     */
    protected static Bitmap bmpBackground;
    /**
     * Null until the first getPoiMarker call fills it with an entry for every Representation
     * value; nothing here resets it afterwards.
     */
    protected static Map<Representation, BitmapDrawable> representations = null;

    public PoiMarker(Context context, Poi poi) {
        // The title and description are fixed strings; only the POI's latitude and longitude reach
        // the VTM GeoPoint.
        super("title", "description",
                new org.oscim.core.GeoPoint(poi.getPoint().getLatitude(), poi.getPoint().getLongitude()));
        this.context = context;
        this.poi = poi;
        // Must run before getPoiMarker below, which reads the injected poiCategoryRepository.
        GraphRetriever.from(context).inject(this);

        // The Android bitmap is wrapped for VTM, and the symbol is centred on the POI's position.
        AndroidBitmap bitmap = new AndroidBitmap(getPoiMarker(context).getBitmap());
        this.icon = new MarkerSymbol(bitmap, MarkerSymbol.HotspotPlace.CENTER);
        setMarker(this.icon);
    }

    public BitmapDrawable getPoiMarker(Context context) {
        BitmapDrawable bitmap;
        if (representations == null) {
            Logs.warn(this, "Generate all drawable representations");
            representations = new HashMap<>();
            for (Representation rep : Representation.values())
                representations.put(rep, getMarkerWithBackground(context, rep));
        }

        // Only the first category id chooses the icon, and it is turned into a String key for the
        // repository lookup.
        if (poi.categories != null && poi.categories.size() > 0) {
            PoiCategory cat = poiCategoryRepository.get("" + poi.categories.get(0));
            // Any failure while resolving the code is reported and falls back to the DEFAULT
            // representation. This includes a null category returned by the repository, since
            // cat.code is read inside the try, and a code string that Code.fromString rejects.
            try {
                Code code = Code.fromString(cat.code);
                bitmap = representations.get(code.getRepresentation());
            }catch (Exception e){
                ExceptionsHandler.handle(e);
                bitmap = representations.get(Representation.DEFAULT);
            }
        }
        else
            bitmap = representations.get(Representation.DEFAULT);
        return bitmap;
    }

    public static BitmapDrawable getMarkerWithBackground(Context context, Representation representation){
        Logs.method(BasePoiOverlay.class);

        Bitmap bmpRep = createRepresentationBitmap(context, representation);
        // The tinted icon is made 12 dp square so that it sits inside the 20 dp background.
        bmpRep = Bitmap.createScaledBitmap(bmpRep, MapUtils.dip2px(context,12), MapUtils.dip2px(context,12), true);
        Bitmap bmpBg = getBackgroundBitmap(context);

        // The cached background is copied as a mutable bitmap, so drawing the icon never changes
        // the shared original.
        Bitmap overlayBitmap = bmpBg.copy(bmpBg.getConfig(), true);
        Canvas canvas = new Canvas(overlayBitmap);


        // Set the overlay in the center of the background
        float left = (canvas.getWidth() - bmpRep.getWidth()) / 2.0F, top = (canvas.getHeight() - bmpRep.getHeight()) / 2.0F;
        // With a 20 dp background and a 12 dp icon, each offset is (20 - 12) / 2 = 4 dp, converted
        // to pixels.
        canvas.drawBitmap(bmpRep, left, top, null);
        return  new BitmapDrawable(context.getResources(), overlayBitmap);
    }

    private static Bitmap getBackgroundBitmap(Context context){
        Logs.method(BasePoiCluster.class);

        // The background is rendered once at the drawable's intrinsic size, then scaled to 20 dp
        // square; later calls return the same bitmap.
        if (bmpBackground == null) {
            Drawable marker = AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_marker_poi);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                marker = DrawableCompat.wrap(marker).mutate();
            }

            bmpBackground = Bitmap.createBitmap(marker.getIntrinsicWidth(), marker.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmpBackground);
            marker.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            marker.draw(canvas);

            bmpBackground = Bitmap.createScaledBitmap(bmpBackground, MapUtils.dip2px(context,20), MapUtils.dip2px(context, 20), true);
        }
        return bmpBackground;
    }

    private static Bitmap createRepresentationBitmap(Context context, Representation representation){

        Logs.method(BasePoiOverlay.class);
        // Retrieve the drawable and make it a bitmap
        Drawable d = AppCompatDrawableManager.get().getDrawable(context, representation.getIcon());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            d = DrawableCompat.wrap(d).mutate();
        }
        // mutate gives this drawable its own state, so the tint does not carry over to other users
        // of the same icon resource.
        Drawable dmp = d.mutate();
        DrawableCompat.setTint(dmp, context.getResources().getColor(representation.getColor()));
        // Renders at the drawable's intrinsic size; the caller scales the result down to 12 dp.
        Bitmap bm = Bitmap.createBitmap(dmp.getIntrinsicWidth(), dmp.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        dmp.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        dmp.draw(canvas);
        return bm;
    }

    @Override
    public int getSortableWeight() {
        // Matches the weight 19 that PoiMarkerLayer passes to its base layer.
        return 19;
    }
}
