package fr.nornetor.views.common;

/**
 * A fragment whose icon (a drawable resource) MainActivity shows in the action bar.
 */
public interface Iconable {

	int getIcon();
}
