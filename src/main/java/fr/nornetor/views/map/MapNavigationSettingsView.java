/*
 * Layout for the navigation-settings control: displayNavigationSettings logs a NavigationSettings
 * click and posts a ShowFragmentEvent carrying a new SettingsNavigationFragment_ on the inherited
 * bus, leaving the fragment display to the event's subscribers.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.settings.SettingsNavigationFragment_;

import javax.inject.Inject;

public class MapNavigationSettingsView
        extends BaseRelativeLayout
{

    @Inject
    protected Analytics analytics;

    public MapNavigationSettingsView(Context context) {
        super(context);
    }

    public MapNavigationSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationSettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        if (!isInEditMode()) {
        }
    }

    public void displayNavigationSettings() {
        analytics.click("NavigationSettings");
        // A fresh fragment is built on every call, so repeated clicks never reuse an earlier
        // instance.
        bus.post(new ShowFragmentEvent(SettingsNavigationFragment_.builder().build()));
    }

}
