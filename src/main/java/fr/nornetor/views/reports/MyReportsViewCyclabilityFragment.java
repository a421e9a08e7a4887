/*
 * Shows one cyclability rating: a map with the rated street or intersection, plus its author,
 * date, comment and a mood icon. The rating and the widget fields must be set before init runs.
 * init puts the injected map view into layMap, draws the rating on it through showRatingOnMap, and
 * then fills the text and the icon. onResume and onPause forward the lifecycle to the map view.
 */
package fr.nornetor.views.reports;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Inject;

/**
 * Reports view detail fragment
 */
public class MyReportsViewCyclabilityFragment extends BaseFragment implements Titlable {

    /**
     * Injectables fields
     */
    @Inject
    protected Analytics analytics;

    @Inject
    protected CyclabilityClient cyclabilityClient;

    @Inject
    protected NornetorMapView mapView;

    /**
     * Fields
     */
    protected CyclabilityRating cyclabilityRating;

    /**
     * Widgets
     */
    protected ViewGroup layMap;

    protected TextView txtAuthor;

    protected TextView txtDescription;

    protected TextView txtDate;

    protected ImageView imgFriendly;

    /**
     * Override
     */

    @Override
    public String getTitle() {
        // The title comes from the cyclability string resource, not from the rating.
        return getString(R.string.cyclability);
    }

    /**
     * Main methods
     */

    public void init(){
        // layMap must already be bound, because the shared map view is added to it at full width
        // and height.
        analytics.view("ReportsViewCyclabilityDetail");

        // fill content
        layMap.addView(mapView.getView(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        showRatingOnMap();
        setUpCyclabilityRating();
    }

    public void setUpCyclabilityRating(){
        // Each label is a localized prefix, a space and the value, for example the created_by
        // text, then " ", then the creator.
        txtAuthor.setText(context.getString(R.string.created_by) + " " + cyclabilityRating.creator);
        txtDate.setText(context.getString(R.string.on) + " " + cyclabilityRating.getFormattedCreated());
        txtDescription.setText(cyclabilityRating.comment);
        // Ratings above 4 show the unfriendly icon and all others the friendly one, so 5 gives
        // unfriendly and 4 gives friendly.
        imgFriendly.setImageResource(cyclabilityRating.rating>4?R.drawable.ic_visual_mood_unfriendly_colored:R.drawable.ic_visual_mood_friendly_colored);
    }



    @Override
    public void onResume() {
        super.onResume();
        // The map resumes after the fragment and, in onPause, pauses before it.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    private void showRatingOnMap(){
        // Online mode is chosen only when the point exists and lies outside the Zones bounds; a
        // missing point, or one inside the bounds, falls back to Offline.
        Logs.debug(this, "rating: " + cyclabilityRating);

        // Map mode
        if (cyclabilityRating.geo_point != null && !Zones.getBounds(context).contains(cyclabilityRating.geo_point)) {
            mapView.setMapMode(MapMode.Online);
        } else {
            mapView.setMapMode(MapMode.Offline);
        }

        // Map content
        mapView.setShowFacilities(false);
        // Both layers are off before setUpMap, so the map shows only this rating.
        mapView.setShowCyclability(false);
        mapView.setUpMap();
        mapView.showUserLocation();

        // An intersection rating is drawn as an intersection; any other rating is drawn as a
        // street.
        if (cyclabilityRating.isIntersection()){
            mapView.showCyclabilityIntersection(cyclabilityRating.getAsIntersection());
        }
        else{
            mapView.showCyclabilityStreet(cyclabilityRating.getAsStreet());
        }

        mapView.zoomToGeoAddress(new GeoAddress("", cyclabilityRating.geo_point.getLatitude(), cyclabilityRating.geo_point.getLongitude()));
    }
}
