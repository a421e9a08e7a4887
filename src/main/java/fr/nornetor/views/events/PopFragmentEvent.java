/*
 * Event with a resume flag that defaults to true and an optional until class name, which is null
 * unless the event is built from a class.
 */
package fr.nornetor.views.events;

public class PopFragmentEvent {

	public boolean shouldResume = true;
	public String until = null;

	public PopFragmentEvent() {
		// NO OP
	}

    public PopFragmentEvent(Class c) {
        until = c.getName();
    }

	public PopFragmentEvent(boolean shouldResume) {
		this.shouldResume = shouldResume;
	}

}
