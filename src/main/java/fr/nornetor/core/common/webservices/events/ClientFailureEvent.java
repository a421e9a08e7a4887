package fr.nornetor.core.common.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;

/**
 * Base of every failure event: holds the ClientFailure of the failed web service call.
 */
public class ClientFailureEvent {

    private ClientFailure failure;

    public ClientFailureEvent(ClientFailure failure) {
        this.failure = failure;
    }

    public ClientFailure getFailure() {
        return failure;
    }

}
