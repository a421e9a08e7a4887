package fr.nornetor.core.common;

import java.util.ArrayList;

/**
 * Media items have no model of their own: each JSON item is kept as Gson reads it.
 */
public class MediaList extends ArrayList<Object>
{
	public MediaList() {
		super();
	}
}
