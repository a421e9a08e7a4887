package fr.nornetor.host;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;

/** The result that a client gives its callback. */
public class Result<T> extends NornetorCallback<T> {
    private T value;

    public void onSuccess(T value) {
        this.value = value;
    }

    public void onFailure(ClientFailure failure) {
    }

    /** The value given, once the app has run for it; null after five seconds without one, or on a failure. */
    public T await() throws InterruptedException {
        for (int i = 0; i < 100 && value == null; i++) {
            Launcher.runFor(50);
        }
        return value;
    }
}
