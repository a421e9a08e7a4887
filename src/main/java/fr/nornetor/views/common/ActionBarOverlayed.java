package fr.nornetor.views.common;

/**
 * Marks a fragment drawn under the action bar: MainActivity hides the padding that keeps other
 * fragments below it.
 */
public interface ActionBarOverlayed {
}
