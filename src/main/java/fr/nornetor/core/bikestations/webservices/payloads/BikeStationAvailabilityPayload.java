/*
 * JSON form of one station's live state. toBikeStationAvailability copies the id and the three
 * counts as they are, and parses status and updated into their model types.
 */
package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.common.webservices.payloads.DateTimePayload;

/**
 * Availability of one station; id is the station id.
 */
public class BikeStationAvailabilityPayload {
	public long id;
	public int capacity;
	public int availableBikes;
	public int availablePlaces;
	public String status;
	public String updated;

	/**
	 * A null status throws NullPointerException before the lookup. Otherwise the status is
	 * upper-cased and must then name a Status constant, or valueOf throws
	 * IllegalArgumentException. For example, "x" is looked up as "X".
	 */
	public BikeStationAvailability toBikeStationAvailability() {
		BikeStationAvailability availability = new BikeStationAvailability();

		availability.id = id;
		availability.capacity = capacity;
		availability.availableBikes = availableBikes;
		availability.availablePlaces = availablePlaces;
		// Read the same way as BikeStationPayload's status.
		availability.status = BikeStation.Status.valueOf(status.toUpperCase());
		// The updated text is turned into a DateTime by the shared DateTimePayload parser.
		availability.updated = DateTimePayload.toDateTime(updated);

		return availability;
	}
}
