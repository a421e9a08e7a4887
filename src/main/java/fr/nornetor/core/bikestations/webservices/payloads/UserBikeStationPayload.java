package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.common.webservices.payloads.DateTimePayload;

public class UserBikeStationPayload {

	/* Champs */
	protected long   bike_station_id;
	protected String created;

	/* Constructeurs */
	public UserBikeStationPayload() {
		// Nothing to do
	}

	/**
	 * Returns a UserBikeStation represented by this payload
	 * @return the UserBikeStation represented by this payload
	 */
	public UserBikeStation toUserBikeStation()
	{
		UserBikeStation userBikeStation = new UserBikeStation();

		userBikeStation.idBikeStation = this.bike_station_id;
		// created is parsed from the payload text; toUserBikeStation shown here never returns
		// null.
		userBikeStation.created = DateTimePayload.toDateTime(this.created);

		return userBikeStation;
	}


	/**
	 * Builds the outgoing form. Only the station id is copied; created is left null.
	 */
	public static UserBikeStationPayload fromUserBikeStation(UserBikeStation userBikeStation)
	{
		UserBikeStationPayload valetPayload = new UserBikeStationPayload();
		valetPayload.bike_station_id      = userBikeStation.idBikeStation;

		return valetPayload;
	}
}
