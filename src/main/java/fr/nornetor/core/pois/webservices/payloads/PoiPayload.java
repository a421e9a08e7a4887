/*
 * Holds one POI as received from the web service and converts it into a Poi. Snake_case fields
 * such as geo_point, url_details and reference_id map onto camelCase Poi fields. Timestamps are
 * parsed through DateTimePayload. The geo point supplies both separate coordinates and a GeoPoint
 * object, and photos are converted through their own payload. Missing category and label lists are
 * replaced by empty IdLists, so those two Poi fields are never null. A missing geo_point or photos
 * leaves the matching Poi fields null.
 */
package fr.nornetor.core.pois.webservices.payloads;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.common.webservices.payloads.PhotoListPayload;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.pois.Poi;

public class PoiPayload {

    // Get
    public long id;
    public IdList categories;
    public IdList labels;
    public GeoPointPayload geo_point;
    public String created;
    public String creator;
    public String title;
    public String description;
    public String address;
    public String city;
    public String phone;
    public String email;
    public String web;
    public String tags;
    public PublicationStatus publication_status;
    public PhotoListPayload photos;
    public String url_details;
    public String updated;
    public boolean is_imported;
    public String reference_id;


    //
    // Get
    //

    public Poi toPoi() {
        Poi poi = new Poi();

        poi.id = id;
        // Latitude and longitude are null when geo_point is absent. toGeoPoint is called again for
        // each field that uses it.
        poi.latitude = (geo_point != null) ? geo_point.toGeoPoint().getLatitude() : null;
        poi.longitude = (geo_point != null) ? geo_point.toGeoPoint().getLongitude() : null;
        poi.created = DateTimePayload.toDateTime(created);
        poi.updated = DateTimePayload.toDateTime(updated);
        poi.creator = creator;
        poi.title = title;
        poi.description = description;
        poi.geoPoint = (geo_point != null) ? geo_point.toGeoPoint() : null;
        poi.address = address;
        poi.phone = phone;
        poi.email = email;
        poi.web = web;
        poi.city = city;
        poi.urlDetails = url_details;
        poi.referenceId = reference_id;
        poi.publicationStatus = publication_status;
        poi.isImported = is_imported;
        poi.tags = tags;
        // Photos are converted only when present; otherwise the field stays null.
        poi.photos = (photos != null) ? photos.toPhotos() : null;
        // An empty IdList replaces a missing list, so code reading poi.categories or poi.labels
        // needs no null check.
        poi.categories = (categories != null) ? categories : new IdList();
        poi.labels = (labels != null) ? labels : new IdList();

        return poi;
    }
}
