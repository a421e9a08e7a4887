package fr.nornetor.core.rides;

import java.util.ArrayList;

/**
 * Named list type, so that Gson and the DBFlow converter know its element type.
 */
public class RideStepList extends ArrayList<RideStep>
{
	public RideStepList() {
		super();
	}
}
