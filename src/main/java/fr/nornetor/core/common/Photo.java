package fr.nornetor.core.common;

import java.io.Serializable;

public class Photo implements Serializable {
	public long id;

	public String title;
	public String description;
	public String copyright;

	public String url;
	public String thumbnail;
	public String thumbnailSquare;

	public String created;
	public String updated;

	@Override
	public String toString() {
		return "Photo{" +
				", title='" + title + '\'' +
				", description='" + description + '\'' +
				", url='" + url + '\'' +
				'}';
	}
}
