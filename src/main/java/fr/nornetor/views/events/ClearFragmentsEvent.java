/*
 * Event object whose until value stays zero, since nothing in the class assigns it.
 */
package fr.nornetor.views.events;

public class ClearFragmentsEvent {

	private int until = 0;
	
	public int getUntil() {
		return until;
	}
}
