/*
 * Holds the server's JSON array of traces and converts it into UserTrace models, keeping their
 * order and skipping any entry that converts to null.
 */
package fr.nornetor.core.usertraces.webservices.payloads;

import fr.nornetor.core.usertraces.UserTrace;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class UserTraceListPayload extends ArrayList<UserTracePayload> {

	public List<UserTrace> toUserTraces() {
		List<UserTrace> traces = new ArrayList<UserTrace>();
		for(UserTracePayload tracePayload : this) {
			UserTrace trace = tracePayload.toUserTrace();
			if (trace != null) {
				traces.add(trace);
			}
		}
		return traces;
	}
}
