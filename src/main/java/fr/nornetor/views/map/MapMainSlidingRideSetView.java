package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.picasso.Picasso;

import fr.nornetor.R;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideSetComposition;
import fr.nornetor.core.rides.comparators.RideSetCompositionComparator;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.common.PhotoListFragment_;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.rides.RideCardView;
import fr.nornetor.views.rides.RideCardView_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Slide-up panel showing one ride set: its title, its icon and a card for each of its rides, in
 * a-to-b order. setRideSet() is the entry point.
 */
public class MapMainSlidingRideSetView extends BaseLinearLayout {

	private RideSet rideSet;

	protected ImageView imgIcon;
	protected TextView txtTitle;
	protected ViewGroup layRidesList;

	@Inject protected Picasso imageLoader;
	@Inject protected RideRepository rideRepository;
	@Inject protected Analytics analytics;

	public MapMainSlidingRideSetView(Context context) {
		super(context);
	}

	public MapMainSlidingRideSetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapMainSlidingRideSetView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Does nothing until a ride set is set. The view fields must already be bound.
	 */
	public void init() {
		Logs.method(this);

		if (rideSet != null) {
			analytics.view("RideSetSlideUp");

			txtTitle.setText(rideSet.title);

			if (Internet.isAvailable(context) && rideSet.hasIcon()) {
				imgIcon.setVisibility(VISIBLE);
				imageLoader.with(context).load(context.getString(R.string.url_photos) + rideSet.icon).into(imgIcon);
			}
			else {
				imgIcon.setVisibility(GONE);
			}

			// Cleared first so that a new set does not stack its cards under the previous ones.
			layRidesList.removeAllViews();
			if (rideSet.rides != null) {
				List<RideSetComposition> compositions = new ArrayList<>(rideSet.rides);
				Collections.sort(compositions, new RideSetCompositionComparator());
				for (RideSetComposition composition : compositions) {
					Ride ride = rideRepository.get(composition.rideId);
					if (ride != null) {
						RideCardView viewRide = RideCardView_.build(context);
						viewRide.setRide(ride);
						layRidesList.addView(viewRide);
					}
				}
			}
		}
	}

	/**
	 * Shows the set's icon full screen; does nothing when the set has none.
	 */
	public void showFullScreenPhoto() {
		if (rideSet != null && rideSet.hasIcon()) {
			PhotoList photos = new PhotoList();
			photos.add(rideSet.getPhoto());
			bus.post(new ShowFragmentEvent(PhotoListFragment_.builder()
					.photos(photos)
					.build()));
		}
	}

	public void setRideSet(RideSet rideSet) {
		this.rideSet = rideSet;
		// Every call redraws the whole panel.
		init();
	}
}
