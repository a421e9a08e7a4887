/*
 * Orders SortableLayer objects by ascending getSortableWeight, so lower weights come first.
 */
package fr.nornetor.views.map.vtm.layers;

import java.util.Comparator;

public class SortableLayerComparator implements Comparator<SortableLayer> {

    @Override
    public int compare(SortableLayer lhs, SortableLayer rhs) {
        return Integer.valueOf(lhs.getSortableWeight()).compareTo(rhs.getSortableWeight());
    }

}
