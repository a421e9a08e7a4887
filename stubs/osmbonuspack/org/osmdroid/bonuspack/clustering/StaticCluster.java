// Stand-in for osmbonuspack's clustering (not served), on osmdroid 5.2: the markers that GridMarkerClusterer puts in
// one grid cell, and the position the cluster is drawn at.
package org.osmdroid.bonuspack.clustering;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

import java.util.ArrayList;
import java.util.List;

public class StaticCluster {

    protected final List<Marker> mItems = new ArrayList<>();
    protected GeoPoint mCenter;

    public StaticCluster(GeoPoint center) {
        mCenter = center;
    }

    public boolean add(Marker item) {
        return mItems.add(item);
    }

    public int getSize() {
        return mItems.size();
    }

    public Marker getItem(int index) {
        return mItems.get(index);
    }

    public GeoPoint getPosition() {
        return mCenter;
    }
}
