/*
 * Holds one POI category as received from the web service and converts it into a PoiCategory. The
 * created timestamp is parsed through DateTimePayload, and spaces in code become underscores. The
 * other fields are copied unchanged.
 */
package fr.nornetor.core.pois.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.pois.PoiCategory;

public class PoiCategoryPayload {

    // Get
    public long id;
    public String creator;
    public String created;
    public String title;
    public String description;
    public String code;
    public String tags;
    public String parent;

    //
    // Get
    //

    public PoiCategory toPoiCategory() {
        PoiCategory poiCategory = new PoiCategory();

        poiCategory.id = id;
        poiCategory.creator = creator;
        // The created string is parsed into a DateTime by DateTimePayload.
        poiCategory.created = DateTimePayload.toDateTime(created);
        poiCategory.title = title;
        poiCategory.description = description;
        // Each space becomes an underscore, so "bike shop" becomes "bike_shop". A null code stays
        // null.
        poiCategory.code = (code != null) ? code.replace(" ", "_") : null;
        poiCategory.tags = tags;
        poiCategory.parent = parent;

        return poiCategory;
    }
}
