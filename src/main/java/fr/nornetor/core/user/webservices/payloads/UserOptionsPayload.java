/*
 * Carries a user's display options as a public-field object for web service exchange and converts
 * it to and from the domain UserOptions. fromUserOptions copies both values out through getters,
 * and toUserOptions passes them back through the two-argument constructor.
 */
package fr.nornetor.core.user.webservices.payloads;

import fr.nornetor.core.user.UserOptions;

@SuppressWarnings("unused")
public class UserOptionsPayload {

    public int nbResultsPerPage;
    public boolean displayAvailableSlots;

    public UserOptions toUserOptions() {
        return new UserOptions(nbResultsPerPage, displayAvailableSlots);
    }

    @Override
    public String toString() {
        return "UserOptionsPayload{" +
                "nbResultsPerPage=" + nbResultsPerPage +
                ", displayAvailableSlots=" + displayAvailableSlots +
                '}';
    }

    /**
     * A null domain object maps to a null payload, so a missing options block stays absent instead
     * of becoming an object with zero and false defaults.
     */
    public static UserOptionsPayload fromUserOptions(UserOptions userOptions) {
        if (userOptions == null) {
            return null;
        } else {
            UserOptionsPayload userOptionsPayload = new UserOptionsPayload();
            userOptionsPayload.displayAvailableSlots = userOptions.isDisplayAvailableSlots();
            userOptionsPayload.nbResultsPerPage = userOptions.getNbResultsPerPage();
            return userOptionsPayload;
        }
    }
}
