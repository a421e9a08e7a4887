/*
 * Shows a notice when the map's visible bounds fall inside one of a fixed set of zones, naming the
 * zone and offering a link to a store page. Setting new map bounds triggers the zone check. The
 * check either fills in and shows the notice and then schedules its hiding, or clears the current
 * zone and hides the notice.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.StringUtils;
import fr.nornetor.core.utils.Zone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

public class MapZoneDownloadAppView extends MapNotificationView {

    @ViewById
    protected TextView txtMessage;

    @ViewById
    protected TextView txtZoneName;

    protected boolean canReDisplay = true;

    /**
     * Zone currently on display; null means no notice is up, and displayAvailability acts only
     * while it is null.
     */
    protected Zone currentZone;
    protected Bounds currentMapBounds;

    public MapZoneDownloadAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    public void init(){
        Logs.debug(this, "init");


        super.init();
    }

    public void setCurrentMapBounds(Bounds currentMapBounds) {
        this.currentMapBounds = currentMapBounds;
        this.checkLocationForZonePromotion();
    }

    /**
     * check if location is inside a promotional zone
     */
    public void checkLocationForZonePromotion(){

        // Zones are tested in this fixed order and the first match wins, so bounds that overlap
        // two zones pick the earlier one, e.g. CAEN before PARIS.
        if (Zone.CAEN.contains(context, currentMapBounds)) {
            displayAvailability(Zone.CAEN);
        } else if (Zone.LYON.contains(context, currentMapBounds)) {
            displayAvailability(Zone.LYON);
        } else if (Zone.NANTES.contains(context, currentMapBounds)) {
            displayAvailability(Zone.NANTES);
        } else if (Zone.PARIS.contains(context, currentMapBounds)) {
            displayAvailability(Zone.PARIS);
        } else if (Zone.RENNES.contains(context, currentMapBounds)) {
            displayAvailability(Zone.RENNES);
        } else if (Zone.TOULOUSE.contains(context, currentMapBounds)) {
            displayAvailability(Zone.TOULOUSE);
        } else if (Zone.TOURAINE.contains(context, currentMapBounds)) {
            displayAvailability(Zone.TOURAINE);
        } else {
            // Clearing the zone here is what lets a later match show the notice again.
            currentZone = null;
            hide();
        }

    }

    public void displayAvailability(Zone zone){
        Logs.debug(this, "zone: " + zone);

        // Once a zone is set, later calls are ignored. Moving straight from one zone into another
        // therefore keeps the first zone's text until bounds outside every zone reset it.
        if (currentZone == null) {
            currentZone = zone;
            String zoneName = StringUtils.capitalize(currentZone.toReadableString(context));
            txtZoneName.setText(zoneName);
            txtMessage.setText(context.getString(R.string.Message_Promotional_Zone_Intro) + " " + zoneName);

            show();
            waitBeforeHide();
        }
    }

    @Click
    public void seeMore(){
        // toPackage supplies the identifier passed to AppUtils.goToStore.
        String uri = currentZone.toPackage();
        AppUtils.goToStore(context, uri);
    }
}
