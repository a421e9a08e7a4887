package fr.nornetor.core.navigation;

public interface NavigationFeedBackManager {

    void onNavigationStateUpdated(NavigationState pState);

    boolean isEnabled();  // Disabled by user in settings or not available on the smartphone

    void setMute(boolean pMuted);

    void startNavigation(NavigationState pState, boolean pIsAfterRecalculating);

    void stopNavigation();

    /**
     * Called when recalculating itinerary
     */
    void onNavigationRecalculate();

    /**
     * Prepares the feedback for the next section
     */
    void continueNavigationUsingNextSection();

    /**
     * In the in-memory implementation, true also allows the start-of-trip announcement to be
     * spoken again.
     */
    void reset(boolean pResetFirstSpeech);
}
