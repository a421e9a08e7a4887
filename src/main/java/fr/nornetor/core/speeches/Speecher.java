package fr.nornetor.core.speeches;

/**
 * Text to speech. say is ignored until init has succeeded.
 */
public interface Speecher {

    enum State {
        NOT_INITIALIZED,
        INITIALIZING,
        INITIALIZATION_SUCCESS,
        INITIALIZATION_FAILED
    }

    void init();

    void say(String text);

    State getState();
}
