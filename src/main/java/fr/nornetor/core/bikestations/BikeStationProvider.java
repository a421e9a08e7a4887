package fr.nornetor.core.bikestations;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row model for the BikeStationProvider table: the operator of a bike-sharing system. id is the
 * primary key.
 */
public class BikeStationProvider extends BaseModel {

    public long id;

    public int geoAgglo;

    public String name;

    public String logo;

    public String bssName;

}
