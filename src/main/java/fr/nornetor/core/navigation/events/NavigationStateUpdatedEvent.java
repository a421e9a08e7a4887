/*
 * Holds the navigation state passed to its constructor for event receivers.
 */
package fr.nornetor.core.navigation.events;

import fr.nornetor.core.navigation.NavigationState;

public class NavigationStateUpdatedEvent {
    public NavigationState state;
    public NavigationStateUpdatedEvent(NavigationState state) {
        this.state = state;
    }
}
