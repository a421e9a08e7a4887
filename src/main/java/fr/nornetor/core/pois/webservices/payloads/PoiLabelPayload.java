/*
 * Holds one POI label as received from the web service and converts it into a PoiLabel. The
 * created string is parsed as a date, and spaces in code become underscores.
 */
package fr.nornetor.core.pois.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.pois.PoiLabel;

public class PoiLabelPayload {

    // Get
    public long id;
    public String created;
    public String title;
    public String description;
    public String code;
    public String icon;

    //
    // GET
    //

    public PoiLabel toPoiLabel() {
        PoiLabel poiLabel = new PoiLabel();

        poiLabel.id = id;
        poiLabel.created = DateTimePayload.toDateTime(created);
        poiLabel.title = title;
        poiLabel.description = description;
        // Each space becomes an underscore, for example "no parking" becomes "no_parking". A null
        // code stays null.
        poiLabel.code = (code != null) ? code.replace(" ", "_") : null;
        poiLabel.icon = icon;

        return poiLabel;
    }
}
