/*
 * Carries no data, so a subscriber can match it by class alone.
 */
package fr.nornetor.core.navigation.events;

public class OnNavigationResumedEvent {

}
