/*
 * A row holder for the GeoAgglo table: the adapter reads and writes these public fields directly,
 * with id as the sole primary key and booleans stored as 0 or 1.
 */
package fr.nornetor.core.geoagglos;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;

/**
 * Geo city information
 * <p>
 * A {@code GeoAgglo} is a metropolitan agglomeration.
 */
public class GeoAgglo extends BaseModel {

    public long id;

    public String shortName;

    public String longName;

    public Bounds area;

    public GeoPoint center;

    public boolean hasBss;

    public boolean hasRides;

    public boolean hasPublicTransport;

    public String logo;

    public String photo;

    public String stats;

    public int order;
}
