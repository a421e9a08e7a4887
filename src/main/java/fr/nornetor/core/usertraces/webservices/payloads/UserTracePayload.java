/*
 * Mirrors the server's JSON form of a user trace, with snake_case field names matching the wire
 * keys, and converts it to and from the UserTrace model. Dates travel as strings and go through
 * DateTimePayload in both directions, while geometry goes through GeoLineStringPayload.
 */
package fr.nornetor.core.usertraces.webservices.payloads;

import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.common.webservices.payloads.GeoLineStringPayload;
import fr.nornetor.core.usertraces.UserTrace;

import org.joda.time.DateTime;

public class UserTracePayload {
public long id;
	
	public String created;
	public String computed_route_id;
	public String title;
	public GeoLineStringPayload geometry; 
	public long distance;
	public long duration;

	public String start_datetime;
	public String end_datetime;
	
	public Double[] speeds;
	public String[] datetimes;
	
	/**
	 * Build a native model {@link UserTrace} from a {@link UserTracePayload}
	 */
	public UserTrace toUserTrace() {
		
		UserTrace trace = new UserTrace();
		trace.id = id;
		trace.created = DateTimePayload.toDateTime(created);
		trace.computedRouteId = computed_route_id;
		trace.title = title;
		// The payload must contain geometry, speeds and datetimes, because each is dereferenced
		// here without a null check.
		trace.geometry = geometry.toGeoLineString();
		
		trace.speeds = new DoubleList();
		for(Double speed : speeds) {
			trace.speeds.add(speed);
		}
		
		trace.datetimes = new DateTimeList();
		for(String datetime : this.datetimes) {
			trace.datetimes.add(DateTimePayload.toDateTime(datetime));
		}
		
		// Distance is a whole number on the wire and a double in the model.
		trace.distance = (double) distance;
		trace.startDateTime = DateTimePayload.toDateTime(start_datetime);
		trace.endDateTime = DateTimePayload.toDateTime(end_datetime);
		trace.duration = duration;
		
		return trace;
	}
	
	/**
	 * Build a outgoing payload from native model {@link UserTrace}
	 */
	public static UserTracePayload fromUserTrace(UserTrace trace) {
		// The id field is not copied, so outgoing payloads keep the default id of 0.
		UserTracePayload payload = new UserTracePayload();
		
		
		payload.created = DateTimePayload.fromDateTime(trace.created);
		payload.computed_route_id = trace.computedRouteId;
		payload.title = trace.title;
		payload.geometry = GeoLineStringPayload.fromGeoPointList(trace.geometry);

		// longValue drops the fractional part, so a distance of 1234.9 is sent as 1234; the
		// model's distance, speeds and datetimes must be non-null.
		payload.distance = trace.distance.longValue();
		payload.duration = trace.duration;
		payload.start_datetime = DateTimePayload.fromDateTime(trace.startDateTime);
		payload.end_datetime = DateTimePayload.fromDateTime(trace.endDateTime);

		// Each array is sized to its list and filled with a shared index, keeping the list's
		// order.
		payload.speeds = new Double[trace.speeds.size()];
		int i = 0;
		for(Double speed : trace.speeds) {
			payload.speeds[i] = speed.doubleValue();	
			i++;
		}
		
		payload.datetimes = new String[trace.datetimes.size()];
		i = 0;
		for(DateTime datetime : trace.datetimes) {
			payload.datetimes[i] = DateTimePayload.fromDateTime(datetime);	
			i++;
		}
		
		return payload;
	}
}
