package fr.nornetor.views.map.vtm.layers;

/**
 * Shared by layers and marker items. The values used here range from 0 to 20.
 */
public interface SortableLayer {
	/**
	 *
	 * @return the z-index used to sort layers
	 */
	int getSortableWeight();
}
