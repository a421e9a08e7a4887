package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.user.UserParameters;

/**
 * Carries the parameters returned by the server once updated.
 */
public class UpdateUserParametersSuccessEvent {

    public UserParameters userParameters;

    public UpdateUserParametersSuccessEvent(UserParameters userParameters) {
        this.userParameters = userParameters;
    }

}
