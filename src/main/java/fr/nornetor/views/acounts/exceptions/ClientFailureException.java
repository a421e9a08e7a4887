/*
 * Builds an exception message from a ClientFailure: type X with message m gives "LoginFailed (X :
 * m)", and a null or empty message gives "LoginFailed (X)".
 */
package fr.nornetor.views.acounts.exceptions;

import com.google.common.base.Strings;

import fr.nornetor.core.common.webservices.ClientFailure;

public class ClientFailureException extends Exception {
    public ClientFailureException(ClientFailure clientFailure) {
        super("LoginFailed (" + clientFailure.getType() + (Strings.isNullOrEmpty(clientFailure.getMessage()) ? "" : " : " + clientFailure.getMessage()) + ")");
    }
}
