package fr.nornetor.views.acounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import fr.nornetor.R;
import fr.nornetor.host.RunningApp;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.events.ShowFragmentEvent;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** E-mail sign-in against the stand-in server: a wrong password keeps the dialog with its message, the right one signs in; with the server down, sign-in ends. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public final RunningApp server = new RunningApp();

    private MyAccountAuthenticationNornetorFragment fragment;
    private final ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class);

    @After
    public void close() {
        // the account manager is a singleton that outlives this test's application: sign out for the tests that follow
        if (fragment != null) fragment.accountManager.unsetUser();
        controller.pause().stop().destroy();   // off the bus, which outlives the test
    }

    private void signIn(String password) throws Exception {
        ((EditText) fragment.dialog.getCustomView().findViewById(R.id.edt_email)).setText("demo@example.org");
        ((EditText) fragment.dialog.getCustomView().findViewById(R.id.edt_password)).setText(password);
        fragment.dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // the answer comes back on the main looper
        for (int i = 0; i < 100 && fragment.loader.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private MainActivity_ open() {
        MainActivity_ activity = controller.setup().get();
        activity.showFragment(new ShowFragmentEvent(MyAccountAuthenticationNornetorFragment_.builder().build()));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof MyAccountAuthenticationNornetorFragment) fragment = (MyAccountAuthenticationNornetorFragment) shown;
        }
        return activity;
    }

    @Test
    public void aWrongPasswordIsToldThenTheRightOneSignsIn() throws Exception {
        MainActivity_ activity = open();

        signIn("wrong");
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(activity.getString(R.string.msg_authentication_bad_request), message.getText().toString());
        assertTrue(fragment.dialog.isShowing());
        assertNull(fragment.accountManager.getUser());

        // e-mail and password over 57 bytes: their Base64 header stays one line and reaches the server
        signIn("a wrong password that makes the header long");
        message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(activity.getString(R.string.msg_authentication_bad_request), message.getText().toString());

        signIn("demo");
        assertFalse(fragment.dialog.isShowing());
        assertEquals("demo@example.org", fragment.accountManager.getUser().getEmail());
    }

    @Test
    public void withTheServerDownTheSignInEnds() throws Exception {
        open();
        server.stopServer();
        signIn("demo");
        assertFalse(fragment.loader.isShowing());
        assertNull(fragment.accountManager.getUser());
    }
}
