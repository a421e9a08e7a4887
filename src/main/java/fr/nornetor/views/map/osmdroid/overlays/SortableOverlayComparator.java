/*
 * Orders sortable overlays by ascending weight: a lower getSortableWeight compares as smaller, and
 * equal weights compare as equal.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import java.util.Comparator;

public class SortableOverlayComparator implements Comparator<SortableOverlay> 
{
	@Override
	public int compare(SortableOverlay o1, SortableOverlay o2) 
	{
		return Integer.valueOf(o1.getSortableWeight()).compareTo(Integer.valueOf(o2.getSortableWeight()));
	}
}
