/*
 * Serializable itinerary settings for a user. The getters give defaults for unset values,
 * TRADITIONAL for bikeType and MEDIAN for profile, while the stored fields can stay null.
 */
package fr.nornetor.core.user;

import fr.nornetor.core.itinerary.ItineraryBikeProfile;

import java.io.Serializable;

public class UserParameters implements Serializable {
    private ItineraryBikeType bikeType;
    /**
     * No default is applied: an unset speed reads as 0.
     */
    private int averageSpeed;
    private ItineraryBikeProfile profile;



    public UserParameters() {
    }

    public UserParameters(ItineraryBikeType bikeType, int averageSpeed, ItineraryBikeProfile profile) {
        this.bikeType = bikeType;
        this.averageSpeed = averageSpeed;
        this.profile = profile;
    }


    public ItineraryBikeType getBikeType() {
        return bikeType != null ? bikeType : ItineraryBikeType.TRADITIONAL;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public void setBikeType(ItineraryBikeType bikeType) {
        this.bikeType = bikeType;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public ItineraryBikeProfile getProfile() {
        return profile != null ? profile : ItineraryBikeProfile.MEDIAN;
    }

    public void setProfile(ItineraryBikeProfile profile) {
        this.profile = profile;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset values show as null rather than their defaults.
        return "UserParameters{" +
                "bikeType=" + bikeType +
                ", averageSpeed=" + averageSpeed +
                ", profile=" + profile +
                '}';
    }

    public UserParameters cloneParameters() {
        // Copies the raw fields, not the getters' results, so null stays null in the copy and
        // still reads as the default there.
        UserParameters userParameters = new UserParameters();
        userParameters.setAverageSpeed(averageSpeed);
        userParameters.setBikeType(bikeType);
        userParameters.setProfile(profile);
        return userParameters;
    }
}
