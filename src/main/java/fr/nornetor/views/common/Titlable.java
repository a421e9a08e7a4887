package fr.nornetor.views.common;

/**
 * A fragment whose title MainActivity shows in the action bar.
 */
public interface Titlable {

	String getTitle();
}
