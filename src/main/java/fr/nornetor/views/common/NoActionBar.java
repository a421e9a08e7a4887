package fr.nornetor.views.common;

/**
 * Marks a fragment shown without the action bar: MainActivity hides the bar while it is on top.
 */
public interface NoActionBar {
}
