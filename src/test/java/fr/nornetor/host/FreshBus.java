package fr.nornetor.host;

import com.squareup.otto.Bus;

import fr.nornetor.injects.bus.AppBusOtto;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of each test's start: on a device the app starts in a new process, with a new bus; Robolectric
 * keeps the app's classes from one test to the next, so that activities of an earlier test would still get the events
 * of the next one. Each test's app gets a new bus (registered in META-INF/services).
 */
public class FreshBus implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.setStaticField(AppBusOtto.class, "bus", new Bus());
    }
}
