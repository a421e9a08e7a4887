package fr.nornetor.core.rides;

import java.util.ArrayList;

/**
 * Named list type, so that Gson and the DBFlow converter know its element type.
 */
public class RideSetCompositionList extends ArrayList<RideSetComposition>
{
	public RideSetCompositionList() {
		super();
	}
}
