/*
 * Maps a deserialized photo payload onto a Photo field by field. Empty thumbnail fields are filled
 * from the full image URL.
 */
package fr.nornetor.core.common.webservices.payloads;

import com.google.common.base.Strings;

import fr.nornetor.core.common.Photo;

public class PhotoPayload  {

	public long id;
	public String created;
	public String updated;
	public String title;
	public String description;
	public String url;
	public String thumbnail;
	public String thumbnailSquare;
	public String copyright;
	
	public Photo toPhoto() {
		Photo photo = new Photo();
		
		photo.id = id;
		photo.created = created;
		photo.updated = updated;
		photo.title = title;
		photo.description = description;
		photo.url = url;
		// Fall back to the full-size image when no thumbnail is provided
		photo.thumbnail = !Strings.isNullOrEmpty(thumbnail)?thumbnail:url;
		// The square thumbnail falls back to url on its own, not to thumbnail. For example,
		// thumbnail "t" with an empty thumbnailSquare gives a square thumbnail equal to url.
		photo.thumbnailSquare = !Strings.isNullOrEmpty(thumbnailSquare)?thumbnailSquare:url;
		photo.copyright = copyright;
		
		return photo;
	}

}
