/*
 * Converts a list of user bike station payloads into UserBikeStation models and drops any payload
 * whose conversion returns null, so the result can be shorter than the list but keeps its order.
 */
package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.UserBikeStation;

import java.util.ArrayList;
import java.util.List;

public class UserBikeStationListPayload extends ArrayList<UserBikeStationPayload> {

	public List<UserBikeStation> toUserBikeStations() {
		List<UserBikeStation> models = new ArrayList<>();

		// Convert each UserBikeStation
		for (UserBikeStationPayload payload : this) {
			UserBikeStation userBikeStation = payload.toUserBikeStation();

			// Only add valid UserBikeStation
			if (userBikeStation != null) {
				models.add(userBikeStation);
			}
		}

		return models;
	}
}
