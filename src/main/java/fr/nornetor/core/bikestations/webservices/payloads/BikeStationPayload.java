/*
 * Wire form of a bike station. The constructor flattens a BikeStation into strings and plain
 * fields for sending, and toBikeStation rebuilds a model from a received payload. Dates pass
 * through DateTimePayload in both directions. The status enum travels as its name, and the
 * location travels as a GeoPointPayload, from which latitude and longitude are also derived.
 */
package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.utils.Strings;

public class BikeStationPayload {
	public long id;
	public String number;
	public String label;
	public String address;
	public String groupLabel;
	public GeoPointPayload location;
	public String created;
	public String updated;
	public int capacity;
	public int availableBikes;
	public int availablePlaces;
	public String status;
	public boolean isBonus;
	public boolean isPos;
	public String vlsProvider;

	/**
	 * Reads every field of the station; a null status throws a NullPointerException at the
	 * toString call.
	 */
	public BikeStationPayload(
		BikeStation station
	) {
		id = station.id;
		number = station.number;
		label = station.label;
		address = station.address;
		groupLabel = station.groupLabel;
		location = new GeoPointPayload(station.location);
		created = DateTimePayload.fromDateTime(station.created);
		updated = DateTimePayload.fromDateTime(station.updated);
		capacity = station.capacity;
		availableBikes = station.availableBikes;
		availablePlaces = station.availablePlaces;
		status = station.status.toString();
		isBonus = station.isBonus;
		isPos = station.isPos;
		// providerId is a String here, so it is copied as is and a null id stays null,
		// which toBikeStation then copies back unchanged.
		vlsProvider = station.providerId;
	}

	public BikeStation toBikeStation() {
		BikeStation bikeStation = new BikeStation();

		bikeStation.id = id;
		// A missing location leaves location, latitude and longitude all null instead of failing.
		bikeStation.location = location != null ? location.toGeoPoint() : null;
		bikeStation.latitude = bikeStation.location != null ? bikeStation.location.getLatitude() : null;
		bikeStation.longitude = bikeStation.location != null ? bikeStation.location.getLongitude() : null;
		// The sanitized label is computed from the same label that is stored two lines below, so
		// within this method both come from the same text.
		bikeStation.label_sanitized = Strings.normalize(label);
		bikeStation.number = number;
		bikeStation.label = label;
		bikeStation.address = address;
		bikeStation.groupLabel = groupLabel;
		bikeStation.created = DateTimePayload.toDateTime(created) ;
		bikeStation.updated = DateTimePayload.toDateTime(updated) ;
		bikeStation.capacity = capacity;
		bikeStation.availableBikes = availableBikes;
		bikeStation.availablePlaces = availablePlaces;
		// The status name is upper-cased before lookup, so a name that differs only in case from
		// an upper-case constant still matches. An unknown name throws IllegalArgumentException,
		// and a null one throws NullPointerException.
		bikeStation.status = BikeStation.Status.valueOf(status.toUpperCase());
		bikeStation.isBonus = isBonus;
		bikeStation.isPos = isPos;
		bikeStation.providerId = vlsProvider;

		return bikeStation;
	}
}
