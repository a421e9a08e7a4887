/*
 * Ride summary banner on the map that inherits the slide-in and slide-out behaviour of
 * MapNotificationView. setRide stores the ride, re-runs init to fill the title and icon, then
 * calls show. The two click handlers post OnRideSelectedEvent or CancelRideEvent on the bus, and
 * cancelling also hides the banner.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.picasso.Picasso;

import fr.nornetor.R;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.views.common.transformations.CircleTransform;
import fr.nornetor.views.map.events.CancelRideEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class MapRideSummaryView extends MapNotificationView {

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected Picasso imageLoader;

    protected Ride ride;

    @ViewById
    protected ImageView imgIcon;

    @ViewById
    protected TextView txtTitle;

    public MapRideSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    @AfterViews
    public void init() {

        Logs.debug(this, "init");
        // super.init runs first so the animations and currentView are ready before setRide calls
        // show.
        super.init();

        // Until setRide supplies a ride, the title and icon are left as inflated.
        if (ride != null) {
            txtTitle.setText(ride.title);
            if (Internet.isAvailable(context)) {
                if (ride.hasIcon()) {
                    imgIcon.setVisibility(View.VISIBLE);
                    // The icon URL is the serverUploads string followed directly by ride.icon, and
                    // the image is cropped to a circle.
                    imageLoader
                            .load(context.getString(R.string.serverUploads) + ride.icon)
                            .transform(new CircleTransform())
                            .into(imgIcon);
                } else {
                    imgIcon.setVisibility(View.GONE);
                }
            } else {
                imgIcon.setVisibility(View.GONE);
            }
        }
    }

    @Click
    public void showRide() {
        if (ride != null)
            bus.post(new OnRideSelectedEvent(ride));
    }

    @Click
    public void cancelRide() {
        bus.post(new CancelRideEvent());
        hide();
    }

    public void setRide(Ride ride) {
        Logs.debug(this, "ride: " + ride);
        this.ride = ride;
        init();
        // If the banner is already showing or animating, show does nothing, so a new ride just
        // refreshes the content in place.
        show();
    }
}
