/*
 * Serializable display options for a user. It has no setters, so values come only from the
 * two-argument constructor; the no-argument one leaves 0 and false.
 */
package fr.nornetor.core.user;

import java.io.Serializable;

public class UserOptions implements Serializable {
    private int nbResultsPerPage;
    private boolean displayAvailableSlots;

    public UserOptions() {
    }

    public UserOptions(int nbResultsPerPage, boolean displayAvailableSlots) {
        this.nbResultsPerPage = nbResultsPerPage;
        this.displayAvailableSlots = displayAvailableSlots;
    }

    public int getNbResultsPerPage() {
        return nbResultsPerPage;
    }

    public boolean isDisplayAvailableSlots() {
        return displayAvailableSlots;
    }


    @Override
    public String toString() {
        return "UserOptions{" +
                "nbResultsPerPage=" + nbResultsPerPage +
                ", displayAvailableSlots=" + displayAvailableSlots +
                '}';
    }
}
