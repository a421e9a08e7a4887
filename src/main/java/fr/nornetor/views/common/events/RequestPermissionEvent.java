package fr.nornetor.views.common.events;

/**
 * Asks MainActivity to request one runtime permission; the answer comes back under requestCode.
 */
public class RequestPermissionEvent {

	public String permission;
	public int requestCode = 1;

	public RequestPermissionEvent(String permission) {
		this.permission = permission;
	}
}
