/*
 * Concrete showcase fragment that inflates fragment_showcase_main, binds the pager, indicator,
 * buttons and separator by id, attaches the login and skip click handlers, then calls init.
 * Binding goes through an OnViewChangedNotifier: onCreate registers this fragment on its own
 * notifier, and onViewCreated fires it, which runs onViewChanged. Several BaseFragment methods are
 * overridden so their parent behaviour runs through UiThreadExecutor. onDestroyView clears every
 * bound reference, and instances come from builder().
 */
package fr.nornetor.views.showcase.slidingtutorial.pages;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.views.showcase.slidingtutorial.lib.CirclePageIndicator;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowCaseMainFragment_
    extends ShowCaseMainFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-fragment notifier. Only listeners registered while it is the current notifier receive
     * its onViewChanged calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so init_ registers the listener on it.
        // The previous notifier is restored afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no content view, so lookups return
        // null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The showcase layout is inflated only when the superclass returns no view. It is not
        // attached to the container because the fragment manager adds it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_showcase_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view and every bound widget so the retained fragment keeps no reference to a
        // destroyed hierarchy. They are bound again on the next onViewCreated.
        contentView_ = null;
        txtLogin = null;
        txtSkip = null;
        viewPager = null;
        separator = null;
        indicator = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged now that the content view exists, so findViewById can resolve ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    protected void hideKeyboard() {
        // Runs the parent hideKeyboard through UiThreadExecutor after a 100 ms delay rather than
        // at once.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShowCaseMainFragment_.super.hideKeyboard();
            }

        }
        , 100L);
    }

    @Override
    public void inform(final int messageId) {
        // Posts the parent inform to the UI thread with no delay; alert, hideWaiter and showWaiter
        // below follow the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShowCaseMainFragment_.super.inform(messageId);
            }

        }
        , 0L);
    }

    @Override
    public void alert(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShowCaseMainFragment_.super.alert(messageId);
            }

        }
        , 0L);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShowCaseMainFragment_.super.hideWaiter();
            }

        }
        , 0L);
    }

    @Override
    public void showWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShowCaseMainFragment_.super.showWaiter();
            }

        }
        , 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks that id. The click listeners are set only on
        // views that were found.
        txtLogin = ((TextView) hasViews.findViewById(R.id.login_show_case_login));
        txtSkip = ((TextView) hasViews.findViewById(R.id.login_show_case_skip));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.login_show_case_viewPager));
        separator = hasViews.findViewById(R.id.login_show_case_separator);
        indicator = ((CirclePageIndicator) hasViews.findViewById(R.id.login_show_case_indicator));
        if (txtLogin != null) {
            txtLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // login sets the activity result and finishes the activity.
                    ShowCaseMainFragment_.this.login();
                }

            }
            );
        }
        if (txtSkip != null) {
            txtSkip.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShowCaseMainFragment_.this.skip();
                }

            }
            );
        }
        // baseAfterView runs before init. init depends on the fields bound above and would throw
        // NullPointerException on a null viewPager or indicator.
        baseAfterView();
        init();
    }

    /**
     * Builds ShowCaseMainFragment_ instances; build attaches the collected arguments before
     * returning.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ShowCaseMainFragment>
    {


        @Override
        public ShowCaseMainFragment build() {
            ShowCaseMainFragment_ fragment_ = new ShowCaseMainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
