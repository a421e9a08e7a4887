/*
 * Floating map button that recenters on the user's location or switches the map's follow-user
 * mode. Its icon shows the GPS state and whether the map is following. centerToPosition is the
 * click action. onLocationManagerUpdate and onMapScrolled react to bus events, and both end in
 * updateUiButton. The owner sets mapView and listener through setMapView and setListener. Without
 * a map view the button only recenters and shows the plain or no-GPS icon.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mathieudebrito.utils.Logs;
import com.melnykov.fab.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationManagerProviderUpdateEvent;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.map.events.CenterToCurrentLocationEvent;
import fr.nornetor.views.map.events.OnScrollEvent;

import javax.inject.Inject;

public class MapCenterToPositionView extends BaseRelativeLayout
{

    @Inject
    protected GeoLocationManager geoLocationManager;
    @Inject
    protected NavigationGuideManager navigationGuideManager;

    @Inject
    protected Analytics analytics;

    protected NornetorMapView mapView = null;

    protected FloatingActionButton imgCenterToPosition;

    protected CenterToPositionListener listener;

    public MapCenterToPositionView(Context context) {
        super(context);
    }

    public MapCenterToPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapCenterToPositionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Skipped in the layout editor; otherwise sets the initial icon from the GPS state.
     */
    public void init() {
        if (isInEditMode()) {
            return;
        }
        // The event is unused by the handler, so null is a valid argument here.
        onLocationManagerUpdate(null);
    }

    public void centerToPosition()
    {
        // Refreshes the icon from the current GPS state before acting on the tap.
        onLocationManagerUpdate(null);
        analytics.click("MapCenterToPosition");
        // GPS off shows the GPS-needed dialog. GPS on with no fix yet shows a notice. Only with a
        // known location does the map move.
        if (geoLocationManager.isGPSEnabled())
        {
            if (geoLocationManager.getCurrentLocation() == null) {
                Dialogs.notify(context, context.getString(R.string.no_gps_available_yet), context.getString(R.string.ensure_gps_available_to_display_your_current_position));
            } else {
                // Follow mode is only toggled when a map view is set and no navigation is running.
                if (mapView != null && !navigationGuideManager.isNavigationStarted()) {
                    // A tap while following turns follow mode off, then still recenters below.
                    if (mapView.isFollowingUserLocation()) {
                        mapView.disableFollowUserLocation();
                    } else {
                        // When the map center is already less than 1 distanceTo unit from the
                        // user, the tap turns on following and returns without recentering. So a
                        // first tap recenters, and a second tap starts following.
                        if (geoLocationManager.getCurrentLocationAsGeoPoint().distanceTo(mapView.getCurrentCenter()) < 1) {
                            mapView.enableFollowUserLocation();
                            updateUiButton();
                            return;
                        }
                    }
                }
                // A set listener takes the place of the bus event as the way to recenter.
                if (listener != null) {
                    listener.onCenterToPosition();
                } else {
                    bus.post(new CenterToCurrentLocationEvent());
                }
                updateUiButton();
            }
        }
        else
        {
            Dialogs.notifyGPSNeeded(context);
        }
    }

    @Subscribe
    public void onLocationManagerUpdate(LocationManagerProviderUpdateEvent event)
    {
        Logs.debug(this, "gps enabled: " + geoLocationManager.isGPSEnabled());
        // The event may be null, as it is from init and centerToPosition; only the GPS state and
        // the map are read.
        updateUiButton();
    }

    /**
     * Picks one of three icons: no-GPS, tracking when the map follows the user, or the plain
     * center icon. imgCenterToPosition must be bound before this runs.
     */
    public void updateUiButton() {
        if (geoLocationManager.isGPSEnabled()) {
            if (mapView != null && mapView.isFollowingUserLocation()) {
                imgCenterToPosition.setImageResource(R.drawable.btn_map_center_to_position_track);
            } else {
                imgCenterToPosition.setImageResource(R.drawable.btn_map_center_to_position);
            }
        } else {
            imgCenterToPosition.setImageResource(R.drawable.btn_map_center_to_position_no_gps);
        }
    }

    @Subscribe
    public void onMapScrolled(OnScrollEvent event) {
        // During navigation, scrolling never changes follow mode.
        if (mapView != null && !navigationGuideManager.isNavigationStarted()) {
            // Only user-made scrolls leave follow mode, so moves made by the map code keep
            // following on.
            if (event.isUserScroll) {
                mapView.disableFollowUserLocation();
                updateUiButton();
            }
        }
    }

    public interface CenterToPositionListener
    {
        void onCenterToPosition();
    }

    /**
     * Optional; when null, centerToPosition posts CenterToCurrentLocationEvent instead.
     */
    public void setListener(CenterToPositionListener listener)
    {
        this.listener = listener;
    }

    public void setMapView(NornetorMapView mapView) {
        // Without a map view, follow mode is never toggled and the icon never shows tracking.
        this.mapView = mapView;
    }
}
