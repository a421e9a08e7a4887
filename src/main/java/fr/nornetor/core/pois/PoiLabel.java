package fr.nornetor.core.pois;

import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

/**
 * Row model for the PoiLabel table: a label a POI may carry. Its fields map one to one onto
 * columns, and id is the primary key.
 */
public class PoiLabel extends BaseModel {

    public Long id;

    public DateTime created;

    public String title;

    public String description;

    public String code;

    public String icon;

}
