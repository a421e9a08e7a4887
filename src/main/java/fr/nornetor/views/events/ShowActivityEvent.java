package fr.nornetor.views.events;

import android.content.Intent;

/**
 * Request to start an activity over MainActivity.
 */
public class ShowActivityEvent {

	public Intent intent;

	public ShowActivityEvent(Intent intent) {
		this.intent = intent;
	}
}
