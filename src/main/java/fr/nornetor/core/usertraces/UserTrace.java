package fr.nornetor.core.usertraces;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.engine.GeoLineString;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Recorded trace, stored through DBFlow and serialisable so it can be passed between components.
 */
public class UserTrace extends BaseModel implements Serializable
{
    /**
     * User trace id in the database
     */
    public long id;

    /**
     * User trace creation date
     */
    public DateTime created;

    /**
     * If trace has been linked with a route
     */
    public String computedRouteId;

    /**
     * User trace title
     */
    public String title;

    /**
     * User trace geographical object
     */
    public GeoLineString geometry;

    /**
     * User trace geographical speeds
     */
    public DoubleList speeds;

    /**
     * User trace geographical times
     */
    public DateTimeList datetimes;

    /**
     * User trace distance
     */
    public Double distance;

    /**
     * User trace start date/time
     */
    public DateTime startDateTime;

    /**
     * User trace end date/time
     */
    public DateTime endDateTime;

    /**
     * User trace duration
     */
    public long duration;

    /**
     * The id is not printed.
     */
    @Override
    public String toString() 
    {
        return "UserTrace{" +
                "created=" + created +
                ", computedRouteId='" + computedRouteId + '\'' +
                ", title='" + title + '\'' +
                ", geometry=" + geometry +
                ", speeds=" + speeds +
                ", datetimes=" + datetimes +
                ", distance=" + distance +
                ", startDateTime=" + startDateTime +
                ", endDateTime=" + endDateTime +
                ", duration=" + duration +
                ", isSynced=" + isSynced() +
                '}';
    }

    /**
     * A trace counts as synced once it has a creation date, so clearing created marks it unsynced.
     */
    public boolean isSynced()
    {
        return created != null;
    }
}
