package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.common.webservices.payloads.GeoMultiLineStringPayload;
import fr.nornetor.core.common.webservices.payloads.MediaListPayload;
import fr.nornetor.core.common.webservices.payloads.PhotoListPayload;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideDifficulty;
import fr.nornetor.core.utils.Strings;

/**
 * RidePayload
 *
 */
public class RidePayload
{
    /**
     * Ride id
     */
    public long id;

    /**
     * The title of the ride
     */
    public String title;

    /**
     * The creator of the ride
     */
    public String creator;

    /**
     * Date and time of the ride creation
     */
    public String created;

    /**
     * Date and time of the last update
     */
    public String updated;

    /**
     * Reference id
     */
    public String reference_id;

    /**
     * Condensed geometry of the ride
     */
    public GeoMultiLineStringPayload geometry_condensed;

    /**
     * Description
     */
    public String description;

    /**
     * Publication status
     */
    public PublicationStatus publication_status;

    /**
     * True if start and end are the same
     */
    public boolean is_loop;

    /**
     * True if the ride is highlighted
     */
    public boolean is_highlighted;

    /**
     * Ride difficulty
     */
    public RideDifficulty difficulty;

    /**
     * Distance
     */
    public int distance;

    /**
     * Route from A to B
     */
    public String route_atob;

    /**
     * Route from B to A
     */
    public String route_btoa;

    /**
     * Url of the details pages
     */
    public String url_details;

    /**
     * Color of the ride theme
     */
    public String theme_primary_color;

    /**
     * Color of the ride theme
     */
    public String theme_secondary_color;

    /**
     * Icon of the ride
     */
    public String icon;

    /**
     * Area wide of the ride
     */
    public AreaWide area_wide;

    /**
     * Title of the A point
     */
    public String geo_point_a_title;

    /**
     * A point of the ride
     */
    public GeoPointPayload geo_point_a;

    /**
     * Title of the B point
     */
    public String geo_point_b_title;

    /**
     * B point of the ride
     */
    public GeoPointPayload geo_point_b;

    /**
     * Center point of the ride
     */
    public GeoPointPayload geo_point_center;


    /**
     * Theme and POI ids are handed to the Ride as the same IdList objects, not new lists.
     */
    public IdList themes;

    public IdList pois;

    /**
     * List of the ride steps
     */
    public RideStepListPayload steps;

    /**
     * List of images
     */
    public PhotoListPayload photos;

    /**
     * List of medias
     */
    public MediaListPayload medias;

    /**
     * Converts the ridePayload to Ride
     * @return the converted Ride
     */
    public Ride toRide()
    {
        Ride ride = new Ride();
        // The center point falls back to the A point when no center is given
        GeoPoint tmpGeoPoint = null;
        if(geo_point_center != null)
        {
            tmpGeoPoint = geo_point_center.toGeoPoint();
        }
        else if(geo_point_a != null)
        {
            tmpGeoPoint = geo_point_a.toGeoPoint();
        }
        ride.id = id;
        // -100 lies outside the valid latitude and longitude ranges, so it marks a missing point;
        // the center uses the fallback chosen above.
        ride.latitude_center = tmpGeoPoint != null ? tmpGeoPoint.getLatitude() : -100;
        ride.longitude_center = tmpGeoPoint != null ? tmpGeoPoint.getLongitude() : -100;
        // Each coordinate pair depends only on its own payload point, so a ride with no A point
        // gets -100 for both A coordinates.
        ride.latitude_a = geo_point_a != null ? geo_point_a.toGeoPoint().getLatitude() : -100;
        ride.longitude_a = geo_point_a != null ? geo_point_a.toGeoPoint().getLongitude() : -100;
        ride.latitude_b = geo_point_b != null ? geo_point_b.toGeoPoint().getLatitude() : -100;
        ride.longitude_b = geo_point_b != null ? geo_point_b.toGeoPoint().getLongitude() : -100;
        // The normalized title is kept next to the raw title, which is assigned below unchanged.
        ride.title_sanitized = Strings.normalize(title);
        ride.creator = creator;
        ride.created = DateTimePayload.toDateTime(created);
        ride.updated = DateTimePayload.toDateTime(updated);
        ride.reference_id = reference_id;
        // A missing geometry becomes an empty GeoMultiLineString rather than null, so the Ride
        // always has a geometry object.
        ride.geometry_condensed = geometry_condensed != null ? geometry_condensed.toGeoMultiLineString() : new GeoMultiLineString();
        ride.difficulty = difficulty;
        ride.distance = distance;
        ride.title = title;
        ride.description = description;
        ride.publication_status = publication_status;
        ride.is_loop = is_loop;
        ride.is_highlighted = is_highlighted;
        ride.url_details = url_details;
        ride.theme_primary_color = theme_primary_color;
        ride.theme_secondary_color = theme_secondary_color;
        ride.icon = icon;
        ride.area_wide = area_wide;
        ride.geo_point_a_title = geo_point_a_title;
        // Unlike the coordinates, the point objects stay null when the payload has no point.
        ride.geo_point_a = geo_point_a != null ? geo_point_a.toGeoPoint() : null;
        ride.geo_point_b_title = geo_point_b_title;
        ride.geo_point_b = geo_point_b != null ? geo_point_b.toGeoPoint() : null;
        // This is the same center chosen above, so with no center it is the A point, and null when
        // both are missing.
        ride.geo_point_center = tmpGeoPoint;
        ride.route_atob = route_atob;
        ride.route_btoa = route_btoa;
        ride.themes = themes;
        ride.pois = pois;
        // Steps, photos and medias stay null when absent, unlike the geometry.
        ride.steps = steps != null ? steps.toRideSteps() : null;
        ride.photos = photos != null ? photos.toPhotos() : null;
        ride.medias = medias != null ? medias.toMedias() : null;
        return ride;
    }
}
