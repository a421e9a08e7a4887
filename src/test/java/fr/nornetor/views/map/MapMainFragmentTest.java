package fr.nornetor.views.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.events.OnMapSingleTapEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Browsing the map: a selected point of interest opens its panel, a tap on the map closes it; the layers dialog. */
@RunWith(RobolectricTestRunner.class)
public class MapMainFragmentTest {

    private final ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
    private final MainActivity_ activity = controller.get();

    /** Closed, the activity leaves the app's bus, which outlives the test. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private void post(Object event) {
        AppBusOtto.getInstance().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectedPoiOpensItsPanelAndATapClosesIt() {
        shadowOf(Looper.getMainLooper()).idle();
        Poi poi = new Poi();
        poi.title = "Fontaine";
        poi.geoPoint = new GeoPoint(45.76, 4.83);
        poi.latitude = 45.76;
        poi.longitude = 4.83;

        post(new OnPoiSelectedEvent(poi));
        View panel = activity.findViewById(R.id.viewSlidingPoi);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Fontaine", ((TextView) panel.findViewById(R.id.txt_title)).getText().toString());

        post(new OnMapSingleTapEvent());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void layerSwitchesKeepTheirPreferences() {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.img_layers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.check_show_parkings);
        boolean before = Prefs.getBoolean(activity, "show_parkings");

        dialog.findViewById(R.id.maps_layerscheckbox_view_ckb_layer).performClick();
        assertEquals(!before, Prefs.getBoolean(activity, "show_parkings"));
    }
}
