package fr.nornetor.core.navigation;

/**
 * Adds nothing to NavigationFeedBackManager; its own type names the notification channel.
 */
public interface NavigationNotificationFeedBackManager extends NavigationFeedBackManager {
}
