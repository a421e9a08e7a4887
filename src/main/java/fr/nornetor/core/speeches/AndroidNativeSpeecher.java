/*
 * Speaks text through the platform TextToSpeech engine, kept as one lazily built shared instance.
 * The engine starts asynchronously: init creates it, and its OnInitListener moves speecherState
 * from INITIALIZING to INITIALIZATION_SUCCESS or INITIALIZATION_FAILED. say either queues the text
 * at once or, while no engine exists or it is still starting, calls init and polls the state
 * before calling say again.
 */
package fr.nornetor.core.speeches;

import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import com.github.mathieudebrito.utils.Logs;

import org.joda.time.DateTime;

public class AndroidNativeSpeecher implements Speecher {


    private static AndroidNativeSpeecher instance;

    /**
     * Only the first call uses its context and starts init, so the engine can warm up before the
     * first say; later calls return the same object.
     */
    public static AndroidNativeSpeecher getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidNativeSpeecher(context);
            instance.init();
        }
        return instance;
    }


    protected AndroidNativeSpeecher(Context context) {
        this.context = context;
    }

    protected Context context;

    protected TextToSpeech textToSpeech;
    protected State speecherState = State.NOT_INITIALIZED;


    @Override
    public void say(final String text) {
        Logs.debug(this, text);
        try {
            // With no engine, or one still starting, setup starts and the text is retried from a
            // Handler on the calling thread's Looper, so say needs a thread that has a Looper.
            if (textToSpeech == null || speecherState == State.INITIALIZING) {
                init();
                // The first check runs after one second and repeats each second until this
                // five-second deadline; if the engine is still starting after that, the text is
                // dropped without a warning.
                final DateTime deadline = new DateTime().plusSeconds(5);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (speecherState == State.INITIALIZING && new DateTime().isBefore(deadline)) {
                                Logs.warn(this, "still not initialized");
                                new Handler().postDelayed(this, 1000L);
                            } else if (speecherState == State.INITIALIZATION_SUCCESS) {
                                say(text);
                            } else if (speecherState == State.INITIALIZATION_FAILED) {
                                Logs.warn(this, "won't be able to say '" + text + "'");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000L);

            } else {
                // QUEUE_ADD appends after whatever is already speaking instead of cutting it off.
                // A failed engine is kept, not rebuilt, and this branch still calls speak on it.
                textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {
        if (textToSpeech == null) {
            speecherState = State.INITIALIZING;
            try {
                textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            speecherState = State.INITIALIZATION_SUCCESS;
                        } else {
                            Logs.warn(this, "Init failed");
                            speecherState = State.INITIALIZATION_FAILED;
                        }
                    }
                });
            } catch (Exception e) {
                // The state stays INITIALIZING here, so a pending retry polls until its deadline,
                // and the next say finds a null engine and calls init again.
                textToSpeech = null;
            }
        }
    }

    @Override
    public State getState() {
        return speecherState;
    }

}
