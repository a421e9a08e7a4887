/*
 * Represents one step of a ride, linked to a point of interest and carrying its photos, media and
 * location. Creation and update times are kept as raw strings and parsed into DateTime only when
 * their getters are called. The first entry of the photo list serves as the step's representative
 * photo.
 */
package fr.nornetor.core.rides;

import com.google.common.base.Strings;

import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.engine.GeoPoint;

import java.io.Serializable;

import org.joda.time.DateTime;

public class RideStep implements Serializable {

	public long id;
	public int order;
	public long poiId;
	public String title;
	public PhotoList photos;
	public MediaList medias;
	public String description;
	public GeoPoint geoPoint;
	/**
	 * Raw text, converted to a DateTime by getCreated on each call rather than parsed once.
	 */
	public String created;
	public String updated;

	@Override
	public String toString() {
		// Null photo or media lists print as 0, and descriptions over 50 characters print only
		// their first 50.
		return "RideStep{" +
				"id=" + id +
				", order=" + order +
				", poiId=" + poiId +
				", title='" + title + '\'' +
				", photos=" + (photos != null ? photos : 0) +
				", medias=" + (medias != null ? medias : 0) +
				", description='" + (!Strings.isNullOrEmpty(description) && description.length() > 50 ? description.substring(0, 50) : description) + '\'' +
				", geoPoint=" + geoPoint +
				'}';
	}

	public DateTime getCreated() {
	    // Null or empty text yields null; other text is parsed by Joda's DateTime(Object)
	    // constructor, which throws IllegalArgumentException when the string is not a format it
	    // accepts.
	    return !Strings.isNullOrEmpty(created) ? new DateTime(created) : null;
    }

	public DateTime getUpdated() {
	    return !Strings.isNullOrEmpty(updated) ? new DateTime(updated) : null;
    }

	public boolean hasPhoto() {
		// False for both a null list and an empty one, so callers can index element 0 after a true
		// result.
		return photos != null && photos.size() > 0;
	}

    public String getPhotoUrl() {
	    // Returns the url of the first photo only; null when there are no photos.
	    return hasPhoto() ? photos.get(0).url : null;
    }

	public Photo getPhoto() {
		return hasPhoto() ? photos.get(0) : null;
	}
}
