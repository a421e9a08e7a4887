package fr.nornetor.core.navigation;

/**
 * Adds nothing to NavigationFeedBackManager; its own type names the popup channel.
 */
public interface NavigationPopupFeedBackManager extends NavigationFeedBackManager {
}
