/*
 * Contract for loading agglomeration data at first launch and telling a listener when it is done.
 */
package fr.nornetor.core.geoagglos.managers;

public interface GeoAggloManager
{
    public void firstLaunch(GeoAggloManagerListener listener);

    void setAsReady();

    public interface GeoAggloManagerListener
    {
        public void onGeoAgglosLoaded();
    }

}
