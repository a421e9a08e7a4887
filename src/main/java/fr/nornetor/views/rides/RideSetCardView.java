/*
 * Card view that shows one ride set: its title and, when the set has an icon, a thumbnail loaded
 * from the photo thumbnail URL. setRideSet and init both lead to displayInformations, which waits
 * until the title view and a ride set are present. A tap posts a root-fragment event, then a
 * selection event carrying the set reloaded from the repository by id.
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
import com.google.common.base.Strings;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.nornetor.R;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.injects.base.BaseCardView;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;

import javax.inject.Inject;

public class RideSetCardView extends BaseCardView {

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected RideSetRepository rideSetRepository;

    @Inject
    protected Picasso imageLoader;

    protected ProgressBar pgbWaiter;

    protected ImageView imgRideSet;

    protected TextView txtRideSet;

    protected ImageView imgLocation;

    protected TextView txtDistanceFromLocation;

    protected TextView txtDuration;

    protected ViewGroup layRideSetPhoto;

    protected RideSet rideSet;

    public RideSetCardView( Context context) {
        super(context);
    }

    public RideSetCardView( Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public RideSetCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        Logs.method(this);
        setVisibility(View.INVISIBLE);
        displayInformations();

    }

    public void displayInformations() {
        // Returns early until both the views are bound and a set has been given; whichever arrives
        // second redraws the card.
        if( txtRideSet == null || rideSet == null) return;

         setVisibility(View.VISIBLE);

        // title
        txtRideSet.setText(rideSet.title);

        // image
        if(!Strings.isNullOrEmpty(rideSet.icon)) {
            layRideSetPhoto.setVisibility(View.VISIBLE);
            imageLoader.with(context).load(context.getString(R.string.url_photos_thumbnails) + rideSet.icon)
                    .into(imgRideSet, new Callback(){

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    // A failed download hides the photo area but keeps its space.
                    layRideSetPhoto.setVisibility(View.INVISIBLE);
                }

            });
        }
        else {
            layRideSetPhoto.setVisibility(View.GONE);
        }



    }

    public void onCardClick() {
        Logs.debug( this, "rideSet: " + rideSet);

        bus.post(new ShowRootFragmentEvent());
        // In this method the event carries the repository's copy fetched by the card's id, not the
        // set held by this card.
        bus.post( new OnRideSetSelectedEvent( rideSetRepository.get(rideSet.id)));
    }

    public void setRideSet( RideSet rideSet) {
        // A null set is ignored, so the card keeps showing the previous one.
        if( rideSet == null) return;
        this.rideSet = rideSet;
        displayInformations();


    }
}
