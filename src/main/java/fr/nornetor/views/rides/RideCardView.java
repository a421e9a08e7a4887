/*
 * Card view that shows one ride: its title, its distance from the user's current position, an
 * estimated riding time and a thumbnail photo. setRide stores the ride and refreshes the display,
 * and init hides the card and then refreshes it. displayInformations does nothing until both the
 * title view and a ride are present, so the two may arrive in either order. A tap reloads the ride
 * from the repository when its condensed geometry is missing, then posts two events on the
 * inherited bus.
 */
package fr.nornetor.views.rides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.nornetor.R;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.ItineraryBikeProfile;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Itineraries;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseCardView;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;

import javax.inject.Inject;

public class RideCardView extends BaseCardView {

    @Inject
    protected GeoLocationManager      geoLocationManager;

    @Inject
    protected RideRepository          rideRepository;

    @Inject
    protected Picasso                 imageLoader;

    protected ProgressBar             pgbWaiter;

    protected ImageView               imgRide;

    protected TextView                txtRide;

    protected ImageView               imgLocation;

    protected TextView                txtDistanceFromLocation;

    protected TextView                txtDuration;

    protected ViewGroup               layRidePhoto;

    protected Ride ride;

    public RideCardView( Context context) {
        super(context);
    }

    public RideCardView( Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public RideCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        Logs.method(this);
        setVisibility(View.INVISIBLE);
        displayInformations();

    }

    public void displayInformations() {
        // Either the child views are not bound yet or no ride has been set. Whichever of setRide
        // and init comes second repeats the call, and until then the card is left as it is.
        if( txtRide == null || ride == null) return;

         setVisibility(View.VISIBLE);

        // title
        txtRide.setText(ride.title);

        // distance from an user's location
        if( geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation() &&
                Zones.getBounds(context).contains(geoLocationManager.getCurrentLocationAsGeoPoint()) &&
                ride.hasStart()) {

            imgLocation.setVisibility(View.VISIBLE);
            txtDistanceFromLocation.setVisibility(View.VISIBLE);

            double distance = geoLocationManager.getCurrentLocationAsGeoPoint().distanceTo(ride.geo_point_a);
            txtDistanceFromLocation.setText(context.getString(R.string.ride_set_distance) + " " + Distances.format(distance, true));
        }
        else {
            imgLocation.setVisibility(View.GONE);
            txtDistanceFromLocation.setVisibility(View.GONE);
        }

        // duration
        txtDuration.setText( Durations.formatHours(Itineraries.getTimeToTravel(ride.distance,ItineraryBikeProfile.BEGINNER,
                                                                                           (int)ItineraryBikeProfile.BEGINNER.getAverageSpeed()), true));

        // image
        if(ride.hasPhoto()) {
            layRidePhoto.setVisibility(View.VISIBLE);
            imageLoader.with(context).load(context.getString(R.string.url_photos_thumbnails) + ride.getMainPhotoThumbnail())
                    .into(imgRide, new Callback(){

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    // On a failed load the photo area keeps its space but turns invisible, unlike
                    // the GONE used when the ride has no photo.
                    layRidePhoto.setVisibility(View.INVISIBLE);
                }

            });
        }
        else {
            layRidePhoto.setVisibility(View.GONE);
        }



    }

    public void onCardClick() {
        // A ride without condensed geometry is replaced by the repository copy with the same id,
        // so the selection event carries that copy and the field keeps it.
        if( ride.geometry_condensed == null)
            ride = rideRepository.get(ride.id);

        Logs.debug(this,"ride: " + ride);

        // The root fragment event is posted before the selection event.
        bus.post(new ShowRootFragmentEvent());
        bus.post( new OnRideSelectedEvent(ride));
    }

    /**
     * A null ride is ignored, so the previous ride and its display stay in place.
     */
    public void setRide(Ride ride) {
        if( ride == null) return;
        this.ride = ride;
        displayInformations();
    }
}
