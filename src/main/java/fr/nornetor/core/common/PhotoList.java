package fr.nornetor.core.common;

import java.util.ArrayList;

/**
 * Named list type, so that Gson and the DBFlow converter know its element type.
 */
public class PhotoList extends ArrayList<Photo>
{
	public PhotoList() {
		super();
	}
}
