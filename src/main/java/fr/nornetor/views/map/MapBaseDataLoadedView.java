/*
 * A map notification view whose init only logs the call and then runs the inherited notification
 * setup.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mathieudebrito.utils.Logs;

public class MapBaseDataLoadedView extends MapNotificationView
{
    public MapBaseDataLoadedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init()
    {
        Logs.method(this);
        super.init();
    }
}
