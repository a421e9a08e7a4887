package fr.nornetor.core.usertraces.repositories;

import fr.nornetor.core.usertraces.UserTrace;

import java.util.List;

/**
 * Local storage for user traces. A trace with a null created date has not been accepted by the
 * server yet.
 */
public interface UserTraceRepository {

	/**
	 * Save a user trace.
	 */
	void save(UserTrace userTrace);

	/**
	 * Remove a user trace
	 */
	public void remove(UserTrace trace);

	/**
	 * Return traces with {@link UserTrace#created} == null
	 */
	List<UserTrace> allNotSynced();

	/**
	 * @return true if the traces repository is empty.
	 */
	boolean isEmpty();
}
