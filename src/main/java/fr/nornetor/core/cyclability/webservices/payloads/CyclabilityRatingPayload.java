/*
 * Serializable mirror of a rating with snake_case fields, convertible both ways with
 * CyclabilityRating. The constructor that takes a CyclabilityRating fills it for sending and
 * copies id as a string. toCyclabilityRating rebuilds a rating, parsing id back to a long and
 * converting the created and updated strings through DateTimePayload.
 */
package fr.nornetor.core.cyclability.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;

import java.io.Serializable;

public class CyclabilityRatingPayload implements Serializable {
    public String id;
    public String osm_id;
    public int rating;
    public String created;
    public String creator;
    public String updated;
    public String osm_name;
    public String osm_type;
    public GeoPointPayload geo_point;
    public String linestring;
    public String comment;

    public CyclabilityRatingPayload()
    {

    }

    public CyclabilityRatingPayload(CyclabilityRating rating) {
        // The numeric id becomes its decimal string, so 42 gives "42". created, creator and
        // updated are left null here.
        id = rating.id + "";
        osm_id = rating.osmId;
        this.rating = rating.rating;
        osm_name = rating.osmName;
        osm_type = rating.osmType;
        geo_point = new GeoPointPayload(rating.geo_point);
        linestring = rating.linestring;
        comment = rating.comment;
    }

    public CyclabilityRating toCyclabilityRating() {
        CyclabilityRating _rating = new CyclabilityRating();
        // Long.parseLong throws NumberFormatException when id is null or not a number, so a
        // payload built with the empty constructor cannot be converted until id is set. A null
        // geo_point throws at toGeoPoint below.
        _rating.id = Long.parseLong(id);
        _rating.rating = rating;

        _rating.creator = creator;
        _rating.created = DateTimePayload.toDateTime(created);
        _rating.updated = DateTimePayload.toDateTime(updated);
        _rating.osmId = osm_id;
        _rating.osmName = osm_name;
        _rating.osmType = osm_type;
        _rating.geo_point = geo_point.toGeoPoint();
        _rating.linestring = linestring;

        _rating.comment = comment;

        return _rating;
    }

    @Override
    public String toString() {
        // id is left out of this output.
        return "CyclabilityRatingPayload{" +
                "osm_id=" + osm_id +
                ", rating=" + rating +
                ", created='" + created + '\'' +
                ", creator='" + creator + '\'' +
                ", updated='" + updated + '\'' +
                ", osm_name='" + osm_name + '\'' +
                ", osm_type='" + osm_type + '\'' +
                ", geo_point=" + geo_point +
                ", linestring='" + linestring + '\'' +
                ", comment='" + comment + '\'' +
                '}';
    }
}
