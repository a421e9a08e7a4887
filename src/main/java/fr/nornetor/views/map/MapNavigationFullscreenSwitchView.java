/*
 * Shows a floating button with the fullscreen icon that init sets. When showFullscreen is called,
 * the view records an analytics click and posts ShowNavigationFullscreenEvent on the bus. The
 * subclass wires the button's click to showFullscreen.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import com.melnykov.fab.FloatingActionButton;

import fr.nornetor.R;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.map.events.ShowNavigationFullscreenEvent;

import javax.inject.Inject;

public class MapNavigationFullscreenSwitchView extends BaseRelativeLayout {

    /**
     * Filled by Dagger member injection through the inject adapter; showFullscreen needs it set.
     */
    @Inject protected Analytics analytics;

    protected FloatingActionButton imgNavigationFullscreenSwitch;

    public MapNavigationFullscreenSwitchView(Context context) {
        super(context);
    }

    public MapNavigationFullscreenSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationFullscreenSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        imgNavigationFullscreenSwitch.setImageResource(R.drawable.ic_fullscreen_white_24dp);
    }

    public void showFullscreen() {
        analytics.click("NavigationFullscreen");
        bus.post(new ShowNavigationFullscreenEvent());
    }

}
