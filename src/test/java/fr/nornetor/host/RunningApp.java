package fr.nornetor.host;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;

import stubserver.NornetorServer;

/**
 * A test's stand-in server, started before the test, and the app if the test starts it from the launcher: its
 * activities are closed after the test, then the server stops.
 */
public class RunningApp extends ExternalResource {

    private NornetorServer server;
    private List<Activity> started = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        server = NornetorServer.start(NornetorServer.DEFAULT_PORT);
    }

    /** Starts the app as the launcher does and gives the activities started. */
    public List<Activity> start() throws Exception {
        started = Launcher.run(30000);
        return started;
    }

    /** Stops the stand-in server before the test ends: a server that is down. */
    public void stopServer() {
        server.stop();
    }

    @Override
    protected void after() {
        Launcher.close(started);
        server.stop();
    }
}
