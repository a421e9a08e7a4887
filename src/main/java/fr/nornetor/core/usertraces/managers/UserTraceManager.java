/*
 * Manager contract: firstLaunch loads traces, then notifies the listener's single callback.
 */
package fr.nornetor.core.usertraces.managers;

public interface UserTraceManager {
	public interface UserTraceManagerListener {
		void onUserTracesLoaded();
	}
	
	void firstLaunch(UserTraceManagerListener listener);
}
