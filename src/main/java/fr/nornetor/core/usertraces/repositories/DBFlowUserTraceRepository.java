/*
 * Stores user traces in a local database through DBFlow, where each trace saves and deletes itself
 * as a model. A trace whose created date is null counts as not yet synced with the server, and
 * that is what allNotSynced selects. One instance is shared through getInstance, and the context
 * it keeps is the one passed on the first call.
 */
package fr.nornetor.core.usertraces.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.UserTrace$Table;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.util.ArrayList;
import java.util.List;

public class DBFlowUserTraceRepository implements UserTraceRepository {
	private static DBFlowUserTraceRepository instance;

	protected Context context;

	/**
	 * Lazily creates the shared instance; later calls return it and ignore their context argument.
	 */
	public static DBFlowUserTraceRepository getInstance(Context context) {
		if (instance == null) {
			instance = new DBFlowUserTraceRepository(context);
		}
		return instance;
	}

	protected DBFlowUserTraceRepository(Context context) {
		this.context = context;
	}

	@Override
	public void save(UserTrace userTrace) {
		Logs.method(this, "userTrace: " + userTrace);
		userTrace.save();
	}

	/**
	 * @return all traces with {@link UserTrace#created} == NULL.
	 */
	@Override
	public List<UserTrace> allNotSynced() {
		List<UserTrace> traces = new ArrayList<UserTrace>();
		try {
			// The list starts empty so that a failed query returns no traces instead of null.
			traces = new Select().from(UserTrace.class)
			                     .where(UserTrace$Table.created.isNull())
			                     .queryList();
		}
		catch (Exception e) {
			// the query failed: drop the traces not yet synced
			new Delete().from(UserTrace.class).where(UserTrace$Table.created.isNull()).query();
			
			ExceptionsHandler.handle(e);
		}
		return traces;
	}

	/**
	 * @return if the traces repository is empty.
	 */
	@Override
	public boolean isEmpty() {
		try {
			// Counts rows with a SQL COUNT; zero rows means empty.
			long count = new Select(Method.count()).from(UserTrace.class).count();
			Logs.debug(this, (count == 0) ? "is empty" : "is not empty");
			return count == 0;
		}
		catch (SQLiteException e) {

			// the count could not be read: report it and do not claim the repository is empty
			ExceptionsHandler.handle(e);
			return false;
		}
	}

	@Override
	public void remove(UserTrace trace) {
		trace.delete();
	}
}
