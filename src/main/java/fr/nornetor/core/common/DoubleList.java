package fr.nornetor.core.common;

import java.util.ArrayList;

/**
 * Named list type, so that Gson and the DBFlow converter know its element type.
 */
public class DoubleList extends ArrayList<Double>
{
	public DoubleList() {
		super();
	}
}
