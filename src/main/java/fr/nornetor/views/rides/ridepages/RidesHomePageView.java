/*
 * Home page for rides: from the full ride list it picks the two rides nearest the current
 * location, one highlighted ride and one random ride whose photo fills the toolbar image, then
 * fills the matching cards and texts. setAllRides stores the list and calls loadRides, and init
 * calls loadRides too; loadRides does nothing until the first card view is bound and the list is
 * non-empty, so the page draws once both the layout and the data are in place. showShownOffRide
 * and showRidesOnMap post events on the bus.
 */
package fr.nornetor.views.rides.ridepages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.picasso.Picasso;

import fr.nornetor.R;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.comparators.RideDistanceToPointComparator;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.events.ShowRidesOnMapEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.rides.RideCardView;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class RidesHomePageView extends BaseRelativeLayout {

    protected ViewGroup layImgToolbar;

    protected ImageView imgToolbar;

    protected TextView txtNbRides;

    protected TextView txtProximityRides;

    protected RideCardView viewProximityRide1;

    protected RideCardView viewProximityRide2;

    protected RideCardView viewHighlight;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected RideRepository rideRepository;

    @Inject
    protected Picasso imageLoader;

    /**
     * Chosen by loadRides and read by displayRides; proximityRide2 and highlightedRide are null
     * when the list is too short.
     */
    private Ride proximityRide1;
    private Ride proximityRide2;
    private Ride highlightedRide;
    private Ride shownOffRide;

    /**
     * Same list object given to setAllRides; loadRides sorts it in place.
     */
    private List<Ride> allRides;

    public RidesHomePageView(Context context) {
        super(context);
    }

    public RidesHomePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RidesHomePageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        Logs.method(this);
        loadRides();
    }

    /**
     * Synchronized so that calls from init and from setAllRides do not sort and pick from the list
     * at the same time.
     */
    public synchronized void loadRides() {
        // viewProximityRide1 is checked as the sign that the layout has been bound.
        if (viewProximityRide1 != null && allRides != null && !allRides.isEmpty()){
            // Sorts allRides itself, nearest first, so indexes 0 and 1 become the two proximity
            // rides.
            Collections.sort(allRides, new RideDistanceToPointComparator(geoLocationManager.getCurrentLocationAsGeoPoint()));
            proximityRide1 = allRides.get(0);

            proximityRide2 = allRides.size() > 1 ? allRides.get(1) : null;

            // The repository's first highlighted ride wins; with none, the third-nearest ride is
            // used. Example: 5 rides and no highlighted ones gives allRides.get(2), while 2 rides
            // and none gives null and the highlight card is hidden.
            List<Ride> highlighteds = rideRepository.highlighteds();
            if (highlighteds.size() > 0) {
                highlightedRide = highlighteds.get(0);
            } else {
                highlightedRide = allRides.size() > 2 ? allRides.get(2) : null;
            }

            // Pick a random ride to show off, different from the highlighted one
            shownOffRide = getRandomRideFromList(allRides);
            // With a single ride there is no other one to pick, so the redraw is skipped;
            // otherwise it draws again until the ids differ.
            if (allRides.size() > 1 && highlightedRide != null && shownOffRide.id == highlightedRide.id) {
                while(shownOffRide.id == highlightedRide.id){
                    shownOffRide = getRandomRideFromList(allRides);
                }
            }

            displayRides(allRides);
        }
    }

    public void displayRides(List<Ride> rides) {
        if (rides == null || rides.isEmpty()) return;

        // Example: 12 rides shows "12 " followed by the ride string resource.
        txtNbRides.setText(rides.size() + " " + context.getString(R.string.ride));

        // The nearby label needs GPS on, a known location and that location inside the zone
        // bounds; otherwise the community label is shown.
        if (geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation() && Zones.getBounds(context).contains(geoLocationManager.getCurrentLocationAsGeoPoint())) {
            txtProximityRides.setText(R.string.itineraires_a_proximite);
        } else {
            txtProximityRides.setText(R.string.itineraires_de_la_communute);
        }

        viewProximityRide1.setRide(proximityRide1);
        // With a single ride the second card is hidden.
        viewProximityRide2.setVisibility(proximityRide2 != null ? View.VISIBLE : View.GONE);
        if (proximityRide2 != null) viewProximityRide2.setRide(proximityRide2);

        viewHighlight.setVisibility(highlightedRide != null ? View.VISIBLE : View.GONE);
        if (highlightedRide != null) {
            viewHighlight.setRide(highlightedRide);
        }

        // With network the image comes from the server link resource plus the ride's main photo
        // name; a ride without a photo leaves the image view as it was, and without network the
        // whole toolbar block is hidden.
        if (Internet.isAvailable(context)) {
            layImgToolbar.setVisibility(View.VISIBLE);
            if (shownOffRide.hasPhoto()) {
              imageLoader.load(
                  context.getString(R.string.server_ride_image_link) + shownOffRide.getMainPhoto())
                  .into(imgToolbar);
            }
        } else {
            layImgToolbar.setVisibility(View.GONE);
        }
    }

    protected void showShownOffRide() {
        bus.post(new OnRideSelectedEvent(shownOffRide));
    }

    protected void showRidesOnMap() {
        bus.post(new ShowRidesOnMapEvent());
    }

    /**
     * Returns a uniform pick in [0, size); the list must be non-empty, because nextInt(0) throws,
     * and loadRides only calls this after its emptiness check.
     */
    protected Ride getRandomRideFromList(List<Ride> rides) {
        Random rand = new Random();
        return rides.get(rand.nextInt(rides.size()));
    }

    /**
     * Keeps the reference rather than a copy, so the sort in loadRides reorders the caller's list.
     */
    public void setAllRides(List<Ride> rides) {
        allRides = rides;
        loadRides();
    }

}
