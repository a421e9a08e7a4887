/*
 * Map marker placed at a ride's first point, geo_point_a. It shows a bundled ride icon right away.
 * After Picasso is injected, it starts a background thread that, when the ride has an icon,
 * downloads the image from the API base URL plus the icon path. The image is resized to 30 dp
 * square and replaces the marker symbol.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import fr.nornetor.R;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.views.map.utils.MapUtils;

import java.io.IOException;

import javax.inject.Inject;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class RideClusterMarker extends MarkerItem implements SortableLayer {


    protected Ride ride;
    protected Context context;
    protected MarkerSymbol icon;
    @Inject protected Picasso imageLoader;

    public RideClusterMarker(Context context, Ride ride) {
        super("title", "description",
                new org.oscim.core.GeoPoint(ride.geo_point_a.getLatitude(), ride.geo_point_a.getLongitude()));
        this.context = context;
        this.ride = ride;
        // Must come before loadIcon, whose thread uses imageLoader.
        GraphRetriever.from(context).inject(this);

        // Placeholder symbol, so the marker can be drawn before the download finishes or when the
        // ride has no icon.
        AndroidBitmap bitmap = new AndroidBitmap(Bitmaps.getBitmap(context, R.drawable.ic_marker_ride, 30, 30));
        this.icon = new MarkerSymbol(bitmap, MarkerSymbol.HotspotPlace.CENTER);
        setMarker(this.icon);

        loadIcon();
    }

    public void loadIcon(){
        // Picasso's get() blocks until the image is loaded, so the work runs on a new thread; each
        // call to loadIcon starts another thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ride.hasIcon()) {
                        Bitmap bitmap = imageLoader.load(context.getString(R.string.url_api) + ride.icon).resize(MapUtils.dip2px(context, 30), MapUtils.dip2px(context, 30)).get();
                        icon = new MarkerSymbol(new AndroidBitmap(bitmap), MarkerSymbol.HotspotPlace.CENTER);
                        setMarker(icon);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public int getSortableWeight() {
        // Matches the weight 13 used by RideClusterLayer.
        return 13;
    }
}
