/*
 * Fills a POI's information page and acts on that POI. setPoi stores the POI and calls
 * loadInformations at once. That method resolves the POI's category ids through the category
 * repository and passes the result to displayInformations, which sets the title, description and
 * category text. setPoi therefore needs the repository injected and the three text views bound
 * beforehand. The remaining methods open the POI's website, call its phone number or request an
 * itinerary to it.
 */
package fr.nornetor.views.pois.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;

import java.util.List;

import javax.inject.Inject;

/**
 * Information page for one point of interest: its title, description and its own categories.
 */
public class PoiDetailsInformationPageView extends BaseRelativeLayout {
    @Inject
    protected GeoLocationManager geoLocationManager;
    protected @Inject PoiRepository poiRepository;
    protected @Inject PoiCategoryRepository poiCategoryRepository;

    protected Poi poi;

    protected TextView txtTitle;
    protected TextView txtDescription;
    protected TextView txtCategories;

    public PoiDetailsInformationPageView(Context context) {
        super(context);
    }

    public PoiDetailsInformationPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PoiDetailsInformationPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        Logs.info(this, "init");
    }

    public void loadInformations() {
        displayInformations(poiCategoryRepository.getFromIds(poi.categories));
    }

    public void displayInformations(List<PoiCategory> poiCategories) {
        txtTitle.setText(poi.title);
        txtDescription.setText(poi.description);

        // Titles are joined with ", ", and the separator is added only once the text is non-empty:
        // Museum then Park gives "Museum, Park"; an empty list leaves the field blank.
        String categories = "";
        for (PoiCategory poiCategory : poiCategories) {
            categories += (!Strings.isNullOrEmpty(categories) ? ", " : "") + poiCategory.title;
        }
        txtCategories.setText(categories);
    }

    public void showWebsite() {
        if (poi.hasWebsite()) {
            Urls.goTo(context, poi.web);
        }
    }

    public void callPoi() {
        if (poi.hasPhoneNumber()) {
            // ACTION_CALL places the call directly rather than opening the dialer, which Android
            // only allows with the CALL_PHONE permission.
            Intent browserIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+poi.phone));
            context.startActivity(browserIntent);
        }
    }

    public void goToPoi() {
        // The arrival carries the POI id as well as its name and position; the itinerary fragment
        // is shown by posting an event on the inherited bus.
        GeoAddress arrival = new GeoAddress(poi.title, poi.geoPoint);
        arrival.setIdPoi(poi.id);
        bus.post(new ShowRootPlusFragmentEvent(ItineraryFragment_.builder().arrival(arrival).build()));
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
        loadInformations();
    }
}
