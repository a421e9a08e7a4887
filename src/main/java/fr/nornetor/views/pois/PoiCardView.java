/*
 * Fills a card from a Poi: its title, a distance line, and a thumbnail loaded with Picasso. The
 * distance line appears only when there is both a current location and a geoPoint on the point.
 * init hides the card, and displayInformations shows it again only once its views are bound and a
 * Poi is set, so setPoi may be called before or after binding. A click posts a root-fragment
 * request followed by the selection of this point.
 */
package fr.nornetor.views.pois;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.nornetor.R;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.injects.base.BaseCardView;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;

import javax.inject.Inject;

/**
 * Card showing one point of interest's title, distance from the user and thumbnail. Clicking it
 * selects that point on the map.
 */
public class PoiCardView extends BaseCardView {

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected Picasso imageLoader;

    /**
     * The view fields are filled by PoiCardView_ when its layout is bound; until then they are
     * null.
     */
    protected ImageView imgPoi;

    protected TextView txtPoi;

    protected ImageView imgLocation;

    protected TextView txtDistanceFromLocation;

    protected ViewGroup layPoiPhoto;

    protected Poi poi;

    public PoiCardView(Context context) {
        super(context);
    }

    public PoiCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PoiCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        Logs.method(this);
        setVisibility(View.INVISIBLE);
        displayInformations();
    }

    public void displayInformations() {
        // Returns early and leaves the card as it is while views are unbound or no Poi is set; a
        // later init or setPoi runs it again.
        if (txtPoi == null || poi == null) return;

        setVisibility(View.VISIBLE);

        txtPoi.setText(poi.title);

        if (geoLocationManager.hasGeoLocation() && poi.geoPoint != null) {
            imgLocation.setVisibility(View.VISIBLE);
            txtDistanceFromLocation.setVisibility(View.VISIBLE);
            // Straight-line distance from the current fix to the point, passed to Distances.format
            // to produce the label.
            double distance = geoLocationManager.getCurrentLocationAsGeoPoint().distanceTo(poi.geoPoint);
            txtDistanceFromLocation.setText(Distances.format(distance, true));
        } else {
            imgLocation.setVisibility(View.GONE);
            txtDistanceFromLocation.setVisibility(View.GONE);
        }

        if (poi.hasPhoto()) {
            layPoiPhoto.setVisibility(View.VISIBLE);
            // The thumbnail URL is the url_photos_thumbnails string with the main photo's
            // thumbnail name appended.
            imageLoader.with(context).load(context.getString(R.string.url_photos_thumbnails) + poi.getMainPhotoThumbnail())
                    .into(imgPoi, new Callback() {

                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            // A failed load hides the photo area but keeps its space, unlike GONE
                            // when the point has no photo.
                            layPoiPhoto.setVisibility(View.INVISIBLE);
                        }
                    });
        } else {
            layPoiPhoto.setVisibility(View.GONE);
        }
    }

    public void onCardClick() {
        // The two events are posted in this order, the root-fragment request before the selection.
        bus.post(new ShowRootFragmentEvent());
        bus.post(new OnPoiSelectedEvent(poi));
    }

    public void setPoi(Poi poi) {
        // A null Poi is ignored, and the previous one stays shown.
        if (poi == null) return;
        this.poi = poi;
        displayInformations();
    }
}
