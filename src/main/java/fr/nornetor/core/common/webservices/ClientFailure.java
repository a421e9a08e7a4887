/*
 * Converts a Retrofit error into a typed failure with a readable message. The checks run in a
 * fixed order: null error, then device connectivity, then network-kind causes, then the HTTP
 * status code. Instances are only built through the failureType factories. The constructor
 * replaces a null or empty message with the type name. isRetryable lets callers tell connectivity
 * and timeout failures apart from request or server errors.
 */
package fr.nornetor.core.common.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.utils.Internet;

import java.io.InterruptedIOException;
import java.net.SocketException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit.RetrofitError;

public class ClientFailure {
    public static enum Type {
        UNAUTHORIZED,
        BAD_REQUEST,
        CONFLICT,
        INTERNET_NOT_AVAILABLE,
        INTERNAL_SERVER_ERROR,
        FORBIDDEN,
        NOT_FOUND,
        SERVER_NOT_RESPONDING,
        UNKNOWN,
    }

    /**
     * Shared instance whose message is "UNKNOWN", because the factory passes an empty message.
     */
    public static ClientFailure UNKNOWN = ClientFailure.failureType(ClientFailure.Type.UNKNOWN);

    private Type type;

    /**
     * Only the connectivity and not-responding cases count as retryable; every HTTP status maps to
     * a non-retryable type.
     */
    public boolean isRetryable() {
        return type == Type.INTERNET_NOT_AVAILABLE || type == Type.SERVER_NOT_RESPONDING;
    }

    private ClientFailure(Type type, String message) {
        this.type = type;
        // For example, failureType(NOT_FOUND) stores the message "NOT_FOUND".
        this.message = (message == null || message.isEmpty()) ? type.name() : message;
    }

    private String message;

    public static ClientFailure failureType(Type type) {
        return failureType(type, "");
    }

    public static ClientFailure failureType(Type type, String message) {
        return new ClientFailure(type, message);
    }

    /**
     * Connectivity is checked before the error kind, so when the device is offline even an HTTP
     * 401 is reported as INTERNET_NOT_AVAILABLE. Only the first matching branch sets the result.
     */
    public static ClientFailure retrofit(Context context, RetrofitError error) {
        ClientFailure clientFailure;
        if (error == null) {
            clientFailure = ClientFailure.failureType(Type.UNKNOWN, "RetrofitError is NULL");

        } else if (!Internet.isAvailable(context)) {
            clientFailure = ClientFailure.failureType(Type.INTERNET_NOT_AVAILABLE);

        } else if (error.getKind() == RetrofitError.Kind.NETWORK) {

            Logs.error(ClientFailure.class, "network error");

            if (error.getCause() != null) {

                // Connect timeouts, interrupted I/O such as read timeouts, and socket errors all
                // become SERVER_NOT_RESPONDING, with the cause class name kept in the message for
                // logs.
                if (error.getCause() instanceof ConnectTimeoutException) {
                    clientFailure = ClientFailure.failureType(Type.SERVER_NOT_RESPONDING, "RetrofitError : " + error.getCause().getClass().getName());
                } else if (error.getCause() instanceof InterruptedIOException) {
                    // e.g. SocketTimeoutException
                    clientFailure = ClientFailure.failureType(Type.SERVER_NOT_RESPONDING, "RetrofitError : " + error.getCause().getClass().getName());
                }
                else if (error.getCause() instanceof SocketException) {
                    clientFailure = ClientFailure.failureType(Type.SERVER_NOT_RESPONDING, "RetrofitError : " + error.getCause().getClass().getName());
                } else {
                    // Any other network cause becomes UNKNOWN, so callers do not retry it.
                    clientFailure = ClientFailure.failureType(Type.UNKNOWN, "RetrofitError : kind is NETWORK but cause is not recognized : " + error.getCause().getClass().getName());
                }

            } else {
                clientFailure = ClientFailure.failureType(Type.UNKNOWN, "RetrofitError : kind is NETWORK cause is NULL");
            }

        } else if (error.getResponse() == null) {
            // Other kinds that carry no response cannot be mapped to a status, so they fall
            // through to UNKNOWN here.
            clientFailure = ClientFailure.failureType(Type.UNKNOWN, "RetrofitError : response is NULL");

        } else if (error.getResponse().getStatus() == 400) {
            // Only statuses 400, 401, 403, 404, 409 and 500 get their own type; the factory fills
            // in the type name as the message.
            clientFailure = ClientFailure.failureType(Type.BAD_REQUEST);

        } else if (error.getResponse().getStatus() == 403) {
            clientFailure = ClientFailure.failureType(Type.FORBIDDEN);

        } else if (error.getResponse().getStatus() == 404) {
            clientFailure = ClientFailure.failureType(Type.NOT_FOUND);

        } else if (error.getResponse().getStatus() == 409) {
            clientFailure = ClientFailure.failureType(Type.CONFLICT);

        } else if (error.getResponse().getStatus() == 401) {
            clientFailure = ClientFailure.failureType(Type.UNAUTHORIZED);

        } else if (error.getResponse().getStatus() == 500) {
            clientFailure = ClientFailure.failureType(Type.INTERNAL_SERVER_ERROR);

        } else {
            String status;
            if (error.getResponse() != null) {
                status = error.getResponse().getStatus() + "";
            } else {
                status = "Status unknown";
            }
            // For example, a 502 response yields "Unknown RetrofitError : 502" followed directly
            // by the Retrofit error message.
            clientFailure = ClientFailure.failureType(Type.UNKNOWN, "Unknown RetrofitError : " + status + error.getMessage());
        }

        return clientFailure;
    }

    public String getMessage() {
        return message;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        // Prints only the type; use getMessage for the details.
        return "type: " + type;
    }
}
