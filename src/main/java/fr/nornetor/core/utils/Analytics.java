/*
 * Tracks screen views, clicks, goals, sign-ins and other user actions by turning each into a
 * category, an action and an optional label, then passing the three to send, which logs them as
 * one line.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.common.webservices.ClientFailure;

/**
 * The app's tracker. The analytics service behind it is not part of this build: each event is
 * written to the log, under its category, instead.
 */
public class Analytics {

    protected Context context;
    protected int configuration;

    /**
     * configuration is the tracker's xml configuration resource.
     */
    public Analytics(Context context, int configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    protected void send(String category, String action, String label) {
        // Builds "category : action" and adds " : label" only when label is non-null, so
        // view("Map") logs "View : Map".
        Logs.info(this, category + " : " + action + (label != null ? " : " + label : ""));
    }

    public void view(String screen) {
        send("View", screen, null);
    }

    public void click(String name) {
        send("Click", name, null);
    }

    public void menuClick(String name) {
        send("Menu", name, null);
    }

    public void swipe(String name) {
        send("Swipe", name, null);
    }

    public void share(String type) {
        send("Share", type, null);
    }

    public void goal(String name) {
        send("Goal", name, null);
    }

    public void goalStart(String name) {
        send("Goal start", name, null);
    }

    public void appUpdate(String version) {
        send("App update", version, null);
    }

    public void value(String name, String value) {
        send("Value", name, value);
    }

    public void signIn(String method) {
        send("Sign in", method, "success");
    }

    public void signIn(String method, ClientFailure failure) {
        // A null failure gives the label "failure null" rather than an exception, since getType()
        // is only called on a non-null failure.
        send("Sign in", method, "failure " + (failure != null ? failure.getType() : null));
    }

    public void signUp(String method, boolean success) {
        // The boolean picks the label, so signUp("email", false) logs "Sign up : email : failure".
        send("Sign up", method, success ? "success" : "failure");
    }
}
