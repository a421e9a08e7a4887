/*
 * Adds navigation start, resume, pause and stop methods to VtmMapView; all four have empty bodies,
 * so calls do nothing.
 */
package fr.nornetor.views.map.vtm;

import android.content.Context;

public class VtmNavigationMapView extends VtmMapView {
  public VtmNavigationMapView(Context context) {
    super(context);
  }

  public void startNavigation() {}

  public void resumeNavigation() {}

  public void pauseNavigation() {}

  public void stopNavigation() {}
}
