package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.common.webservices.payloads.GeoMultiLineStringPayload;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideSetComposition;

/**
 * RideSetPayload
 */
public class RideSetPayload
{
    /**
     * RideSet id
     */
    public long id;

    /**
     * The creator of the rideSet
     */
    public String creator;

    /**
     * Date and time of the RideSet creation
     */
    public String created;

    /**
     * Date and time of the last update
     */
    public String updated;

    /**
     * The title of the RideSet
     */
    public String title;

    /**
     * Icon of the RideSet
     */
    public String icon;

    /**
     * Description
     */
    public String description;

    /**
     * Color of the RideSet theme
     */
    public String theme_primary_color;

    /**
     * Color of the RideSet theme
     */
    public String theme_secondary_color;

    /**
     * Condensed geometry of the RideSet
     */
    public GeoMultiLineStringPayload geometry_condensed;

    /**
     * Publication status
     */
    public PublicationStatus publication_status;

    /**
     * Area wide of the RideSet
     */
    public AreaWide area_wide;

    /**
     * List of RideSetCompositions
     */
    public RideSetCompositionListPayload rides;

    /**
     * Converts the RideSetPayload to RideSet
     * @return the converted RideSet
     */
    public RideSet toRideSet()
    {
        RideSet rideSet = new RideSet();
        rideSet.id = id;
        rideSet.creator = creator;
        rideSet.created = DateTimePayload.toDateTime(created);
        rideSet.updated = DateTimePayload.toDateTime(updated);
        rideSet.title = title;
        rideSet.description = description;
        rideSet.themePrimaryColor = theme_primary_color;
        rideSet.themeSecondaryColor = theme_secondary_color;
        rideSet.icon = icon;
        rideSet.areaWide = area_wide;
        // geometry_condensed and rides are dereferenced without a null check, so the payload must
        // carry both for this conversion to work.
        rideSet.geometryCondensed = geometry_condensed.toGeoMultiLineString();
        rideSet.publicationStatus = publication_status;
        rideSet.rides = rides.toRideSetCompositions();
        // We add all the rides id to the ridesId list
        rideSet.ridesId = new IdList();
        // ridesId follows the order of rides and keeps duplicate ride ids; each int id is widened
        // to long to fit the IdList.
        for(RideSetComposition rideSetComposition : rideSet.rides)
        {
            rideSet.ridesId.add((long)rideSetComposition.rideId);
        }
        return rideSet;
    }
}
