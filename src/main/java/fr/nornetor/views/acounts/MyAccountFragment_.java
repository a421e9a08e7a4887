/*
 * Subclass of MyAccountFragment that binds its views, wires its clicks and menu, and moves UI work
 * onto the main thread. onCreate registers the fragment as a view-changed listener and enables the
 * options menu. onViewCreated then fires onViewChanged, which looks up the view fields, attaches
 * click handlers to four setting rows, and finally runs baseAfterView and init. The overridden UI
 * methods re-run their superclass version through UiThreadExecutor, so network callbacks and bus
 * events may call them from any thread. onDestroyView nulls the view references, so later display
 * calls are skipped until views are bound again.
 */
package fr.nornetor.views.acounts;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.account.webservices.events.OnLogoutFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLogoutSuccessEvent;
import fr.nornetor.core.user.UserParameters;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountFailedEvent;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountSuccessEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAccountFragment_ extends MyAccountFragment implements HasViews, OnViewChangedListener {

    private View contentView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed while initFragment registers the listener, so the
        // registration attaches to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups return null before onCreateView and after onDestroyView, when no content view is
        // held.
        return (contentView == null) ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment_my_account layout is inflated only when the superclass supplies no view.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_my_account, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing vpgStats here is what makes displayUserInformation a no-op once the views are
        // gone.
        contentView = null;
        vpgStats = null;
        tabStats = null;
        txtUserName = null;
        txtAverageSpeed = null;
        txtBikeType = null;
        txtProfile = null;
    }

    private void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Without this flag, onCreateOptionsMenu and the logout and remove menu items would not be
        // used.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This notification calls onViewChanged(this), whose lookups go through findViewById on
        // the stored contentView.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        vpgStats = ((ViewPager) hasViews.findViewById(R.id.vpgStats));
        tabStats = ((TabLayout) hasViews.findViewById(R.id.tabStats));
        txtUserName = ((TextView) hasViews.findViewById(R.id.txtUserName));
        txtAverageSpeed = ((TextView) hasViews.findViewById(R.id.txtAverageSpeed));
        txtBikeType = ((TextView) hasViews.findViewById(R.id.txtBikeType));
        txtProfile = ((TextView) hasViews.findViewById(R.id.txtProfile));
        {
            // user name row
            View view = hasViews.findViewById(2131755316);
            // Each setting row is looked up by its raw id, and a row missing from the layout
            // simply gets no listener.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        updateUserName();
                    }
                });
            }
        }
        {
            // average speed row
            View view = hasViews.findViewById(2131755318);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        updateAverageSpeed();
                    }
                });
            }
        }
        {
            // profile row
            View view = hasViews.findViewById(2131755320);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        updateProfile();
                    }
                });
            }
        }
        {
            // bike type row
            View view = hasViews.findViewById(2131755322);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        updateBikeType();
                    }
                });
            }
        }
        // baseAfterView runs before init; init relies on the fields bound just above and on the
        // injected services.
        baseAfterView();
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_fragment_my_account, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_account_logout:
                logOut();
                return true;
            case R.id.menu_account_remove:
                removeAccount();
                return true;
        }
        // Menu items other than logout and remove fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyAccountFragment> {


        /**
         * Returns the subclass, so fragments created through the builder get this view binding and
         * thread handling.
         */
        public MyAccountFragment build() {
            MyAccountFragment_ fragment_ = new MyAccountFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void showWaiter() {
        // The superclass call is posted to the UI thread with an empty task id and no delay; the
        // other wrappers below follow the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyAccountFragment_.super.showWaiter();
            }
        }
        , 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyAccountFragment_.super.hideWaiter();
            }
        }
        , 0);
    }

    @Override
    protected void hideKeyboard() {
        // Unlike the other wrappers, hiding the keyboard is delayed by 100 ms.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyAccountFragment_.super.hideKeyboard();
            }
        }
        , 100);
    }

    @Override
    public void alert(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyAccountFragment_.super.alert(messageId);
            }
        }
        , 0);
    }

    @Override
    public void inform(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyAccountFragment_.super.inform(messageId);
            }
        }
        , 0);
    }

    /**
     * Callbacks from updateUserName and syncCallback reach the superclass method through this
     * wrapper, so the view updates happen on the UI thread.
     */
    @Override
    public void displayUserInformation() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyAccountFragment_.super.displayUserInformation();
            }
        }
        , 0);
    }

    @Override
    @Subscribe
    public void onLogoutFailed(final OnLogoutFailedEvent evt) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyAccountFragment_.super.onLogoutFailed(evt);
            }
        }
        , 0);
    }

    @Override
    @Subscribe
    public void onLogoutSuccess(final OnLogoutSuccessEvent evt) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyAccountFragment_.super.onLogoutSuccess(evt);
            }
        }
        , 0);
    }

    /**
     * The whole sync, including showWaiter and starting the request, runs from the UI thread.
     */
    @Override
    public void syncUserParameters(final UserParameters parameters) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyAccountFragment_.super.syncUserParameters(parameters);
            }
        }
        , 0);
    }

    @Override
    @Subscribe
    public void onRemoveAccountFailed(final OnRemoveAccountFailedEvent evt) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyAccountFragment_.super.onRemoveAccountFailed(evt);
            }
        }
        , 0);
    }

    @Override
    @Subscribe
    public void onRemoveAccountSuccess(final OnRemoveAccountSuccessEvent evt) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyAccountFragment_.super.onRemoveAccountSuccess(evt);
            }
        }
        , 0);
    }

}
