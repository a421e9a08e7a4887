/*
 * Carries a user's riding parameters as public fields for web service exchange and converts them
 * to and from the domain UserParameters. The bike type, average speed and profile pass unchanged
 * in both directions. An unset payload field stays null for the bike type and profile and zero for
 * the speed.
 */
package fr.nornetor.core.user.webservices.payloads;

import fr.nornetor.core.itinerary.ItineraryBikeProfile;
import fr.nornetor.core.user.ItineraryBikeType;
import fr.nornetor.core.user.UserParameters;

@SuppressWarnings("unused")
public class UserParametersPayload {

    public ItineraryBikeType bikeType;
    public int averageSpeed;
    public ItineraryBikeProfile profile;

    /**
     * Null input returns null, so UserPayload can leave its parameters field empty when the user
     * has none.
     */
    public static UserParametersPayload fromUserParameters(UserParameters userParameters) {
        if (userParameters == null) {
            return null;
        } else {
            UserParametersPayload userParametersPayload = new UserParametersPayload();
            userParametersPayload.bikeType = userParameters.getBikeType();
            userParametersPayload.averageSpeed = userParameters.getAverageSpeed();
            userParametersPayload.profile = userParameters.getProfile();
            return userParametersPayload;
        }
    }

    /**
     * Builds a new domain object from the current field values, with the fields passed in
     * constructor order: bike type, average speed, profile.
     */
    public UserParameters toUserParameters() {
        return new UserParameters(bikeType, averageSpeed, profile);
    }

    @Override
    public String toString() {
        return "UserParametersPayload{" +
                "bikeType=" + bikeType +
                ", averageSpeed=" + averageSpeed +
                ", profile=" + profile +
                '}';
    }
}
