/*
 * Runs a feedback round trip through the main screen with a server rule in place. It signs out,
 * opens the itinerary form with two fixed addresses and starts a calculation. Once the feedback
 * button appears, it fills the dialog's e-mail and message boxes, sends, and expects the thank-you
 * toast. Each step waits with Launcher.idleUntil until the view or toast it needs exists.
 */
package fr.nornetor.views.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import fr.nornetor.R;
import fr.nornetor.host.Launcher;
import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.host.RunningApp;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "Your opinion" on a calculated itinerary: signed out, a message and an e-mail are sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class ItineraryFeedbackTest {

    /**
     * JUnit applies this rule around the test; both the itinerary request and the feedback post
     * depend on it.
     */
    @Rule
    public final RunningApp server = new RunningApp();

    /**
     * Only built here; the test sets it up after the rule has run.
     */
    private final ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class);

    @After
    public void stop() {
        controller.pause().stop();   // off the bus, which outlives the test
    }

    @Test
    public void feedbackIsSent() throws Exception {
        MainActivity_ activity = controller.setup().get();
        // Signed out, the feedback dialog asks for an e-mail as well as the message.
        SharedPrefsAccountManager.getInstance(activity).unsetUser();
        shadowOf(Looper.getMainLooper()).idle();
        activity.showFragment(new ShowFragmentEvent(ItineraryFragment_.builder()
                .departure(new GeoAddress("A", 45.7546, 4.8376)).arrival(new GeoAddress("B", 45.7736, 4.8536)).build()));
        // The progress button exists only once the fragment's views are built.
        Launcher.idleUntil(() -> activity.findViewById(R.id.circularProgressButton) != null);
        activity.findViewById(R.id.circularProgressButton).performClick();
        // The feedback button appears only after a calculated itinerary has come back.
        Launcher.idleUntil(() -> activity.findViewById(R.id.btnSendItineraryFeedback) != null);

        activity.findViewById(R.id.btnSendItineraryFeedback).performClick();
        // The dialog just opened by the feedback button.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ViewGroup boxes = (ViewGroup) dialog.getCustomView();
        // the e-mail box is the one under the e-mail label, the message box follows
        ((EditText) ((ViewGroup) boxes.findViewById(R.id.layEmailInfos)).getChildAt(1)).setText("rider@example.org");
        ((EditText) boxes.getChildAt(1)).setText("The second turn is closed");
        View send = dialog.getActionButton(DialogAction.POSITIVE);
        // Checked before the click, so a disabled button fails here rather than silently sending
        // nothing.
        assertTrue(send.isEnabled());
        send.performClick();
        // The toast comes only after the server has answered.
        Launcher.idleUntil(() -> ShadowToast.getLatestToast() != null);

        // The text is read from the toast's own tv_toast view.
        assertEquals(activity.getString(R.string.toast_feedback_sent_thank_you_for_your_answers),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
    }
}
