package fr.nornetor.core.navigation;

/**
 * Adds nothing to NavigationFeedBackManager; its own type names the voice channel.
 */
public interface NavigationVoiceFeedBackManager extends NavigationFeedBackManager {
}
