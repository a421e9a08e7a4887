/*
 * Login-specific ClientFailureException that reuses the parent's message built from the
 * ClientFailure.
 */
package fr.nornetor.views.acounts.exceptions;

import fr.nornetor.core.common.webservices.ClientFailure;

public class LoginFailedException extends ClientFailureException {
    public LoginFailedException(ClientFailure clientFailure) { super(clientFailure); }
}
