/*
 * A mutable list of Long ids that can be copied out as a Long array.
 */
package fr.nornetor.core.common;

import java.util.ArrayList;

public class IdList extends ArrayList<Long>
{
	public IdList() {
		super();
	}

	public Long[] asArray() {
		Long[] array = new Long[size()];
		toArray(array);
		return array;
	}
}
