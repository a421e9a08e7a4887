/*
 * Maps a user place between its wire form and the UserPlace model in both directions. toUserPlace
 * parses the timestamp strings and the geo point into model types. fromUserPlace builds an
 * outgoing payload that carries only id, geo point, title, address and type, and leaves created
 * and updated null.
 */
package fr.nornetor.core.userplaces.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;

public class UserPlacePayload
{
    protected Long id;
    protected String created;
    protected String updated;
    protected String title;
    protected String address;
    protected GeoPointPayload geo_point;
    protected UserPlaceType type;

    /**
     * @return an instance of UserPlace from this payload.
     */
    public UserPlace toUserPlace()
    {
    	UserPlace place = new UserPlace();
        place .id = this.id;
        place.created = DateTimePayload.toDateTime(this.created);
        place.updated = DateTimePayload.toDateTime(this.updated);
        place.geoPoint = this.geo_point != null ? this.geo_point.toGeoPoint() : null;
        // With no geo point, latitude and longitude both fall back to -100 instead of staying
        // unset.
        place.latitude = place.geoPoint != null ? place.geoPoint.getLatitude() : -100;
        place.longitude = place.geoPoint != null ? place.geoPoint.getLongitude() : -100;
        place.title = this.title;
        place.address = this.address;
        place.type = this.type;

        return place;
    }

    /**
     * @return a {@link UserPlacePayload} object from the specified {@link UserPlace}
     */
    public static UserPlacePayload fromUserPlace(UserPlace place)
    {
        UserPlacePayload plp = new UserPlacePayload();
        // A zero id is sent as null: place.id 0 gives id null, while place.id 42 gives 42. place
        // must be non-null.
        plp.id = (place.id != 0)?place.id:null;
        // The geo point payload is built every time, even when place.geoPoint is null.
        plp.geo_point = new GeoPointPayload(place.geoPoint);
        plp.title = place.title;
        plp.address = place.address;
        plp.type = place.type;
        return plp;
    }

    @Override
	public String toString()
    {
		return "UserPlacePayload{" +
                "id='" + id + '\'' +
                ", created='" + created + '\'' +
                ", updated='" + updated + '\'' +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", geo_point=" + geo_point +
                ", type=" + type +
                '}';
	}
}
