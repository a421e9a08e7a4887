package fr.nornetor.core.navigation;

/**
 * Adds nothing to NavigationFeedBackManager; its own type names the vibration channel.
 */
public interface NavigationVibrationFeedBackManager extends NavigationFeedBackManager {
}
