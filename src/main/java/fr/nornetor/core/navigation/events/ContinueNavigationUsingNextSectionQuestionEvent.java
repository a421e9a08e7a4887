/*
 * Carries one navigation state, set by the constructor, to whatever receives this event.
 */
package fr.nornetor.core.navigation.events;

import fr.nornetor.core.navigation.NavigationState;

public class ContinueNavigationUsingNextSectionQuestionEvent {
    public NavigationState state;
    public ContinueNavigationUsingNextSectionQuestionEvent(NavigationState state) {
        this.state = state;
    }
}
