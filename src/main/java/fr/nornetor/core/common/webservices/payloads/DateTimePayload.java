/*
 * Converts between payload date strings and Joda DateTime values; null or empty input maps to null
 * in both directions.
 */
package fr.nornetor.core.common.webservices.payloads;

import com.google.common.base.Strings;

import org.joda.time.DateTime;

public class DateTimePayload {

	public static DateTime toDateTime(String str) {
		return !Strings.isNullOrEmpty(str) ? new DateTime(str) : null;
	}

	public static String fromDateTime(DateTime dateTime) {
		// Joda's toString gives the ISO 8601 form, which toDateTime can parse back.
		return dateTime != null ? dateTime.toString() : null;
	}
}
