package fr.nornetor.host;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowZoomButtonsController;

/**
 * The host's part for the map's zoom buttons: Robolectric's own shadow of ZoomButtonsController builds no buttons,
 * so the framework's setters, which osmdroid's MapView calls when its zoom controls are turned on, would meet none.
 * Registered for every run in robolectric.properties.
 */
@Implements(ZoomButtonsController.class)
public class ZoomButtonsControllerShadow extends ShadowZoomButtonsController {

    private boolean visible;

    @Implementation
    protected void setZoomInEnabled(boolean enabled) {
    }

    @Implementation
    protected void setZoomOutEnabled(boolean enabled) {
    }

    @Implementation
    protected void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Implementation
    protected boolean isVisible() {
        return visible;
    }

    @Implementation
    protected boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
