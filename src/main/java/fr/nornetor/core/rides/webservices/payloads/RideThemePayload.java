package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.rides.RideTheme;

/**
 * RideThemePayload
 */
public class RideThemePayload
{
    /**
     * RideTheme ID
     */
    public long id;

    /**
     * The title of the RideTheme
     */
    public String title;

    /**
     * Date and time of the RideTheme creation
     */
    public String created;

    /**
     * Date and time of the last update
     */
    public String updated;

    /**
     * Description
     */
    public String description;

    /**
     * tags
     */
    public String tags;

    /**
     * parent
     */
    public String parent;

    /**
     * Converts the RideThemePayload to RideTheme
     * @return the converted RideTheme
     */
    public RideTheme toRideTheme()
    {
        // Only the two dates are parsed; tags and parent are kept as the raw strings from the
        // payload.
        RideTheme rideTheme = new RideTheme();
        rideTheme.id = id;
        rideTheme.created = DateTimePayload.toDateTime(created);
        rideTheme.updated = DateTimePayload.toDateTime(updated);
        rideTheme.title = title;
        rideTheme.description = description;
        rideTheme.tags = tags;
        rideTheme.parent = parent;
        return rideTheme;
    }
}
