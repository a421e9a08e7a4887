/*
 * Plain row model for the RideTheme table; the adapter reads and writes these public fields
 * directly, each nullable.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

public class RideTheme extends BaseModel {

    public Long id;

    public DateTime created;

    public DateTime updated;

    public String title;

    public String description;

    public String tags;

    public String parent;

}
