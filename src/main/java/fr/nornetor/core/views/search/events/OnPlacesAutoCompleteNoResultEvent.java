/*
 * Holds no fields or methods, so an instance carries only its type.
 */
package fr.nornetor.core.views.search.events;

public class OnPlacesAutoCompleteNoResultEvent {

}
