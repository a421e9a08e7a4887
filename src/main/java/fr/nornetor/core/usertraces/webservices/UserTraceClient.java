package fr.nornetor.core.usertraces.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.usertraces.UserTrace;

import java.util.List;

/**
 * Server access for user traces. Results and errors arrive asynchronously through the callbacks.
 */
public interface UserTraceClient {
	
	/**
	 * Send a trace to the server
	 * 
	 * @param trace to be send
	 */
	void send(UserTrace trace, final NornetorCallback<UserTrace> callback);

	/**
	 * Fetches the traces of the connected user.
	 */
	void getUserTraces(final NornetorCallback<List<UserTrace>> callback);
}
