package fr.nornetor.core.usertraces.managers;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.utils.Internet;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Default manager for user traces.<br>
 * Also make sure traces not yet synced are sent to the server.
 */
public class SimpleUserTraceManager implements UserTraceManager {

	/**
	 * Shared instance, created by the first getInstance call. Later calls return it and ignore the
	 * arguments they are given.
	 */
	private static SimpleUserTraceManager instance;

	/** Application context */
	private Context context;

	private UserTraceRepository userTraceRepository;
	private UserTraceClient userTraceClient;
	private AccountManager accountManager;

	public static SimpleUserTraceManager getInstance(Context context, AccountManager accountManager,
	                                                 UserTraceClient userTraceClient, UserTraceRepository userTraceRepository) {
		if (instance == null) {
			instance = new SimpleUserTraceManager(context, accountManager, userTraceClient, userTraceRepository);
		}
		return instance;
	}

	public SimpleUserTraceManager(Context context, AccountManager accountManager, UserTraceClient userTraceClient,
	                       UserTraceRepository userTraceRepository) {

		this.context = context;
		this.accountManager = accountManager;
		this.userTraceClient = userTraceClient;
		this.userTraceRepository = userTraceRepository;
	}

	/**
	 * @return if the {@link AccountManager} is available and if the module is available
	 */
	public boolean isAvailable() {
		return accountManager.isAvailable() && AppFeature.ACCOUNT_USER_TRACE.isAvailable(context);
	}

	/**
	 * @return true if the module is available, the user is connected and the user trace database is empty
	 * or was last refreshed more than a week ago.
	 */
	public boolean isDirty() {
		// Stays false when the module is unavailable or no user is connected, so nothing is loaded
		// for anonymous users.
		boolean isDirty = false;

		if (isAvailable() && accountManager.isUserConnected()) {
			if (userTraceRepository.isEmpty()) {
				// must load traces from server
				isDirty = true;
			}
			else if (Internet.isAvailable(context)) {
				// refresh traces after 1 week
				long dateLastRefresh = Prefs.getLong(context, "user_traces_date_last_refresh");
				// The preference holds epoch milliseconds. When the database is not empty and the
				// device is offline, the traces are never dirty.
				DateTime lastRefresh = new DateTime(dateLastRefresh);
				DateTime now = new DateTime();
				// For example, a refresh eight days ago gives lastRefresh + 7 days before now, so
				// the traces are dirty; one six days ago does not.
				isDirty = lastRefresh.plusWeeks(1).isBefore(now);
			}
		}
		return isDirty;
	}

	/**
	 * Load user traces from server when necessary
	 */
	public void load(final UserTraceManagerListener listener) {
		// Every branch notifies the listener, so callers can rely on onUserTracesLoaded to
		// continue.
		if (accountManager.isAvailable() && this.isAvailable()) {
			if (isDirty() && Internet.isAvailable(context)) {
				loadFromServer(listener);
			}
			else {
				listener.onUserTracesLoaded();
			}
		}
		else {
			Logs.debug(this, "user traces won't be retrieved because the module is not available");
			listener.onUserTracesLoaded();
		}
	}

	@Override
	public void firstLaunch(UserTraceManagerListener listener) {
		load(listener);
	}

	/**
	 * Load user traces from server, calls {@link UserTraceManagerListener#onUserTracesLoaded()} even when it fails.
	 * Traces not yet synced are also sent to the server.
	 * 
	 * @param listener notified once the traces are loaded
	 */
	public void loadFromServer(final UserTraceManagerListener listener) {
		Logs.method(this);

		userTraceClient.getUserTraces(new NornetorCallback<List<UserTrace>>() {
			@Override
			public void onSuccess(List<UserTrace> traces) {
				// The listener is notified before unsynced traces are uploaded. The uploads finish
				// later and never notify it.
				listener.onUserTracesLoaded();
				syncTraces(traces);
			}

			// even if the server is not working we continue because saved traces will be used.
			@Override
			public void onFailure(ClientFailure failure) {
				// No upload of unsynced traces is attempted when the download fails.
				listener.onUserTracesLoaded();
			}

			private void syncTraces(List<UserTrace> traces) {
				// Traces with no created date are the ones the server has not accepted yet.
				List<UserTrace> failedTraces = userTraceRepository.allNotSynced();
				for (final UserTrace trace : failedTraces) {
					userTraceClient.send(trace, new NornetorCallback<UserTrace>() {
						@Override
						public void onSuccess(UserTrace userTrace) {
							onTraceSynced(userTrace);
						}

						private void onTraceSynced(UserTrace userTrace) {
							// The server's copy is saved before the local original captured by the
							// loop is removed, so the trace is never missing locally in between.
							userTraceRepository.save(userTrace);
							userTraceRepository.remove(trace);
						}

						@Override
						public void onFailure(ClientFailure failure) {

						}
					});
				}
			}
		});

	}
}
