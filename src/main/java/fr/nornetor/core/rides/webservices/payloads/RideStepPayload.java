package fr.nornetor.core.rides.webservices.payloads;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.webservices.payloads.MediaListPayload;
import fr.nornetor.core.common.webservices.payloads.PhotoListPayload;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.rides.RideStep;

/**
 * RideStepPayload
 */
public class RideStepPayload
{
    /**
     * Ride step id
     */
    public long id;

    /**
     * Copied to the step as is.
     */
    public long poiId;

    /**
     * The title of the ride step
     */
    public String title;

    /**
     * The description text of the ride step
     */
    public String description;

    /**
     * The geographic point of the ride step
     */
    public GeoPointPayload geo_point;

    /**
     * List of the ride step images
     */
    public PhotoListPayload photos;

    /**
     * List of the ride step medias
     */
    public MediaListPayload medias;

    /**
     * Date and time of the  ride step creation
     */
    public String created;

    /**
     * Date and time of the last  ride step update
     */
    public String updated;

    /**
     * Order of the ride step in the Ride
     */
    public int order;

    /**
     * Converts the RideStepPayload to RideStep
     * @return the converted RideStep
     */
    public RideStep toRideStep()
    {
        RideStep step = new RideStep();
        // Any exception while copying is caught, so the step keeps the fields set before the
        // failure and the ones after keep their defaults.
        try
        {
            step.id = id;
            step.order = order;
            step.title = title;
            step.description = description;
            // A null geo_point leaves the step without a geographic point.
            step.geoPoint = geo_point != null ? geo_point.toGeoPoint() : null;
            step.poiId = poiId;
            step.created = created;
            step.updated = updated;
            step.photos = photos != null ? photos.toPhotos() : null;
            step.medias = medias != null ? medias.toMedias() : null;

        }catch (Exception ex)
        {
            // Only the id and title are logged, to identify which step failed.
            Logs.error(this, "" + id + " " + title);
            ex.printStackTrace();
        }
        // A RideStep is always returned, even when the copy failed part way.
        return step;
    }
}
