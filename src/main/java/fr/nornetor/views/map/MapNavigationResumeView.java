/*
 * Layout for the resume-navigation control: a click is logged under the NavigationResume name and
 * turned into a ResumeNavigationEvent on the inherited bus for its subscribers to act on.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;

import javax.inject.Inject;

public class MapNavigationResumeView
        extends BaseRelativeLayout
{

    @Inject
    protected Analytics  analytics;

    public MapNavigationResumeView(Context context) {
        super(context);
    }

    public MapNavigationResumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationResumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
    }

    /**
     * User clicked on the resume navigation
     */
    public void resumeNavigation() {
        analytics.click("NavigationResume");
        bus.post(new ResumeNavigationEvent());
    }


}
