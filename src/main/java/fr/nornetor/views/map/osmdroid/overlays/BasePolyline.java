/*
 * Base map polyline that injects its event bus from the context's graph, registers on the bus at
 * construction and unregisters on detach, and offers a stroke width chosen by screen density.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.util.DisplayMetrics;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;

public abstract class BasePolyline extends Polyline{

    @Inject
    protected AppBus bus;

    public BasePolyline(Context context) {
        super(context);
        // Injection must come before register, because bus is null until then.
        GraphRetriever.from(context).inject(this);
        bus.register(this);
    }

    @Override
    public void onDetach(MapView mapView) {
        bus.unregister(this);
        super.onDetach(mapView);
    }

    /**
     * Picks a width by exact densityDpi match only: low gives 6, medium 7, high 8 and xhigh 10,
     * and any other value falls to 12; for example, densityDpi 480 returns 12.
     */
    public float getSizeForConfiguration(Context context){
        int density = context.getResources().getDisplayMetrics().densityDpi;
        float strokeWidth;
        switch(density)
        {
            case DisplayMetrics.DENSITY_LOW:
                Logs.debug(this, "Low Density");
                strokeWidth = 6;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                strokeWidth = 7;
                Logs.debug(this, "Medium Density");
                break;
            case DisplayMetrics.DENSITY_HIGH:
                strokeWidth = 8;
                Logs.debug(this, "High Density");
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                strokeWidth = 10;
                Logs.debug(this, "High Density");
                break;
            default:
                strokeWidth = 12;
                Logs.debug(this, "Other");
                break;

        }
        return strokeWidth;
    }
}
