package fr.nornetor.views.map.osmdroid.overlays;

/**
 * Shared by overlays and markers, the osmdroid twin of the VTM SortableLayer.
 */
public interface SortableOverlay {
	/**
	 *
	 * @return the z-index used to sort overlays
	 */
	int getSortableWeight();
}
