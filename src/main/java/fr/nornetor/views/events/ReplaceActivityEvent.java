package fr.nornetor.views.events;

import android.content.Intent;

/**
 * Request to start an activity in place of MainActivity, which finishes.
 */
public class ReplaceActivityEvent {

	public Intent intent;

	public ReplaceActivityEvent(Intent intent) {
		this.intent = intent;
	}
}
