/*
 * Map view contract extended with calls to start, stop, pause and resume navigation.
 */
package fr.nornetor.views.map;

public interface NornetorNavigationMapView extends NornetorMapView {
    void startNavigation();

    void stopNavigation();

    void resumeNavigation();

    void pauseNavigation();
}
