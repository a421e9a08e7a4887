/*
 * Map overlay holding a CompassOrientationView that shows only the direction arrow, drawn with the
 * map's compass drawable. The compass runs only while the view is visible and the
 * show_compass_on_map preference is on.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.compass.CompassOrientationView;

public class MapCompassView extends BaseRelativeLayout
{

    protected CompassOrientationView viewCompassOrientation;
    protected ViewGroup layCompass;

    public MapCompassView(Context context) {
        super(context);
    }

    public MapCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapCompassView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        if (isInEditMode()) {
            return;
        }

        // The arrow style is set only when the compass feature is available for this context;
        // otherwise the orientation view keeps its own settings.
        if (AppFeature.COMPASS.isAvailable(context))
        {
            viewCompassOrientation.showBackground(false);
            viewCompassOrientation.showDirection(true);
            viewCompassOrientation.showNorth(false);
            viewCompassOrientation.setDirectionResource(R.drawable.bt_compass_map);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Visibility is read back after the super call, so start follows the applied value.
        // Hidden, gone or preference off all stop the compass.
        if (getVisibility() == View.VISIBLE && Prefs.getBoolean(context, "show_compass_on_map")) {
            viewCompassOrientation.start();
        } else {
            viewCompassOrientation.stop();
        }
    }
}
