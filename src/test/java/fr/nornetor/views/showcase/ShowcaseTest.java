/*
 * Starts the tutorial activity under Robolectric and drives its pager. The login button shows only
 * on the last of six pages, and clicking it finishes with RESULT_OK and a code carried in the
 * intent's data. Skipping finishes cancelled with no intent, and each page is checked for a title,
 * a text and an image.
 */
package fr.nornetor.views.showcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity;
import fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The tutorial: six pages, the login offered on the last one, and what the activity returns.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {

    /**
     * setup() runs create, start and resume; idling the main looper runs what they posted, so the
     * pager has its pages.
     */
    private ShowCaseActivity start() {
        ShowCaseActivity activity = Robolectric.buildActivity(ShowCaseActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loginOnTheLastPageEndsTheTutorialWithResultLogin() {
        ShowCaseActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.login_show_case_viewPager);
        TextView login = activity.findViewById(R.id.login_show_case_login);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(View.GONE, login.getVisibility());

        // Index 5 is the sixth and last page; false skips the scroll animation so the page changes
        // at once.
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, login.getVisibility());

        login.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result code is carried as the text of the intent's data URI and is parsed back to an
        // int.
        assertEquals(ShowCaseActivity.RESULT_LOGIN, Integer.parseInt(shadow.getResultIntent().getData().toString()));
    }

    @Test
    public void skippingEndsTheTutorialWithoutResult() {
        ShowCaseActivity activity = start();
        ((TextView) activity.findViewById(R.id.login_show_case_skip)).performClick();
        assertTrue(activity.isFinishing());
        // Skipping sets no result, so the activity keeps the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void everyPageShowsItsTitleTextAndImage() {
        ShowCaseActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.login_show_case_viewPager);
        // The pages belong to the child fragment manager of the activity's first fragment, not to
        // the activity's own.
        FragmentManager pages = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        for (int i = 0; i < 6; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
            // this lookup relies on that format.
            View page = pages.findFragmentByTag("android:switcher:" + pager.getId() + ":" + i).getView();
            assertTrue(((TextView) page.findViewById(R.id.title)).getText().length() > 0);
            assertTrue(((TextView) page.findViewById(R.id.description)).getText().length() > 0);
            // An ImageView with no image set returns a null drawable.
            assertNotNull(((ImageView) page.findViewById(R.id.presentation_common_iconAbove)).getDrawable());
        }
    }
}
