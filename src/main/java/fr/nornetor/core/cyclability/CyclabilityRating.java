/*
 * Holds one cyclability rating of a map element with its creation metadata. It converts itself
 * into the intersection or street model depending on whether a linestring is present.
 */
package fr.nornetor.core.cyclability;

import com.google.common.base.Strings;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.reports.Reportable;

import java.io.Serializable;

import org.joda.time.DateTime;

public class CyclabilityRating implements Reportable, Serializable {

	public long id;
	public int rating;
	public String osmId;
	public String osmName;
	public String osmType;
	public GeoPoint geo_point;
	public String linestring;
	public String comment;
	public DateTime created;
	public String creator;
	public DateTime updated;

	@Override
	public String toString() {
		return "CyclabilityRating{" +
				"id=" + id +
				", rating=" + rating +
				", osmId='" + osmId + '\'' +
				", osmName='" + osmName + '\'' +
				", osmType='" + osmType + '\'' +
				", location=" + geo_point +
				", linestring='" + linestring + '\'' +
				", comment='" + comment + '\'' +
				'}';
	}

	@Override
	public DateTime getCreated() {
		return created;
	}

	/**
	 * Formats the creation date as the day followed by the full month name in the default locale,
	 * e.g. "5 March".
	 */
	public String getFormattedCreated(){
		return created.toString("d MMMM");
	}

	/**
	 * A null or empty linestring marks a point rating, read as an intersection; any other value
	 * means a street.
	 */
	public boolean isIntersection() {
		return Strings.isNullOrEmpty(linestring);
	}

	/**
	 * Only osmId and geo_point are copied; osmName is not, and streets stays empty, so getName on
	 * the result returns "?".
	 */
	public CyclabilityIntersection getAsIntersection() {
		CyclabilityIntersection intersection = new CyclabilityIntersection();
		intersection.id = osmId;
		intersection.location = geo_point;
		return intersection;
	}

	public CyclabilityStreet getAsStreet() {
		CyclabilityStreet street = new CyclabilityStreet();
		street.id = osmId;
		street.name = osmName;
		street.location = geo_point;
		street.linestring = linestring;
		return street;
	}
}
