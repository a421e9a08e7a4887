package fr.nornetor.core.common;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * Named list type, so that Gson and the DBFlow converter know its element type.
 */
public class DateTimeList extends ArrayList<DateTime>
{
	public DateTimeList() {
		super();
	}
}
