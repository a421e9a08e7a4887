/*
 * Wraps an Otto Bus in a lazily created shared instance so that every event is delivered on the
 * main thread. A post made on the main looper goes straight to the bus. A post from any other
 * thread is queued on a main-looper Handler, which calls post again so the direct branch runs
 * there.
 */
package fr.nornetor.injects.bus;

import android.os.Handler;
import android.os.Looper;

import com.github.mathieudebrito.utils.Logs;
import com.github.mathieudebrito.utils.Objects;
import com.squareup.otto.Bus;

public class AppBusOtto implements AppBus {

	static AppBusOtto	instance 	= null;
	static Bus			bus 		= null;
	final Handler 		handler 	= new Handler(Looper.getMainLooper());

	/**
	 * Package-private constructor (singleton pattern).
	 */
	AppBusOtto() {
		// The static bus is assigned only here, so it stays null until the first instance has been
		// built.
		bus = new Bus();
	}

	///////////////
	// Singleton //
	///////////////

	public static AppBusOtto getInstance() {
		if (instance == null) {
			instance = new AppBusOtto();
		}
		return instance;
	}

	//////////////////////////
	// Overriding AppBus /////
	//////////////////////////

	@Override
	public void register(Object object) {
		bus.register(object);
	}

	@Override
	public void unregister(Object object) {
		bus.unregister(object);
	}

	@Override
	public void post(final Object event) {
		final String event_name   = Objects.name(event);
		// The frame at index 3 is taken as the code that called post; its name is used only in the
		// log message.
		final String caller_name  = Thread.currentThread().getStackTrace()[3].getMethodName();
		final String caller_class = Thread.currentThread().getStackTrace()[3].getClassName();
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// We guess we're in UI thread.
			Logs.verbose(this, "post from " + caller_class + "." + caller_name + "() on MainLooper:" + event_name);
			bus.post(event);
		} else {
			// Somewhere in a background thread: re-post on the main looper.
			Logs.verbose(this, "post from " + caller_class + "." + caller_name + "() on Handler:" + event_name);
			handler.post(new Runnable() {
				@Override
				public void run() {
					// This runs on the main thread, so the recursive call takes the direct
					// bus.post branch instead of queuing again.
					post(event);
				}
			});
		}
	}
}
